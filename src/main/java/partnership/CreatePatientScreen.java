package partnership;

import app.views.TelvaTixViewDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CreatePatientScreen extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Every call returns a new TelvaTixViewDispatcher; nothing is cached.
        return new TelvaTixViewDispatcher();
    }
}
