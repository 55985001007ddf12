package payment;

import ru.torlenia.models.PaymentStatus;

/**
 * Forwards every PaymentView call as a command object. Each method keeps one order: build the
 * command, pass it to a.b, then, only when b holds at least one view, call each view and finish
 * with a.a. With no view attached, only a.b runs. A new PaymentView method needs a method and a
 * command class in this same shape.
 */
public class PaymentViewDispatcher extends g2.a_2<PaymentView> implements PaymentView {

    @Override
    public void showPaymentView(String url) {
        ShowPaymentViewCommand command = new ShowPaymentViewCommand(url);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (PaymentView v : b) {
                v.showPaymentView(url);
            }
            a.a(command);
        }
    }

    @Override
    public void hideWebView() {
        HideWebViewCommand command = new HideWebViewCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (PaymentView v : b) {
                v.hideWebView();
            }
            a.a(command);
        }
    }

    @Override
    public void showLoaderWithTitle(int titleResId) {
        ShowLoaderCommand command = new ShowLoaderCommand(titleResId);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (PaymentView v : b) {
                v.showLoaderWithTitle(titleResId);
            }
            a.a(command);
        }
    }

    @Override
    public void closeScreenWithParams(PaymentStatus status) {
        CloseScreenCommand command = new CloseScreenCommand(status);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (PaymentView v : b) {
                v.closeScreenWithParams(status);
            }
            a.a(command);
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderCommand command = new HideLoaderCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (PaymentView v : b) {
                v.hideLoader();
            }
            a.a(command);
        }
    }

    @Override
    public void handleNoConnectionEvent(String s) {
        HandleNoConnectionCommand command = new HandleNoConnectionCommand(s);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (PaymentView v : b) {
                v.handleNoConnectionEvent(s);
            }
            a.a(command);
        }
    }

    @Override
    public void handleRequestErrorEvent(String errorMessage) {
        HandleRequestErrorCommand command = new HandleRequestErrorCommand(errorMessage);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (PaymentView v : b) {
                v.handleRequestErrorEvent(errorMessage);
            }
            a.a(command);
        }
    }

    /**
     * Each command captures its arguments in final fields at creation, so a(mvpView) always
     * applies the values the dispatcher method received.
     */
    public class ShowPaymentViewCommand extends g2.b_2<PaymentView> {
        public final String url;

        ShowPaymentViewCommand(String url) {
            // The first argument is the name of the PaymentView method this command calls; keep
            // the two in step when renaming.
            super("showPaymentView", h2.a_2.class);
            this.url = url;
        }

        @Override
        public void a(PaymentView mvpView) {
            mvpView.showPaymentView(url);
        }
    }

    public class HideWebViewCommand extends g2.b_2<PaymentView> {
        HideWebViewCommand() {
            super("hideWebView", h2.a_2.class);
        }

        @Override
        public void a(PaymentView mvpView) {
            mvpView.hideWebView();
        }
    }

    public class ShowLoaderCommand extends g2.b_2<PaymentView> {
        public final int titleResId;

        ShowLoaderCommand(int titleResId) {
            super("showLoaderWithTitle", h2.a_2.class);
            this.titleResId = titleResId;
        }

        @Override
        public void a(PaymentView mvpView) {
            mvpView.showLoaderWithTitle(titleResId);
        }
    }

    public class CloseScreenCommand extends g2.b_2<PaymentView> {
        public final PaymentStatus status;

        CloseScreenCommand(PaymentStatus status) {
            super("closeScreenWithParams", h2.a_2.class);
            this.status = status;
        }

        @Override
        public void a(PaymentView mvpView) {
            mvpView.closeScreenWithParams(status);
        }
    }

    public class HideLoaderCommand extends g2.b_2<PaymentView> {
        HideLoaderCommand() {
            super("hideLoader", h2.a_2.class);
        }

        @Override
        public void a(PaymentView mvpView) {
            mvpView.hideLoader();
        }
    }

    public class HandleNoConnectionCommand extends g2.b_2<PaymentView> {
        public final String message;

        HandleNoConnectionCommand(String message) {
            super("handleNoConnectionEvent", h2.a_2.class);
            this.message = message;
        }

        @Override
        public void a(PaymentView mvpView) {
            mvpView.handleNoConnectionEvent(message);
        }
    }

    public class HandleRequestErrorCommand extends g2.b_2<PaymentView> {
        public final String errorMessage;

        HandleRequestErrorCommand(String errorMessage) {
            super("handleRequestErrorEvent", h2.a_2.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(PaymentView mvpView) {
            mvpView.handleRequestErrorEvent(errorMessage);
        }
    }

}
