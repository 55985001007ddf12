/*
 * Implements FaqView by wrapping each call in an inner ViewCommand, handing it to viewCommands
 * from MessageViewState, and then forwarding the call to every view in the inherited views. Unlike
 * calls that merely delegate, showLoader, handleRetry, hideLoader and both error calls each get a
 * command of their own here. Every command uses AddToEndSingleStrategy, so viewCommands holds at
 * most one command of each class, and a view attached later receives the newest one of each kind.
 */
package app.insurance.view;

import items.ListItem;

import java.util.List;
import app.views.MessageViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * View state for {@link FaqView}: each call is wrapped in a command, queued and applied to the attached views.
 */
public class FaqViewDispatcher extends MessageViewState<FaqView> implements FaqView {

    /**
     * Same order as every override here: viewCommands.beforeApply first, then the direct view calls and viewCommands.afterApply only when views
     * holds at least one view.
     */
    @Override
    public void handleNoConnection(String message) {
        final HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(message);
        viewCommands.beforeApply(command);

        // views is checked for null before isEmpty, which would otherwise throw NullPointerException.
        if (views != null && !views.isEmpty()) {
            for (final FaqView view : views) {
                view.handleNoConnection(message);
            }

            // Reached only after every view has had the call; an exception from a view skips viewCommands.afterApply.
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void handleRequestError(String message) {
        final HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(message);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (final FaqView view : views) {
                view.handleRequestError(message);
            }

            viewCommands.afterApply(command);
        }
    }

    @Override
    public void handleRetry() {
        // handleRetry has its own command here, so a retry is queued and can be replayed to a view
        // that attaches afterwards.
        final HandleRetryCommand command = new HandleRetryCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (final FaqView view : views) {
                view.handleRetry();
            }

            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoader() {
        // ShowLoaderCommand and HideLoaderCommand are separate classes, so under
        // AddToEndSingleStrategy a later hide does not remove a queued show; both stay queued in
        // the order they were called.
        final ShowLoaderCommand command = new ShowLoaderCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (final FaqView view : views) {
                view.showLoader();
            }

            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showFaq(List<ListItem> faqItems) {
        // The command stores the faqItems reference it is given, so later changes to that list are
        // visible when the command is reapplied.
        final ShowFaqCommand command = new ShowFaqCommand(faqItems);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (final FaqView view : views) {
                view.showFaq(faqItems);
            }

            viewCommands.afterApply(command);
        }
    }

    @Override
    public void changeQuestionExpandState(int position) {
        // position is passed through with no range check, and each new command replaces the queued
        // one; for example, calls with 2 and then 5 leave only position 5 queued for replay.
        final ChangeQuestionExpandStateCommand command = new ChangeQuestionExpandStateCommand(position);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (final FaqView view : views) {
                view.changeQuestionExpandState(position);
            }

            viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoader() {
        final HideLoaderCommand command = new HideLoaderCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (final FaqView view : views) {
                view.hideLoader();
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * An inner, non-static class, so each instance keeps a reference to this dispatcher; its
     * constructor is package-private.
     */
    public class ShowLoaderCommand extends ViewCommand<FaqView> {
        ShowLoaderCommand() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FaqView view) {
            view.showLoader();
        }
    }

    public class ShowFaqCommand extends ViewCommand<FaqView> {
        public final List<ListItem> faqItems;

        ShowFaqCommand(List<ListItem> faqItems) {
            super("showFaq", AddToEndSingleStrategy.class);

            this.faqItems = faqItems;
        }

        @Override
        public void apply(FaqView view) {
            view.showFaq(faqItems);
        }
    }

    public class ChangeQuestionExpandStateCommand extends ViewCommand<FaqView> {
        /**
         * Stored as a plain final int, so the position is fixed when the command is built.
         */
        public final int position;

        ChangeQuestionExpandStateCommand(int position) {
            super("changeQuestionExpandState", AddToEndSingleStrategy.class);

            this.position = position;
        }

        @Override
        public void apply(FaqView view) {
            view.changeQuestionExpandState(position);
        }
    }

    public class HandleRetryCommand extends ViewCommand<FaqView> {
        HandleRetryCommand() {
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FaqView view) {
            view.handleRetry();
        }
    }

    public class HideLoaderCommand extends ViewCommand<FaqView> {
        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FaqView view) {
            view.hideLoader();
        }
    }

    public class HandleRequestErrorEventCommand extends ViewCommand<FaqView> {
        public final String message;

        HandleRequestErrorEventCommand(String message) {
            // Tagged handleRequestErrorEvent, while apply calls handleRequestError with the stored
            // message.
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(FaqView view) {
            view.handleRequestError(message);
        }
    }

    public class HandleNoConnectionEventCommand extends ViewCommand<FaqView> {
        public final String message;

        HandleNoConnectionEventCommand(String message) {
            // The tag ends in Event, while apply calls handleNoConnection with the stored message
            // unchanged.
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(FaqView view) {
            view.handleNoConnection(message);
        }
    }
}
