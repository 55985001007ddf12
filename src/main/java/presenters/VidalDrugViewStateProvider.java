package presenters;

import app.views.VidalScreenViewProxy;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class VidalDrugViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call to getViewState() returns a new VidalScreenViewProxy instance.
        return new VidalScreenViewProxy();
    }
}
