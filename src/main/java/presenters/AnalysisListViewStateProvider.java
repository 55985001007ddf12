package presenters;

import app.views.ItemsTabsViewProxy;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Each call to getViewState() returns a new ItemsTabsViewProxy instance.
 */
public class AnalysisListViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ItemsTabsViewProxy();
    }
}
