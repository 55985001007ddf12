/*
 * Moxy view-state provider that returns a new SurveyListViewDispatcher on each getViewState call.
 */
package survey;

import survey.view.SurveyListViewDispatcher;
import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SurveyListPresenterFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SurveyListViewDispatcher();
    }
}
