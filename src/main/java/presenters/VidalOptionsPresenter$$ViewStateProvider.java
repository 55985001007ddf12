package presenters;

import app.views.DatabaseDownloadDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class VidalOptionsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call to getViewState() returns a new DatabaseDownloadDispatcher instance.
        return new DatabaseDownloadDispatcher();
    }
}
