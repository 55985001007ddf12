/*
 * Moxy view-state provider for the subsections screen;
 * AnalysisSubsectionsPresenter$$ViewStateProvider inherits it, and each call builds a new state.
 */
package presenters;

import app.views.AnalysisSubsectionsViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Screen factory producing an AnalysisSubsectionsViewState.
 */
public class AnalysisSubsectionsViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AnalysisSubsectionsViewState();
    }
}
