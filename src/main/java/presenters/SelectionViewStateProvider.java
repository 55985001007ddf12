package presenters;

import app.views.TitleListViewBroadcaster;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Returns a new TitleListViewBroadcaster on every call; no instance is shared.
 */
public class SelectionViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TitleListViewBroadcaster();
    }
}
