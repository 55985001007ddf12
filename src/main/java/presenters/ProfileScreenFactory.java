package presenters;

import app.views.ProfileViewBroadcaster;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Screen factory producing a ProfileViewBroadcaster.
 */
public class ProfileScreenFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProfileViewBroadcaster();
    }
}
