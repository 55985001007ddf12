package presenters;

import app.views.SettingsScreenEvents;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

// Moxy looks up a presenter's view state by name: presenter class + "$$ViewStateProvider".
public class VidalDbSettingsPresenter$$ViewStateProvider extends ViewStateProvider {
    /**
     * Returns a new SettingsScreenEvents on every call; nothing is kept.
     */
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SettingsScreenEvents();
    }
}
