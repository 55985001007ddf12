package presenters;

import app.views.AnalysisSectionViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AnalysisSectionViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call to getViewState() returns a new AnalysisSectionViewState instance.
        return new AnalysisSectionViewState();
    }
}
