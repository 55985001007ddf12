/*
 * Moxy view state for web page screens. A presenter calls it as if it were the view; each call is
 * stored as a ViewCommand in viewCommands and then run on every attached view. The queue decides
 * what a view that attaches later receives. Toolbar, web view setup, loader and error commands use
 * AddToEndSingleStrategy and stay queued, so such a view is brought to the latest toolbar, page
 * and loader state. Opening a URL and closing on error are one-time commands, removed once a view
 * has run them.
 */
package app.views;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Same scheme as SmsCodeViewDispatcher: viewCommands.beforeApply(command), then every view in views, then viewCommands.afterApply(command) only
 * when views is non-empty.
 */
public class WebPageViewDispatcher extends MessageViewState<WebPageView> implements WebPageView {
    @Override
    public void handleNoConnection(String message) {
        HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(message);
        // Runs even with no views in views; viewCommands.afterApply below is skipped in that case.
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebPageView obj : views) {
                obj.handleNoConnection(message);
            }
            viewCommands.afterApply(command);

        }

    }

    /**
     * Tagged handleNoConnectionEvent. A second call with a new message replaces the queued one, so
     * a view that attaches later sees only the newest message.
     */
    public class HandleNoConnectionEventCommand extends ViewCommand<WebPageView> {
        public final String message;

        HandleNoConnectionEventCommand(String msg) {
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            message = msg;
        }

        @Override
        public void apply(WebPageView mvpView) {
            mvpView.handleNoConnection(message);
        }
    }


    @Override
    public void hideToolbar() {
        // hideToolbar and showToolbar are separate commands. After showToolbar then hideToolbar,
        // the queue ends with hide, so a reattached view has no toolbar. A later showToolbar moves
        // its command back to the end.
        HideToolbarCommand command = new HideToolbarCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebPageView obj : views) {
                obj.hideToolbar();
            }
            viewCommands.afterApply(command);

        }

    }

    public class HideToolbarCommand extends ViewCommand<WebPageView> {
        HideToolbarCommand() {
            super("hideToolbar", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WebPageView mvpView) {
            mvpView.hideToolbar();
        }
    }


    @Override
    public void openUrl(String url) {
        // Each openUrl call adds its own command: two URLs opened while no view is attached are
        // both opened, in order, by the next view, and neither is replayed after that.
        OpenUrlCommand command = new OpenUrlCommand(url);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebPageView obj : views) {
                obj.openUrl(url);
            }
            viewCommands.afterApply(command);

        }

    }

    public class OpenUrlCommand extends ViewCommand<WebPageView> {
        public final String url;

        OpenUrlCommand(String url) {
            // openUrl uses OneExecutionStateStrategy, as does closeScreenWithOpenErrorMessage; the other commands
            // here pass AddToEndSingleStrategy.
            super("openUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        /**
         * Held for one run only: once a view runs openUrl, afterApply removes the command, so a
         * view that attaches afterwards does not open the URL again.
         */
        @Override
        public void apply(WebPageView mvpView) {
            mvpView.openUrl(url);
        }
    }


    @Override
    public void handleRequestError(String message) {
        // Kept apart from the no-connection command, so a reattached view can receive both errors,
        // in the order of their latest calls.
        HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(message);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebPageView obj : views) {
                obj.handleRequestError(message);
            }
            viewCommands.afterApply(command);

        }

    }

    public class HandleRequestErrorEventCommand extends ViewCommand<WebPageView> {
        public final String message;

        HandleRequestErrorEventCommand(String msg) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            message = msg;
        }

        @Override
        public void apply(WebPageView mvpView) {
            mvpView.handleRequestError(message);
        }
    }


    @Override
    public void handleRetry() {
        // handleRetry leaves queued error commands in place; a view that attaches later receives
        // them and this call in the order last issued.
        HandleRetryCommand command = new HandleRetryCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebPageView obj : views) {
                obj.handleRetry();
            }
            viewCommands.afterApply(command);

        }

    }

    public class HandleRetryCommand extends ViewCommand<WebPageView> {
        HandleRetryCommand() {
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WebPageView mvpView) {
            mvpView.handleRetry();
        }
    }


    @Override
    public void showLoader() {
        // Show and hide loader are separate kinds, so neither displaces the other; both stay
        // queued in the order of their latest calls.
        ShowWebLoaderCommand command = new ShowWebLoaderCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebPageView obj : views) {
                obj.showLoader();
            }
            viewCommands.afterApply(command);

        }

    }

    public class ShowWebLoaderCommand extends ViewCommand<WebPageView> {
        ShowWebLoaderCommand() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WebPageView mvpView) {
            mvpView.showLoader();
        }
    }


    @Override
    public void showToolbar(String title) {
        // The title is stored and replayed. A new showToolbar call replaces the queued one, so a
        // reattached view shows the latest title.
        ShowToolbarCommand command = new ShowToolbarCommand(title);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebPageView obj : views) {
                obj.showToolbar(title);
            }
            viewCommands.afterApply(command);

        }

    }

    public class ShowToolbarCommand extends ViewCommand<WebPageView> {
        public final String title;

        ShowToolbarCommand(String title) {
            super("showToolbar", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(WebPageView mvpView) {
            mvpView.showToolbar(title);
        }
    }


    @Override
    public void setUpWebView(String url) {
        // The url argument is stored in the content field and handed back unchanged by apply, so a
        // view that attaches later sets up its web view with the latest value.
        SetUpWebViewCommand command = new SetUpWebViewCommand(url);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebPageView obj : views) {
                obj.setUpWebView(url);
            }
            viewCommands.afterApply(command);

        }

    }

    public class SetUpWebViewCommand extends ViewCommand<WebPageView> {
        public final String content;

        SetUpWebViewCommand(String content) {
            super("setUpWebView", AddToEndSingleStrategy.class);
            this.content = content;
        }

        @Override
        public void apply(WebPageView mvpView) {
            mvpView.setUpWebView(content);
        }
    }


    @Override
    public void hideLoader() {
        // After showLoader then hideLoader, the queue holds show, then hide, so a view that
        // attaches later ends with no loader.
        HideWebLoaderCommand command = new HideWebLoaderCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebPageView obj : views) {
                obj.hideLoader();
            }
            viewCommands.afterApply(command);

        }

    }

    public class HideWebLoaderCommand extends ViewCommand<WebPageView> {
        HideWebLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WebPageView mvpView) {
            mvpView.hideLoader();
        }
    }


    @Override
    public void closeScreenWithOpenErrorMessage() {
        // Like openUrl, this is a one-time command: with no view attached it waits in the queue,
        // and the first view to attach runs it once, after which it is removed.
        CloseScreenWithOpenErrorCommand command = new CloseScreenWithOpenErrorCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebPageView obj : views) {
                // An exception from any view ends the loop, so viewCommands.afterApply is not reached for this
                // command.
                obj.closeScreenWithOpenErrorMessage();
            }
            viewCommands.afterApply(command);

        }

    }

    public class CloseScreenWithOpenErrorCommand extends ViewCommand<WebPageView> {
        CloseScreenWithOpenErrorCommand() {
            super("closeScreenWithOpenErrorMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WebPageView mvpView) {
            mvpView.closeScreenWithOpenErrorMessage();
        }
    }
}
