/*
 * Supplies a fresh NewsViewBroadcaster as the view state on every getViewState call.
 */
package presenters;

import app.views.NewsViewBroadcaster;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class NewsScreenFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new NewsViewBroadcaster();
    }
}
