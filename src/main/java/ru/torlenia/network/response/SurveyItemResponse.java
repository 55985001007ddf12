/*
 * Holds one survey parsed from the survey key, exposed by getSurvey().
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import ru.torlenia.models.survey.Survey;

public class SurveyItemResponse {

    @SerializedName("survey")
    @Getter
    Survey survey;

}
