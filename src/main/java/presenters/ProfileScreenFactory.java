/*
 * Builds a new ProfileEditViewBroadcaster on every getViewState call, so separate calls never
 * share one view state instance.
 */
package presenters;

import app.views.ProfileEditViewBroadcaster;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Screen factory producing a ProfileEditViewBroadcaster.
 */
public class ProfileScreenFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProfileEditViewBroadcaster();
    }
}
