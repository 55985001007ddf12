package presenters;

import app.views.FeedbackViewWrapper;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Screen factory producing a FeedbackViewWrapper.
 */
public class FeedbackScreenFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FeedbackViewWrapper();
    }
}
