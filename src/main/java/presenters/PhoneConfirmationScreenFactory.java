package presenters;

import app.views.PhoneConfirmationDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Screen factory producing a PhoneConfirmationDispatcher.
 */
public class PhoneConfirmationScreenFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PhoneConfirmationDispatcher();
    }
}
