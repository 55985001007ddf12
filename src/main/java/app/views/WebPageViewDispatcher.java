package app.views;

/**
 * Same scheme as SmsCodeViewDispatcher: a.b(command), then every view in b, then a.a(command) only
 * when b is non-empty.
 */
public class WebPageViewDispatcher extends s1.a_2<WebPageView> implements WebPageView {
    @Override
    public void handleNoConnection(String message) {
        HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(message);
        // Runs even with no views in b; a.a below is skipped in that case.
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (WebPageView obj : b) {
                obj.handleNoConnection(message);
            }
            a.a(command);

        }

    }

    /**
     * Inner and non-static, so each command keeps a reference to this dispatcher.
     */
    public class HandleNoConnectionEventCommand extends s1.b_2<WebPageView> {
        public final String message;

        HandleNoConnectionEventCommand(String msg) {
            // The tag carries an Event suffix the method name lacks;
            // HandleRequestErrorEventCommand does the same.
            super("handleNoConnectionEvent", t1.a_2.class);
            message = msg;
        }

        @Override
        public void a(WebPageView mvpView) {
            mvpView.handleNoConnection(message);
        }
    }


    @Override
    public void hideToolbar() {
        HideToolbarCommand command = new HideToolbarCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (WebPageView obj : b) {
                obj.hideToolbar();
            }
            a.a(command);

        }

    }

    public class HideToolbarCommand extends s1.b_2<WebPageView> {
        HideToolbarCommand() {
            super("hideToolbar", t1.a_2.class);
        }

        @Override
        public void a(WebPageView mvpView) {
            mvpView.hideToolbar();
        }
    }


    @Override
    public void openUrl(String url) {
        OpenUrlCommand command = new OpenUrlCommand(url);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (WebPageView obj : b) {
                obj.openUrl(url);
            }
            a.a(command);

        }

    }

    public class OpenUrlCommand extends s1.b_2<WebPageView> {
        /**
         * A null or malformed url is stored and forwarded as given; nothing here validates it.
         */
        public final String url;

        OpenUrlCommand(String url) {
            // openUrl uses t1.c_2, as does closeScreenWithOpenErrorMessage; the other commands
            // here pass t1.a_2.
            super("openUrl", t1.c_2.class);
            this.url = url;
        }

        @Override
        public void a(WebPageView mvpView) {
            mvpView.openUrl(url);
        }
    }


    @Override
    public void handleRequestError(String message) {
        HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(message);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (WebPageView obj : b) {
                obj.handleRequestError(message);
            }
            a.a(command);

        }

    }

    public class HandleRequestErrorEventCommand extends s1.b_2<WebPageView> {
        public final String message;

        HandleRequestErrorEventCommand(String msg) {
            super("handleRequestErrorEvent", t1.a_2.class);
            message = msg;
        }

        @Override
        public void a(WebPageView mvpView) {
            mvpView.handleRequestError(message);
        }
    }


    @Override
    public void handleRetry() {
        HandleRetryCommand command = new HandleRetryCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (WebPageView obj : b) {
                obj.handleRetry();
            }
            a.a(command);

        }

    }

    public class HandleRetryCommand extends s1.b_2<WebPageView> {
        HandleRetryCommand() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(WebPageView mvpView) {
            mvpView.handleRetry();
        }
    }


    @Override
    public void showLoader() {
        ShowWebLoaderCommand command = new ShowWebLoaderCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (WebPageView obj : b) {
                obj.showLoader();
            }
            a.a(command);

        }

    }

    /**
     * The class name adds Web, but the tag stays "showLoader", the same string
     * SmsCodeViewDispatcher uses.
     */
    public class ShowWebLoaderCommand extends s1.b_2<WebPageView> {
        ShowWebLoaderCommand() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(WebPageView mvpView) {
            mvpView.showLoader();
        }
    }


    @Override
    public void showToolbar(String title) {
        ShowToolbarCommand command = new ShowToolbarCommand(title);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (WebPageView obj : b) {
                obj.showToolbar(title);
            }
            a.a(command);

        }

    }

    public class ShowToolbarCommand extends s1.b_2<WebPageView> {
        /**
         * Holds the string that WebPageView names url; this dispatcher treats it as a title.
         */
        public final String title;

        ShowToolbarCommand(String title) {
            super("showToolbar", t1.a_2.class);
            this.title = title;
        }

        @Override
        public void a(WebPageView mvpView) {
            mvpView.showToolbar(title);
        }
    }


    @Override
    public void setUpWebView(String url) {
        SetUpWebViewCommand command = new SetUpWebViewCommand(url);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (WebPageView obj : b) {
                obj.setUpWebView(url);
            }
            a.a(command);

        }

    }

    public class SetUpWebViewCommand extends s1.b_2<WebPageView> {
        /**
         * The field is called content although the interface and the dispatcher method call it
         * url. The string is forwarded unchanged.
         */
        public final String content;

        SetUpWebViewCommand(String content) {
            super("setUpWebView", t1.a_2.class);
            this.content = content;
        }

        @Override
        public void a(WebPageView mvpView) {
            mvpView.setUpWebView(content);
        }
    }


    @Override
    public void hideLoader() {
        HideWebLoaderCommand command = new HideWebLoaderCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (WebPageView obj : b) {
                obj.hideLoader();
            }
            a.a(command);

        }

    }

    public class HideWebLoaderCommand extends s1.b_2<WebPageView> {
        HideWebLoaderCommand() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(WebPageView mvpView) {
            mvpView.hideLoader();
        }
    }


    @Override
    public void closeScreenWithOpenErrorMessage() {
        CloseScreenWithOpenErrorCommand command = new CloseScreenWithOpenErrorCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (WebPageView obj : b) {
                // An exception from any view ends the loop, so a.a is not reached for this
                // command.
                obj.closeScreenWithOpenErrorMessage();
            }
            a.a(command);

        }

    }

    public class CloseScreenWithOpenErrorCommand extends s1.b_2<WebPageView> {
        CloseScreenWithOpenErrorCommand() {
            super("closeScreenWithOpenErrorMessage", t1.c_2.class);
        }

        @Override
        public void a(WebPageView mvpView) {
            mvpView.closeScreenWithOpenErrorMessage();
        }
    }
}
