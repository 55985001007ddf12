package ru.torlenia.models.survey;

import ru.torlenia.R;

import t8.c_2;

public enum Status {
    @c_2("finished") FINISHED(R.color.main_color_1, R.string.survey_status_finished),
    @c_2("started") STARTED(R.color.survey_state_started, R.string.survey_status_started),
    @c_2("new") NEW(R.color.survey_state_new, R.string.survey_status_new);

    private int colorId;
    private int getNameId;

    /**
     * Arguments are colour, then string resource; both are int, so a swapped order still compiles.
     */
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
