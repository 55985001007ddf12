/*
 * Describes one document field the user fills in for a partnership program: its key, title, helper
 * text and regular expression, plus a data type read from "data_type".
 */
package ru.torlenia.models.telvatix;

import javax.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Документ партнерской программы
 */
public class PartnershipProgramDocument {

    private String key;

    private String title;

    @SerializedName("helper_text")
    private String helperText;

    private String regexp;

    @Nullable
    @SerializedName("data_type")
    private PartnershipProgramDocumentType type;

    public String getHelperText() {
        return helperText;
    }

    /**
     * Returns the same helperText as getHelperText.
     */
    public String getHint() {
        return helperText;
    }

    public String getKey() {
        return key;
    }

    public String getRegexp() {
        return regexp;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Never returns null: an absent or unrecognised data_type comes back as UNKNOWN.
     */
    public PartnershipProgramDocumentType getType() {
        return type == null ? PartnershipProgramDocumentType.UNKNOWN : type;
    }

}
