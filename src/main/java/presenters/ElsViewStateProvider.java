package presenters;

import app.views.ElsInsuranceDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ElsViewStateProvider extends ViewStateProvider {

    /**
     * Returns a new ElsInsuranceDispatcher on every call; nothing is kept.
     */
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ElsInsuranceDispatcher();
    }
}
