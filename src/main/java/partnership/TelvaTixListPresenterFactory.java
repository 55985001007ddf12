package partnership;

import app.views.ProfileViewDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class TelvaTixListPresenterFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call returns a new ProfileViewDispatcher.
        return new ProfileViewDispatcher();
    }
}
