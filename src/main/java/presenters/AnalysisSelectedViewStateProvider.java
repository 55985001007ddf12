package presenters;

import app.views.AnalysisListDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AnalysisSelectedViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call to getViewState() returns a new AnalysisListDispatcher instance.
        return new AnalysisListDispatcher();
    }
}
