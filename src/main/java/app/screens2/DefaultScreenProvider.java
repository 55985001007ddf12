/*
 * Gives Moxy a new InstructionsBroadcaster as the view state on each getViewState call.
 */
package app.screens2;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;
import ui.events.InstructionsBroadcaster;

public class DefaultScreenProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new InstructionsBroadcaster();
    }
}
