package app.views;

/**
 * View state for {@link ScreenView}: each call is queued as a command, forwarded to every
 * attached view and, when views are attached, marked as applied.
 */
public class ScreenDispatcher extends s1.a_2<ScreenView> implements ScreenView {

    /**
     * Each override passes the command to a.b before the null check, and to a.a only after every
     * view in b has taken the call. With b null or empty, only a.b runs.
     */
    @Override
    public void handleNoConnection(String message) {
        ScreenNoConnectionEvent command = new ScreenNoConnectionEvent(message);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (ScreenView view : b) {
                view.handleNoConnection(message);
            }
            a.a(command);
        }
    }

    @Override
    public void hideLoader() {
        HideScreenLoaderEvent command = new HideScreenLoaderEvent();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (ScreenView view : b) {
                view.hideLoader();
            }
            a.a(command);
        }
    }

    /**
     * Both strings go to the views and into the command unchanged and unchecked, in name-then-path
     * order.
     */
    @Override
    public void closeScreenWithParams(String documentName, String documentPath) {
        CloseScreenWithParamsEvent command = new CloseScreenWithParamsEvent(documentName, documentPath);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (ScreenView view : b) {
                view.closeScreenWithParams(documentName, documentPath);
            }
            a.a(command);
        }
    }

    @Override
    public void handleRequestError(String message) {
        ScreenRequestErrorEvent command = new ScreenRequestErrorEvent(message);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (ScreenView view : b) {
                view.handleRequestError(message);
            }
            a.a(command);
        }
    }

    /**
     * The url is forwarded as given, and nothing here validates it.
     */
    @Override
    public void showWebView(String url) {
        ShowWebViewEvent command = new ShowWebViewEvent(url);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (ScreenView view : b) {
                view.showWebView(url);
            }
            a.a(command);
        }
    }

    /**
     * Same key "hideLoader" as MembershipViewDispatcher.HideLoaderEvent, though the class names
     * differ.
     */
    public class HideScreenLoaderEvent extends s1.b_2<ScreenView> {
        HideScreenLoaderEvent() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(ScreenView view) {
            view.hideLoader();
        }
    }

    /**
     * The key "handleNoConnectionEvent" matches MembershipViewDispatcher.HandleNoConnectionEvent,
     * and the error command below shares its key too.
     */
    public class ScreenNoConnectionEvent extends s1.b_2<ScreenView> {
        public final String message;

        ScreenNoConnectionEvent(String message) {
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(ScreenView view) {
            view.handleNoConnection(message);
        }
    }

    public class ScreenRequestErrorEvent extends s1.b_2<ScreenView> {
        public final String message;

        ScreenRequestErrorEvent(String message) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(ScreenView view) {
            view.handleRequestError(message);
        }
    }

    /**
     * Uses t1.a_2, like every command in this class.
     */
    public class ShowWebViewEvent extends s1.b_2<ScreenView> {
        public final String url;

        ShowWebViewEvent(String url) {
            super("showWebView", t1.a_2.class);
            this.url = url;
        }

        @Override
        public void a(ScreenView view) {
            view.showWebView(url);
        }
    }

    public class CloseScreenWithParamsEvent extends s1.b_2<ScreenView> {
        public final String documentName;
        public final String documentPath;

        CloseScreenWithParamsEvent(String documentName, String documentPath) {
            super("closeScreenWithParams", t1.a_2.class);
            this.documentName = documentName;
            this.documentPath = documentPath;
        }

        @Override
        public void a(ScreenView view) {
            view.closeScreenWithParams(documentName, documentPath);
        }
    }
}
