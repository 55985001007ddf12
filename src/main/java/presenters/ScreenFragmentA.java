package presenters;

import app.views.AnalysesViewDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ScreenFragmentA extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call to getViewState() returns a new AnalysesViewDispatcher instance.
        return new AnalysesViewDispatcher();
    }
}
