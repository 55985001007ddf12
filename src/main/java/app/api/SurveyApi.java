package app.api;

import ru.torlenia.models.survey.input.BaseAnswerInput;

/**
 * Survey requests; each response is posted as an event under the given tag.
 */
public interface SurveyApi {

    void getSurveys(String specializationIds, Integer limit, Integer page, String eventBusTag);

    void sendSurveyAnswer(int id, int questionId, Object answerObject, String comment, String eventBusTag);

    void sendSurveyAnswer(int id, int questionId, BaseAnswerInput answer, String comment, String eventBusTag);

    void skipSurveyAnswer(int id, int questionId, String comment, String eventBusTag);

    void getSurvey(int id, String eventBusTag);

    void getSurveyNextQuestion(int id, String eventBusTag);
}
