package ru.torlenia.network.response;

import h9.c_2;

import java.util.ArrayList;

import lombok.Getter;

import ru.torlenia.models.survey.Survey;

public class SurveyListResponse  {

    /**
     * Declared as ArrayList, so getSurveys() returns ArrayList, not List.
     */
    @c_2("surveys")
    @Getter
    ArrayList<Survey> surveys;

}
