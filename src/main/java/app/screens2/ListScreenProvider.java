package app.screens2;

import app.view.RecyclerViewBinder;
import app.view.ScreenProvider;
import app.view.factory.ViewFactory;
import ui.events.PublicationsBroadcaster;

/**
 * Screen provider whose factory is a PublicationsBroadcaster.
 */
public class ListScreenProvider extends ScreenProvider {

    @Override
    public ViewFactory<? extends RecyclerViewBinder> createFactory() {
        // Each call builds a new instance; none is cached.
        return new PublicationsBroadcaster();
    }
}
