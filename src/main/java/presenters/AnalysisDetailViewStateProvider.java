/*
 * Supplies the analysis detail screen's view state by returning a new MainInfoViewDispatcher on
 * each call.
 */
package presenters;

import app.views.MainInfoViewDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AnalysisDetailViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MainInfoViewDispatcher();
    }
}
