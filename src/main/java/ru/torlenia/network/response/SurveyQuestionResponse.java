package ru.torlenia.network.response;

import h9.c_2;

import lombok.Getter;

import ru.torlenia.models.survey.SurveyQuestion;

public class SurveyQuestionResponse {

    /**
     * Key is "next_question", but the getter is getQuestion().
     */
    @c_2("next_question")
    @Getter
    SurveyQuestion question;

}
