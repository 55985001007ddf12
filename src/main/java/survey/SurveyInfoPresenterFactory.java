/*
 * Moxy view-state provider that returns a new SurveyFragmentDispatcher on every getViewState call.
 */
package survey;

import survey.view.SurveyFragmentDispatcher;
import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SurveyInfoPresenterFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SurveyFragmentDispatcher();
    }
}
