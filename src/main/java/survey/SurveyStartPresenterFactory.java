package survey;

import survey.view.SurveyOverviewViewDispatcher;
import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Each call builds a new SurveyOverviewViewDispatcher; no instance is reused.
 */
public class SurveyStartPresenterFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SurveyOverviewViewDispatcher();
    }
}
