/*
 * Gives Moxy a new RalteRoListDispatcher view state on each call.
 */
package bradadex;

import raltero.view.RalteRoListDispatcher;
import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Supplies a new view state instance.
 */
public class RalteRoSearchProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RalteRoListDispatcher();
    }
}
