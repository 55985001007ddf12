/*
 * Builds the Moxy view state for its screen: each getViewState call creates a fresh
 * SmsCodeViewDispatcher, so no state carries over between calls.
 */
package presenters;

import app.views.SmsCodeViewDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Screen factory producing an SmsCodeViewDispatcher.
 */
public class SmsCodeViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SmsCodeViewDispatcher();
    }
}
