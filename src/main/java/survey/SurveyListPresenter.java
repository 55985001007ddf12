/*
 * Presenter for a paged survey list. The first page loads on first view attach; loadNextPage and
 * refresh request further pages through SurveyApi using the page number and size from Pagination.
 * Each response appends to the accumulated list, advances the pagination and clears the loading
 * flag. Whether any page has loaded yet decides between the full-screen loader and the item
 * loader, and between full-screen and item-level error display.
 */
package survey;

import app.api.SurveyApi;
import app.core.AnalyticsHelper;
import app.ui.base.ErrorHandlingPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.models.Pagination;
import ru.torlenia.models.survey.Survey;
import ru.torlenia.network.events.ErrorResponseEvent;
import ru.torlenia.network.events.SurveyListResponseEvent;

import survey.view.SurveyView;

public class SurveyListPresenter extends ErrorHandlingPresenter<SurveyView> {

    private final String surveysRequestTag = createRequestTag("request_surveys");

    private final SurveyApi surveyApi;
    private List<Survey> surveys = new ArrayList<>();
    private final Pagination pagination;
    /**
     * Set by loadNextPage and refresh while their request is pending, so repeated scroll triggers
     * do not send duplicate page requests.
     */
    private boolean loading;

    public SurveyListPresenter(SurveyApi surveyApi, int countSurveysPerPage) {
        this.surveyApi = surveyApi;
        this.pagination = new Pagination(countSurveysPerPage);
    }

    private void loadPage() {
        if (pagination.isNoPageLoaded()) {
            getViewState().showLoader();
        }
        else {
            getViewState().showItemLoader();
        }
        // The first argument is passed as null; the page number and page size both come from
        // pagination.
        surveyApi.getSurveys(null, pagination.getNextPage(), pagination.getCountPerPage(), surveysRequestTag);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadPage();
    }

    @Subscribe
    public void onEvent(SurveyListResponseEvent event) {
        if (event.getRequestTag().equals(surveysRequestTag)) {
            ArrayList<Survey> loadedSurveys = event.getResponse().getData().getSurveys();
            if (surveys != null) {
                getViewState().hideAllAdapterErrors();
                // On the first page the list is shown with true, and the full loader and refresh
                // indicator are removed. An empty first page shows the empty view instead of the
                // list.
                if (pagination.isNoPageLoaded()) {
                    surveys.addAll(loadedSurveys);
                    if (surveys.isEmpty()) {
                        getViewState().showNoSurveyView();
                    } else {
                        getViewState().showItems(surveys, true);
                    }
                    getViewState().setRefreshing(false);
                    getViewState().hideLoader();
                } else {
                    surveys.addAll(loadedSurveys);
                    getViewState().showItems(surveys, false);
                }

                // Pagination receives the loaded count before the page is counted, so it can judge
                // from the page's size whether the last page was reached.
                pagination.checkLastPageReached(loadedSurveys.size());
                pagination.pageLoaded();
                loading = false;
            }
        }
    }

    @Override
    protected void showError(ErrorResponseEvent event) {
        // Errors before any page has loaded use the base full-screen handling, while later ones
        // only mark the item row as failed. In both cases the refresh indicator stops.
        if (pagination.isNoPageLoaded()) {
            super.showError(event);
        }
        else {
            getViewState().showItemErrorState();
        }
        getViewState().setRefreshing(false);
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        return tag.equals(surveysRequestTag);
    }

    public void onSurveyClicked(Survey survey, int position) {
        getViewState().showSurveyInfoScreen(survey, AnalyticsHelper.FromType.DIRECT);
    }

    public void loadNextPage() {
        // Nothing is requested when the last page was reached or a request is still pending.
        if (pagination.isLastPageReached() || loading) {
            return;
        }
        loading = true;
        loadPage();
    }

    public void refresh() {
        // Resetting pagination first makes the response take the first-page path, and clearing the
        // list keeps old items out of the new first page.
        pagination.reset();
        surveys.clear();
        loading = true;
        loadPage();
    }

    public void onRetry() {
        // Retries only when the inherited requestTag equals the survey-list tag.
        if (requestTag.equals(surveysRequestTag)) {
            getViewState().handleRetry();
            loadPage();
        }
    }
}
