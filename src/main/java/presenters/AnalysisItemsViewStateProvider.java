package presenters;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;
import app.views.AnalysisSecondaryInfoViewDispatcher;

// Creates the view state for the bound view.
public class AnalysisItemsViewStateProvider extends ViewStateProvider {
    /**
     * Returns a new instance on every call. Nothing is cached.
     */
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AnalysisSecondaryInfoViewDispatcher();
    }
}
