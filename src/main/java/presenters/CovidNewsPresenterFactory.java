package presenters;

import app.views.CovidNewsViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Returns a new CovidNewsViewState on every call; no instance is shared.
 */
public class CovidNewsPresenterFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CovidNewsViewState();
    }
}
