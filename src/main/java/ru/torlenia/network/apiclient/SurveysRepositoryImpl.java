/*
 * Implements the survey API over one eagerly created shared client whose methods each pass a
 * service request, a fresh response event and the caller's tag to the inherited call. Answering
 * and skipping post to the same answer endpoint and differ only in the body. Answer, skip and
 * next-question requests all use SurveyQuestionResponseEvent, so listeners tell them apart by the
 * tag they passed in.
 */
package ru.torlenia.network.apiclient;

import app.api.SurveyApi;

import data.AuthStorage;

import ru.torlenia.ParamsMap;
import ru.torlenia.models.survey.input.AnswerComment;
import ru.torlenia.models.survey.input.BaseAnswerInput;
import ru.torlenia.network.events.SurveyItemResponseEvent;
import ru.torlenia.network.events.SurveyListResponseEvent;
import ru.torlenia.network.events.SurveyQuestionResponseEvent;
import ru.torlenia.network.events.SurveysStatusResponseEvent;
import ru.torlenia.network.interceptor.TokenRefreshInterceptor;
import ru.torlenia.network.service.SurveysApiService;

public class SurveysRepositoryImpl extends EventBusApiClient<SurveysApiService> implements SurveyApi {

    public static final String REQUEST_SURVEYS = "request_surveys";
    public static final String REQUEST_SURVEY_ANSWER = "request_survey_answer";
    public static final String REQUEST_SURVEY = "request_survey";
    public static final String REQUEST_SURVEYS_STATUS = "request_surveys_status";
    public static final String REQUEST_SURVEY_NEXT_QUESTION = "request_survey_next_question";

    private static final SurveysRepositoryImpl INSTANCE = new SurveysRepositoryImpl();

    public static SurveysRepositoryImpl getInstance() {
        return INSTANCE;
    }

    private SurveysRepositoryImpl() {
        super(
                SurveysApiService.class,
                System.getProperty("ru.torlenia.api.url", "https://service.example") + "/api/v1/",
                new TokenRefreshInterceptor(AuthStorage.getInstance())
        );
    }

    @Override
    public void getSurveys(String specializationIds, Integer limit, Integer page, String eventBusTag) {
        call(
                service.getSurveys(specializationIds, limit, page),
                new SurveyListResponseEvent(),
                eventBusTag
        );
    }

    @Override
    public void sendSurveyAnswer(int id, int questionId, Object answerObject, String comment, String eventBusTag) {
        // The body carries question_id and answer; comment is added only when not null, wrapped in
        // AnswerComment, so question 5 with no comment sends just question_id 5 and the answer
        // object.
        ParamsMap<String, Object> params = new ParamsMap<>();
        params.put("question_id", questionId);
        params.put("answer", answerObject);
        if (comment != null) {
            params.put("comment", new AnswerComment(comment));
        }

        call(
                service.sendSurveyAnswer(id, params),
                new SurveyQuestionResponseEvent(),
                eventBusTag
        );
    }

    @Override
    public void sendSurveyAnswer(int id, int questionId, BaseAnswerInput answer, String comment, String eventBusTag) {
        // Converts the typed answer with getServerObject and delegates to the Object overload; a
        // null answer throws NullPointerException on this line.
        sendSurveyAnswer(id, questionId, answer.getServerObject(), comment, eventBusTag);
    }

    @Override
    public void skipSurveyAnswer(int id, int questionId, String comment, String eventBusTag) {
        // Same body shape as an answer, but with skip set to true in place of an answer key; the
        // null check already guards the comment, so putIfNotNull always gets a non-null
        // AnswerComment here.
        ParamsMap<String, Object> params = new ParamsMap<>();
        params.put("question_id", questionId);
        params.put("skip", true);
        if (comment != null) {
            params.putIfNotNull("comment", new AnswerComment(comment));
        }

        call(
                service.sendSurveyAnswer(id, params),
                new SurveyQuestionResponseEvent(),
                eventBusTag
        );
    }

    @Override
    public void getSurvey(int id, String eventBusTag) {
        call(
                service.getSurvey(id),
                new SurveyItemResponseEvent(),
                eventBusTag
        );
    }

    /**
     * Not marked as an override, unlike its neighbours, and asks for the status of surveys as a
     * whole with no survey id.
     */
    public void getSurveyStatus(String eventBusTag) {
        call(
                service.getSurveysStatus(),
                new SurveysStatusResponseEvent(),
                eventBusTag
        );
    }

    @Override
    public void getSurveyNextQuestion(int id, String eventBusTag) {
        call(
                service.getSurveysNextQuestion(id),
                new SurveyQuestionResponseEvent(),
                eventBusTag
        );
    }

}
