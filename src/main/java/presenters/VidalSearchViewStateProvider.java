package presenters;

import app.views.DrugSearchViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Returns a new DrugSearchViewState on every call; no instance is shared.
 */
public class VidalSearchViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DrugSearchViewState();
    }
}
