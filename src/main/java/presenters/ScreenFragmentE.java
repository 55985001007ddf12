package presenters;

import app.views.TicketViewDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ScreenFragmentE extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call to getViewState() returns a new TicketViewDispatcher instance.
        return new TicketViewDispatcher();
    }
}
