package app.nestle;

import app.views.NestleItemsViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Each call to getViewState() returns a new NestleItemsViewState.
 */
public class NestleComponentsViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new NestleItemsViewState();
    }
}
