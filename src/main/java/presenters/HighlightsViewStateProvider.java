/*
 * Supplies the highlights view state by returning a new HighlightsViewDispatcher on each call.
 */
package presenters;

import app.views.HighlightsViewDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class HighlightsViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new HighlightsViewDispatcher();
    }
}
