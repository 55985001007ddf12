/*
 * Each view call is wrapped in a command and registered with the command queue through
 * beforeApply. It is then run directly on every attached view. afterApply tells the queue the
 * command has run only when at least one view received it. With no views attached, the command
 * therefore stays queued for a view that attaches later, and the queue replays it from its stored
 * arguments.
 */
package ui.profile;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Forwards TelvaTixDocumentsView calls to the attached views; each screen opening is replayed at
 * most once.
 */
public class TelvaTixDocumentsViewState extends MvpViewState<TelvaTixDocumentsView> implements TelvaTixDocumentsView {

    public class OpenDocumentsListCommand extends ViewCommand<TelvaTixDocumentsView> {
        OpenDocumentsListCommand() {
            // The tag identifies the command to its strategy, and the two commands use different
            // tags.
            super("openScreenDocumentsList", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TelvaTixDocumentsView view) {
            view.openDocumentsList();
        }
    }

    public class OpenDocumentCommand extends ViewCommand<TelvaTixDocumentsView> {
        /**
         * Kept on the command so a replay to a later view opens the same document.
         */
        public final String guid;

        OpenDocumentCommand(String guid) {
            super("openScreenDocument", OneExecutionStateStrategy.class);
            this.guid = guid;
        }

        @Override
        public void apply(TelvaTixDocumentsView view) {
            view.openDocument(guid);
        }
    }

    @Override
    public void openDocumentsList() {
        OpenDocumentsListCommand command = new OpenDocumentsListCommand();
        this.viewCommands.beforeApply(command);
        // When nothing is attached, afterApply is skipped. The one-execution strategy then keeps
        // this command until a view attaches, and removes it once it has run there.
        if (this.views != null && !this.views.isEmpty()) {
            for (TelvaTixDocumentsView view : this.views) {
                view.openDocumentsList();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void openDocument(String guid) {
        OpenDocumentCommand command = new OpenDocumentCommand(guid);
        this.viewCommands.beforeApply(command);
        if (this.views != null && !this.views.isEmpty()) {
            for (TelvaTixDocumentsView view : this.views) {
                view.openDocument(guid);
            }
            this.viewCommands.afterApply(command);
        }
    }
}
