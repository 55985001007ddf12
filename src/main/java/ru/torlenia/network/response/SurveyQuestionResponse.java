/*
 * Holds the question parsed from the next_question key, exposed as getQuestion().
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import ru.torlenia.models.survey.SurveyQuestion;

public class SurveyQuestionResponse {

    @SerializedName("next_question")
    @Getter
    SurveyQuestion question;

}
