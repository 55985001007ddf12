package presenters;

import app.views.NewsListViewDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Each call to getViewState() returns a new NewsListViewDispatcher instance.
 */
public class NewsListViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new NewsListViewDispatcher();
    }
}
