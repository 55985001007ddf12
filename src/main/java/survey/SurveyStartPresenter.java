/*
 * Entry presenter of the survey screen. On first view attach it closes the screen with an open
 * error when no survey was given. Otherwise it logs the opening, with where it came from, through
 * AnalyticsHelper and shows the details fragment.
 */
package survey;

import app.core.AnalyticsHelper;
import app.ui.base.SkipFirstUpdatePresenter;

import ru.torlenia.models.survey.Survey;

import survey.view.SurveyOverviewView;

public class SurveyStartPresenter extends SkipFirstUpdatePresenter<SurveyOverviewView> {

    /**
     * Used only to log the survey opening, with openMode recording where the survey was opened
     * from.
     */
    private final AnalyticsHelper navigator;
    private final AnalyticsHelper.FromType openMode;
    private Survey survey;

    public SurveyStartPresenter(Survey survey, AnalyticsHelper navigator,
                                AnalyticsHelper.FromType openMode) {
        this.survey = survey;
        this.navigator = navigator;
        this.openMode = openMode;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        if (survey == null) {
            getViewState().closeScreenWithOpenError();
        }
        else {
            navigator.logSurveyOpen(survey.getId(), survey.getTitle(), openMode);
            getViewState().showDetailsFragment(survey);
        }
    }

}
