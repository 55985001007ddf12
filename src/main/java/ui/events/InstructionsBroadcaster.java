package ui.events;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Forwards each InstructionsListener call to every listener in views, passing the event to viewCommands.beforeApply before
 * delivery and to viewCommands.afterApply after.
 */
public class InstructionsBroadcaster extends MvpViewState<InstructionsListener> implements InstructionsListener {

    public class ShowInstructionsEvent extends ViewCommand<InstructionsListener> {
        public final String text;

        ShowInstructionsEvent(String text) {
            super("showInstructions", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(InstructionsListener viewInstructions) {
            viewInstructions.showInstructions(text);
        }
    }

    @Override
    public void showInstructions(String text) {
        ShowInstructionsEvent event = new ShowInstructionsEvent(text);
        viewCommands.beforeApply(event);
        // When views is null or empty, this returns after viewCommands.beforeApply, so viewCommands.afterApply is never called.
        if (views == null || views.isEmpty()) {
            return;
        }
        for (InstructionsListener listener : views) {
            listener.showInstructions(text);
        }
        viewCommands.afterApply(event);
    }
}
