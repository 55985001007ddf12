/*
 * Builds the Moxy view state for its screen: each getViewState call creates a fresh
 * ScreenDispatcher, so no state carries over between calls.
 */
package presenters;

import app.views.ScreenDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Screen factory producing a ScreenDispatcher.
 */
public class AppleSignInViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ScreenDispatcher();
    }
}
