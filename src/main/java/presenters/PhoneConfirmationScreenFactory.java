/*
 * Returns a newly built NotificationViewDispatcher from every getViewState call, so separate calls
 * never share one view state instance.
 */
package presenters;

import app.views.NotificationViewDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Screen factory producing a NotificationViewDispatcher.
 */
public class PhoneConfirmationScreenFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new NotificationViewDispatcher();
    }
}
