package presenters;

import app.views.NewsListViewDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Each call to getViewState() returns a new NewsListViewDispatcher instance.
 */
public class ThesaurusFragmentB extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new NewsListViewDispatcher();
    }
}
