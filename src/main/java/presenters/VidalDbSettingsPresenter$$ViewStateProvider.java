package presenters;

import app.views.SettingsScreenEvents;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

// Moxy looks up a presenter's view state by name: presenter class + "$$ViewStateProvider".
public class VidalDbSettingsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState getViewState() {
        return new SettingsScreenEvents();
    }
}
