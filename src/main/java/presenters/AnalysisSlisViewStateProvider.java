package presenters;

import app.views.ItemsViewProxy;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AnalysisSlisViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call to getViewState() returns a new ItemsViewProxy instance.
        return new ItemsViewProxy();
    }
}
