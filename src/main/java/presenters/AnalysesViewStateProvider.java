/*
 * Creates a new AnalysesDispatcher each time a view state is requested.
 */
package presenters;

import app.views.AnalysesDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AnalysesViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AnalysesDispatcher();
    }
}
