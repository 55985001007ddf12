package partnership;

import app.views.StatusDispatcher;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

// Moxy looks up a presenter's view state by name: presenter class + "$$ViewStateProvider".
public class CreatePatientPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState getViewState() {
        return new StatusDispatcher();
    }
}
