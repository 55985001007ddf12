/*
 * Reads the surveys array into an ArrayList, which getSurveys() returns.
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Getter;

import ru.torlenia.models.survey.Survey;

public class SurveyListResponse  {

    @SerializedName("surveys")
    @Getter
    ArrayList<Survey> surveys;

}
