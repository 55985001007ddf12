package presenters;

import app.views.AnalysisSearchViewDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AnalysisSearchViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call to getViewState() returns a new AnalysisSearchViewDispatcher instance.
        return new AnalysisSearchViewDispatcher();
    }
}
