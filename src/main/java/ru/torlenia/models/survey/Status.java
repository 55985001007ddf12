/*
 * Survey states parsed from the JSON strings finished, started and new. Each state carries a color
 * resource and a string resource used to display it.
 */
package ru.torlenia.models.survey;

import ru.torlenia.R;

import com.google.gson.annotations.SerializedName;

public enum Status {
    /**
     * FINISHED uses the general main_color_1 color, while the other two states use survey-specific
     * colors.
     */
    @SerializedName("finished") FINISHED(R.color.main_color_1, R.string.survey_status_finished),
    @SerializedName("started") STARTED(R.color.survey_state_started, R.string.survey_status_started),
    @SerializedName("new") NEW(R.color.survey_state_new, R.string.survey_status_new);

    private int colorId;
    private int getNameId;

    Status(int colorId, int getNameId) {
        this.colorId = colorId;
        this.getNameId = getNameId;
    }

    public int getColorId() {
        return colorId;
    }

    public int getNameId() {
        return getNameId;
    }
}
