/*
 * Lists the survey screen calls that SurveyFragmentDispatcher queues and forwards; loader,
 * connection error and retry calls are not declared here but inherited through ErrorLoaderView.
 */
package survey.view;

import app.views.ErrorLoaderView;

import ru.torlenia.models.survey.Status;
import ru.torlenia.models.survey.Survey;
import ru.torlenia.models.survey.SurveyQuestion;

public interface SurveyFragmentView extends ErrorLoaderView {

    void setDescription(String description);

    void showSurveyPassedMessage();

    void setActiveState(Status status);

    void setQuestionCount(boolean countVisible, int questionCount);

    void handleWebViewLoadResult(String result);

    void setSurveyUserStatus(int userStatus, int surveyStatus);

    void setArchiveState(boolean isArchive);

    void showSurveyFragment(Survey survey, SurveyQuestion question);

    void setAverageTime(int averageTime);

    void setButtonStartEnabled(boolean enabled);

    void hideLocalLoader();

    void setSurveyTitle(String surveyTitle);

    void showLocalLoader();

    /**
     * Redeclared from a supertype with the same signature; SurveyFragmentDispatcher gives it a
     * one-time event rather than a kept one.
     */
    @Override
    void showMessage(String message);

}
