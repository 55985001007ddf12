package presenters;

import app.views.NewsSearchViewDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class NewsSearchViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call to getViewState() returns a new NewsSearchViewDispatcher instance.
        return new NewsSearchViewDispatcher();
    }
}
