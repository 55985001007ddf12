/*
 * Pairs the dialog settings from the dialog key with the total_unanswered count; the int count
 * stays 0 when that key is absent.
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import ru.torlenia.models.survey.SurveysInfoDialogSetting;

public class SurveysStatusResponse {

    @SerializedName("dialog")
    @Getter
    private SurveysInfoDialogSetting infoDialogSetting;

    @SerializedName("total_unanswered")
    @Getter
    private int totalUnanswered;

}
