package app.insurance.view;

import items.ListItem;

import java.util.List;

/**
 * View state for {@link FaqView}: each call is wrapped in a command, queued and applied to the attached views.
 */
public class FaqViewDispatcher extends s1.a_2<FaqView> implements FaqView {

    /**
     * Same order as every override here: a.b first, then the direct view calls and a.a only when b
     * holds at least one view.
     */
    @Override
    public void handleNoConnection(String message) {
        final HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(message);
        a.b(command);

        // b is checked for null before isEmpty, which would otherwise throw NullPointerException.
        if (b != null && !b.isEmpty()) {
            for (final FaqView view : b) {
                view.handleNoConnection(message);
            }

            // Reached only after every view has had the call; an exception from a view skips a.a.
            a.a(command);
        }
    }

    @Override
    public void handleRequestError(String message) {
        final HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(message);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (final FaqView view : b) {
                view.handleRequestError(message);
            }

            a.a(command);
        }
    }

    @Override
    public void handleRetry() {
        final HandleRetryCommand command = new HandleRetryCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (final FaqView view : b) {
                view.handleRetry();
            }

            a.a(command);
        }
    }

    @Override
    public void showLoader() {
        final ShowLoaderCommand command = new ShowLoaderCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (final FaqView view : b) {
                view.showLoader();
            }

            a.a(command);
        }
    }

    @Override
    public void showFaq(List<ListItem> faqItems) {
        // faqItems is kept by reference, so later changes to the list are seen when the command's
        // a runs.
        final ShowFaqCommand command = new ShowFaqCommand(faqItems);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (final FaqView view : b) {
                view.showFaq(faqItems);
            }

            a.a(command);
        }
    }

    @Override
    public void changeQuestionExpandState(int position) {
        // position is an int and is copied into the command, so the value at call time is kept.
        final ChangeQuestionExpandStateCommand command = new ChangeQuestionExpandStateCommand(position);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (final FaqView view : b) {
                view.changeQuestionExpandState(position);
            }

            a.a(command);
        }
    }

    @Override
    public void hideLoader() {
        final HideLoaderCommand command = new HideLoaderCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (final FaqView view : b) {
                view.hideLoader();
            }

            a.a(command);
        }
    }

    /**
     * Inner, non-static class, so each command keeps a reference to its dispatcher.
     */
    public class ShowLoaderCommand extends s1.b_2<FaqView> {
        ShowLoaderCommand() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(FaqView view) {
            view.showLoader();
        }
    }

    public class ShowFaqCommand extends s1.b_2<FaqView> {
        public final List<ListItem> faqItems;

        ShowFaqCommand(List<ListItem> faqItems) {
            super("showFaq", t1.a_2.class);

            this.faqItems = faqItems;
        }

        @Override
        public void a(FaqView view) {
            view.showFaq(faqItems);
        }
    }

    public class ChangeQuestionExpandStateCommand extends s1.b_2<FaqView> {
        public final int position;

        ChangeQuestionExpandStateCommand(int position) {
            super("changeQuestionExpandState", t1.a_2.class);

            this.position = position;
        }

        @Override
        public void a(FaqView view) {
            view.changeQuestionExpandState(position);
        }
    }

    public class HandleRetryCommand extends s1.b_2<FaqView> {
        HandleRetryCommand() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(FaqView view) {
            view.handleRetry();
        }
    }

    public class HideLoaderCommand extends s1.b_2<FaqView> {
        HideLoaderCommand() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(FaqView view) {
            view.hideLoader();
        }
    }

    /**
     * The tag handleRequestErrorEvent differs from the method name handleRequestError; matching by
     * tag needs this exact string.
     */
    public class HandleRequestErrorEventCommand extends s1.b_2<FaqView> {
        public final String message;

        HandleRequestErrorEventCommand(String message) {
            super("handleRequestErrorEvent", t1.a_2.class);

            this.message = message;
        }

        @Override
        public void a(FaqView view) {
            view.handleRequestError(message);
        }
    }

    /**
     * The tag handleNoConnectionEvent differs from the method name handleNoConnection.
     */
    public class HandleNoConnectionEventCommand extends s1.b_2<FaqView> {
        public final String message;

        HandleNoConnectionEventCommand(String message) {
            super("handleNoConnectionEvent", t1.a_2.class);

            this.message = message;
        }

        @Override
        public void a(FaqView view) {
            view.handleNoConnection(message);
        }
    }
}
