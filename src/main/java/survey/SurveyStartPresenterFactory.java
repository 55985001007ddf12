package survey;

import survey.view.SurveyViewDispatcher;
import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Each call builds a new SurveyViewDispatcher; no instance is reused.
 */
public class SurveyStartPresenterFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SurveyViewDispatcher();
    }
}
