package app.screens2;

import app.view.RecyclerViewBinder;
import app.view.ScreenProvider;
import app.view.factory.ViewFactory;
import ui.events.InstructionsBroadcaster;

/**
 * Screen provider whose factory is an InstructionsBroadcaster.
 */
public class DefaultScreenProvider extends ScreenProvider {

    @Override
    public ViewFactory<? extends RecyclerViewBinder> createFactory() {
        // Each call builds a new instance; none is cached.
        return new InstructionsBroadcaster();
    }
}
