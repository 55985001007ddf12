package presenters;

import app.views.AnalysisSearchViewDispatcher;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

// Moxy looks up a presenter's view state by name: presenter class + "$$ViewStateProvider".
public class AnalysisSearchPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState getViewState() {
        return new AnalysisSearchViewDispatcher();
    }
}
