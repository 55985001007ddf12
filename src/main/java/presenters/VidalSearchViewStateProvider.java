package presenters;

import app.views.VidalSearchViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Returns a new VidalSearchViewState on every call; no instance is shared.
 */
public class VidalSearchViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new VidalSearchViewState();
    }
}
