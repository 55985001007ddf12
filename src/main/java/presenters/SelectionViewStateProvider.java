package presenters;

import app.views.ItemsViewBroadcaster;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Returns a new ItemsViewBroadcaster on every call; no instance is shared.
 */
public class SelectionViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ItemsViewBroadcaster();
    }
}
