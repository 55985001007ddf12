/*
 * Builds the Moxy view state for its screen: each getViewState call creates a fresh
 * SupportViewProxy, so no state carries over between calls.
 */
package presenters;

import app.views.SupportViewProxy;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Screen factory producing a SupportViewProxy.
 */
public class FileAttachViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SupportViewProxy();
    }
}
