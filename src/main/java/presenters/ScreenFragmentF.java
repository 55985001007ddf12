package presenters;

import app.views.InfoViewProxy;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ScreenFragmentF extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call to getViewState() returns a new InfoViewProxy instance.
        return new InfoViewProxy();
    }
}
