package presenters;

import app.views.SettingsScreenEvents;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ProfileScreenFactory extends ViewStateProvider {
    /**
     * Returns a new SettingsScreenEvents on every call; nothing is kept.
     */
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SettingsScreenEvents();
    }
}
