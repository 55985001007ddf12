package ru.torlenia.network.response;

import h9.c_2;

import lombok.Getter;

import ru.torlenia.models.survey.SurveysInfoDialogSetting;

public class SurveysStatusResponse {

    @c_2("dialog")
    @Getter
    private SurveysInfoDialogSetting infoDialogSetting;

    /**
     * Unset, this int stays 0, so getTotalUnanswered() returns 0.
     */
    @c_2("total_unanswered")
    @Getter
    private int totalUnanswered;

}
