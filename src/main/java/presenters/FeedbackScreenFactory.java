/*
 * Each call to getViewState builds a separate DocumentsViewWrapper, so no view state instance is
 * shared between calls.
 */
package presenters;

import app.views.DocumentsViewWrapper;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Screen factory producing a DocumentsViewWrapper.
 */
public class FeedbackScreenFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DocumentsViewWrapper();
    }
}
