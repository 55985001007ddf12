/*
 * Gives Moxy a new PublicationsBroadcaster as the view state on each call.
 */
package app.screens2;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;
import ui.events.PublicationsBroadcaster;

public class ListScreenProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PublicationsBroadcaster();
    }
}
