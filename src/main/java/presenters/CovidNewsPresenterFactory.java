package presenters;

import app.views.NewsDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Returns a new NewsDispatcher on every call; no instance is shared.
 */
public class CovidNewsPresenterFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new NewsDispatcher();
    }
}
