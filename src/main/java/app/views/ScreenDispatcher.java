/*
 * Turns each ScreenView call into a ViewCommand, records it in viewCommands and then forwards the
 * call to every view in views; a view attached later gets the queued commands through each
 * command's apply(view). Five calls are covered: the no-connection and request-error messages,
 * hiding the loader, opening a web view by url, and closing the screen with a document name and
 * path. Each command stays queued after it is applied, and a newer command of the same class
 * replaces the older one.
 */
package app.views;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * View state for {@link ScreenView}: each call is queued as a command, forwarded to every
 * attached view and, when views are attached, marked as applied.
 */
public class ScreenDispatcher extends ErrorLoaderViewState<ScreenView> implements ScreenView {

    /**
     * Each override passes the command to viewCommands.beforeApply before the null check, and to viewCommands.afterApply only after every
     * view in views has taken the call. With views null or empty, only viewCommands.beforeApply runs.
     */
    @Override
    public void handleNoConnection(String message) {
        // The command is created before the view check, so viewCommands holds the newest message
        // even when no view is attached.
        ScreenNoConnectionEvent command = new ScreenNoConnectionEvent(message);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (ScreenView view : views) {
                view.handleNoConnection(message);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * HideScreenLoaderEvent stays queued after it runs, so every view that attaches later is also
     * told to hide the loader.
     */
    @Override
    public void hideLoader() {
        HideScreenLoaderEvent command = new HideScreenLoaderEvent();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (ScreenView view : views) {
                view.hideLoader();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Both strings travel together in one command. A second call replaces the first, so only the
     * newest name and path pair is replayed.
     */
    @Override
    public void closeScreenWithParams(String documentName, String documentPath) {
        CloseScreenWithParamsEvent command = new CloseScreenWithParamsEvent(documentName, documentPath);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (ScreenView view : views) {
                view.closeScreenWithParams(documentName, documentPath);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * The key "handleRequestErrorEvent" is the same as in MembershipViewDispatcher, but the
     * command here is ScreenRequestErrorEvent, a class of this dispatcher.
     */
    @Override
    public void handleRequestError(String message) {
        ScreenRequestErrorEvent command = new ScreenRequestErrorEvent(message);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (ScreenView view : views) {
                view.handleRequestError(message);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * url is forwarded without checks, and null or empty strings reach each view as they are
     * given.
     */
    @Override
    public void showWebView(String url) {
        ShowWebViewEvent command = new ShowWebViewEvent(url);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (ScreenView view : views) {
                view.showWebView(url);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * The key "hideLoader" is the same as the method name, unlike the two error commands.
     */
    public class HideScreenLoaderEvent extends ViewCommand<ScreenView> {
        HideScreenLoaderEvent() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ScreenView view) {
            view.hideLoader();
        }
    }

    /**
     * As a non-static inner class, it holds a reference to this dispatcher along with the message.
     */
    public class ScreenNoConnectionEvent extends ViewCommand<ScreenView> {
        public final String message;

        ScreenNoConnectionEvent(String message) {
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ScreenView view) {
            view.handleNoConnection(message);
        }
    }

    public class ScreenRequestErrorEvent extends ViewCommand<ScreenView> {
        public final String message;

        ScreenRequestErrorEvent(String message) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ScreenView view) {
            view.handleRequestError(message);
        }
    }

    /**
     * Uses AddToEndSingleStrategy, like every command in this class.
     */
    public class ShowWebViewEvent extends ViewCommand<ScreenView> {
        /**
         * The url that a replay opens again on a view that attaches later.
         */
        public final String url;

        ShowWebViewEvent(String url) {
            super("showWebView", AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(ScreenView view) {
            view.showWebView(url);
        }
    }

    /**
     * Name and path are kept as separate fields and handed back in that order on replay.
     */
    public class CloseScreenWithParamsEvent extends ViewCommand<ScreenView> {
        public final String documentName;
        public final String documentPath;

        CloseScreenWithParamsEvent(String documentName, String documentPath) {
            super("closeScreenWithParams", AddToEndSingleStrategy.class);
            this.documentName = documentName;
            this.documentPath = documentPath;
        }

        @Override
        public void apply(ScreenView view) {
            view.closeScreenWithParams(documentName, documentPath);
        }
    }
}
