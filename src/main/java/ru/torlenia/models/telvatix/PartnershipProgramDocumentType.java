/*
 * Lists the data types a partnership program document can have, mapped from lowercase JSON
 * strings.
 */
package ru.torlenia.models.telvatix;

import com.google.gson.annotations.SerializedName;

/**
 * Перечисление для типа документа для {@link PartnershipProgramDocument}
 */
public enum PartnershipProgramDocumentType {

    @SerializedName("passport")
    PASSPORT,

    @SerializedName("bank_details")
    BANK_DETAILS,

    @SerializedName("string")
    STRING,

    @SerializedName("integer")
    INTEGER,

    @SerializedName("photo")
    PHOTO,

    @SerializedName("agreement")
    AGREEMENT,

    /**
     * Has no JSON name; PartnershipProgramDocument.getType returns it when data_type is absent.
     */
    UNKNOWN
}
