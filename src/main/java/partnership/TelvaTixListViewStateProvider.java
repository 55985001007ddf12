/*
 * Moxy view-state provider whose getViewState builds a ProfileViewState;
 * TelvaTixListPresenter$$ViewStateProvider inherits it.
 */
package partnership;

import app.views.ProfileViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class TelvaTixListViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call returns a new ProfileViewState.
        return new ProfileViewState();
    }
}
