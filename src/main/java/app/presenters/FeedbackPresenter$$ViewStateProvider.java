package app.presenters;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

// Moxy looks up a presenter's view state by name: presenter class + "$$ViewStateProvider".
public class FeedbackPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FeedbackFormViewState();
    }
}
