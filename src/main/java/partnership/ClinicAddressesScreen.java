package partnership;

import app.views.ProgramViewWrapper;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ClinicAddressesScreen extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Every call returns a new ProgramViewWrapper; nothing is cached.
        return new ProgramViewWrapper();
    }
}
