package presenters;

import app.views.AnalysisSectionsViewDispatcher;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

// Moxy looks up a presenter's view state by name: presenter class + "$$ViewStateProvider".
public class AnalysisSectionsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState getViewState() {
        return new AnalysisSectionsViewDispatcher();
    }
}
