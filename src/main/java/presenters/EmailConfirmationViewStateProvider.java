package presenters;

import app.views.AccountDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Returns a new AccountDispatcher on every call; no instance is shared.
 */
public class EmailConfirmationViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AccountDispatcher();
    }
}
