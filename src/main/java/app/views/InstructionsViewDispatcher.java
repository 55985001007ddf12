package app.views;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Hands each call to every view in views and wraps it in a command whose apply(view) repeats the same call
 * with the same stored text.
 */
public class InstructionsViewDispatcher extends MessageViewState<InstructionsView>
        implements InstructionsView {

    @Override
    public void showInstructions(String instruction) {
        ShowInstructionsCommand command = new ShowInstructionsCommand(instruction);
        // viewCommands.beforeApply gets the command even when no view is attached. viewCommands.afterApply runs only after all views have
        // handled it, and never when views is null or empty.
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (InstructionsView view : views) {
                view.showInstructions(instruction);
            }
            viewCommands.afterApply(command);
        }
    }

    public class ShowInstructionsCommand extends ViewCommand<InstructionsView> {

        public final String text;

        ShowInstructionsCommand(String text) {
            super("showInstructions", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(InstructionsView view) {
            view.showInstructions(this.text);
        }
    }
}
