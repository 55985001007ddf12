/*
 * Supplies the analysis main-info view state by returning a new AnalysisEvents on each call.
 */
package presenters;

import app.views.AnalysisEvents;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AnalysisMainInfoViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AnalysisEvents();
    }
}
