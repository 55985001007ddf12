package presenters;

import app.views.AnalysisViewBroadcaster;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Screen factory producing an AnalysisViewBroadcaster.
 */
public class AnalysisScreenFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AnalysisViewBroadcaster();
    }
}
