package presenters;

import app.views.ElsPolicyViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Returns a new ElsPolicyViewState on every call; no instance is shared.
 */
public class ElsPaymentViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ElsPolicyViewState();
    }
}
