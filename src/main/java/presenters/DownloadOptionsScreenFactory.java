/*
 * Supplies a new DownloadOptionsDispatcher as the view state each time getViewState is called.
 */
package presenters;

import app.views.DownloadOptionsDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DownloadOptionsScreenFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DownloadOptionsDispatcher();
    }
}
