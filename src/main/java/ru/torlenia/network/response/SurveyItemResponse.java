package ru.torlenia.network.response;

import h9.c_2;

import lombok.Getter;

import ru.torlenia.models.survey.Survey;

public class SurveyItemResponse {

    /**
     * Field is package-private; callers use the generated getSurvey().
     */
    @c_2("survey")
    @Getter
    Survey survey;

}
