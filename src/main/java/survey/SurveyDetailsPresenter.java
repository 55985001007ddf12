/*
 * Presenter for a survey's details screen. On first view attach it shows the loader and requests
 * the full survey, then pushes its average time, description, question count, title and status to
 * the view. Starting the survey requests the next question; the reply either opens the question
 * screen or reports the survey as passed. Both requests carry tags from createRequestTag, and
 * responses and errors are acted on only when their tag matches.
 */
package survey;

import app.api.SurveyApi;
import app.ui.base.ErrorHandlingPresenter;

import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.models.survey.Status;
import ru.torlenia.models.survey.Survey;
import ru.torlenia.models.survey.SurveyQuestion;
import ru.torlenia.network.events.ErrorResponseEvent;
import ru.torlenia.network.events.SurveyItemResponseEvent;
import ru.torlenia.network.events.SurveyQuestionResponseEvent;

import survey.view.SurveyFragmentView;

public class SurveyDetailsPresenter extends ErrorHandlingPresenter<SurveyFragmentView> {

    /**
     * These tags are compared in every handler below, and events carrying any other tag are
     * ignored.
     */
    private final String surveyRequestTag = createRequestTag("request_survey");
    private final String nextQuestionRequestTag = createRequestTag("request_survey_next_question");

    private Survey survey;
    private final SurveyApi surveyApi;

    public SurveyDetailsPresenter(SurveyApi surveyApi, Survey survey) {
        this.surveyApi = surveyApi;
        // The passed survey is needed at first only for its id; it is replaced by the full survey
        // when the response arrives.
        this.survey = survey;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        requestSurvey();
    }

    private void requestSurvey() {
        getViewState().showLoader();
        surveyApi.getSurvey(survey.getId(), surveyRequestTag);
    }

    @Override
    protected void showError(ErrorResponseEvent event) {
        // A failed survey load uses the base error handling. A failed next-question request only
        // hides the local loader, re-enables the start button and shows the message, so the
        // details stay visible.
        if (event.getRequestTag().equals(surveyRequestTag)) {
            super.showError(event);
        }
        else if (event.getRequestTag().equals(nextQuestionRequestTag)) {
            getViewState().hideLocalLoader();
            getViewState().setButtonStartEnabled(true);
            getViewState().showMessage(event.getResponse().getMessage());
        }
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        // Limits the base error handling to this presenter's two requests.
        return tag.equals(surveyRequestTag) || tag.equals(nextQuestionRequestTag);
    }

    public void retry() {
        getViewState().handleRetry();
        requestSurvey();
    }

    @Subscribe
    public void OnEvent(SurveyItemResponseEvent event) {
        if (event.getRequestTag().equals(surveyRequestTag)) {
            // Replaces the initial survey, so requestNextQuestion and showDescription afterwards
            // use the loaded one.
            survey = event.getResponse().getData().getSurvey();
            showSurveyDetails();
        }
    }

    private void showSurveyDetails() {
        getViewState().setAverageTime(survey.getAverageTime());
        getViewState().setDescription(survey.getDescription());
        getViewState().setQuestionCount(survey.isLinear(), survey.getQuestionCount());
        getViewState().setSurveyTitle(survey.getTitle());

        Status status = survey.getStatus();
        // With no status, none of the status views are updated. An active survey passes the whole
        // status; an inactive one passes only whether the status is FINISHED.
        if (status != null) {
            if (survey.isActive()) {
                getViewState().setActiveState(status);
            }
            else {
                getViewState().setArchiveState(status == Status.FINISHED);
            }
            getViewState().setSurveyUserStatus(status.getNameId(), status.getColorId());
        }
    }

    public void requestNextQuestion() {
        getViewState().showLocalLoader();
        // Disabling the start button prevents a second request while one is pending; both the
        // response path and the error path re-enable it.
        getViewState().setButtonStartEnabled(false);
        surveyApi.getSurveyNextQuestion(survey.getId(), nextQuestionRequestTag);
    }

    @Subscribe
    public void OnEvent(SurveyQuestionResponseEvent event) {
        if (event.getRequestTag().equals(nextQuestionRequestTag)) {
            SurveyQuestion question = event.getResponse().getData().getQuestion();
            // A null question means no question remains, which is shown as the survey already
            // being passed.
            if (question == null) {
                getViewState().showSurveyPassedMessage();
            }
            else {
                getViewState().showSurveyFragment(survey, question);
            }
            getViewState().hideLocalLoader();
            getViewState().setButtonStartEnabled(true);
        }
    }

    public void showDescription() {
        getViewState().handleWebViewLoadResult(survey.getDescription());
    }
}
