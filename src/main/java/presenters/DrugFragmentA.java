package presenters;

import app.views.ThesaurusViewDispatcher2;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Each call to getViewState() returns a new ThesaurusViewDispatcher2 instance.
 */
public class DrugFragmentA extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ThesaurusViewDispatcher2();
    }
}
