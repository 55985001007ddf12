/*
 * Moxy view state for PaymentView: each call is recorded as a command and applied to the attached
 * views, so a view that attaches later can be brought to the same state from the queued commands.
 * Every command uses AddToEndSingleStrategy, which drops an earlier queued command of the same
 * kind, so only the latest loader title, payment URL and so on are kept.
 */
package payment;

import ru.torlenia.models.PaymentStatus;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Forwards every PaymentView call as a command object. Each method keeps one order: build the
 * command, pass it to viewCommands.beforeApply, then, only when views holds at least one view, call each view and finish
 * with viewCommands.afterApply. With no view attached, only viewCommands.beforeApply runs. A new PaymentView method needs a method and a
 * command class in this same shape.
 */
public class PaymentViewDispatcher extends MvpViewState<PaymentView> implements PaymentView {

    /**
     * The URL is captured in the command, so a view attached after this call gets the same page.
     */
    @Override
    public void showPaymentView(String url) {
        ShowPaymentViewCommand command = new ShowPaymentViewCommand(url);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (PaymentView v : views) {
                v.showPaymentView(url);
            }
            // afterApply is the strategy's hook after delivery; with AddToEndSingleStrategy the
            // command stays queued for views that attach later.
            viewCommands.afterApply(command);
        }
    }

    /**
     * hideWebView and showPaymentView are separate commands, so both stay queued and are applied
     * in call order.
     */
    @Override
    public void hideWebView() {
        HideWebViewCommand command = new HideWebViewCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (PaymentView v : views) {
                v.hideWebView();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * A second call replaces the queued loader command, so a new view shows only the latest title,
     * for example the checking title after finishPayment instead of the page loading one.
     */
    @Override
    public void showLoaderWithTitle(int titleResId) {
        ShowLoaderCommand command = new ShowLoaderCommand(titleResId);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (PaymentView v : views) {
                v.showLoaderWithTitle(titleResId);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * The final status stays in the queue, so a view attached after the result still gets
     * closeScreenWithParams.
     */
    @Override
    public void closeScreenWithParams(PaymentStatus status) {
        CloseScreenCommand command = new CloseScreenCommand(status);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (PaymentView v : views) {
                v.closeScreenWithParams(status);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * hideLoader and the two handlers below come from BaseView, not PaymentView, and follow the
     * same command pattern.
     */
    @Override
    public void hideLoader() {
        HideLoaderCommand command = new HideLoaderCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (PaymentView v : views) {
                v.hideLoader();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void handleNoConnectionEvent(String s) {
        HandleNoConnectionCommand command = new HandleNoConnectionCommand(s);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (PaymentView v : views) {
                v.handleNoConnectionEvent(s);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void handleRequestErrorEvent(String errorMessage) {
        HandleRequestErrorCommand command = new HandleRequestErrorCommand(errorMessage);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (PaymentView v : views) {
                v.handleRequestErrorEvent(errorMessage);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Each command captures its arguments in final fields at creation, so apply(mvpView) always
     * applies the values the dispatcher method received.
     */
    public class ShowPaymentViewCommand extends ViewCommand<PaymentView> {
        public final String url;

        ShowPaymentViewCommand(String url) {
            // The first argument is the command tag, here the method name; the strategy class
            // decides how the queue treats repeats.
            super("showPaymentView", AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.showPaymentView(url);
        }
    }

    /**
     * Commands without arguments simply repeat the bare call.
     */
    public class HideWebViewCommand extends ViewCommand<PaymentView> {
        HideWebViewCommand() {
            super("hideWebView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.hideWebView();
        }
    }

    /**
     * titleResId is a string resource id, passed unchanged to showLoaderWithTitle.
     */
    public class ShowLoaderCommand extends ViewCommand<PaymentView> {
        public final int titleResId;

        ShowLoaderCommand(int titleResId) {
            super("showLoaderWithTitle", AddToEndSingleStrategy.class);
            this.titleResId = titleResId;
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.showLoaderWithTitle(titleResId);
        }
    }

    /**
     * Applying this to a re-created view closes the screen again with the same status.
     */
    public class CloseScreenCommand extends ViewCommand<PaymentView> {
        public final PaymentStatus status;

        CloseScreenCommand(PaymentStatus status) {
            super("closeScreenWithParams", AddToEndSingleStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.closeScreenWithParams(status);
        }
    }

    /**
     * This is a different command from the loader one, so hiding does not remove a queued
     * showLoaderWithTitle; both are applied in order.
     */
    public class HideLoaderCommand extends ViewCommand<PaymentView> {
        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.hideLoader();
        }
    }

    public class HandleNoConnectionCommand extends ViewCommand<PaymentView> {
        public final String message;

        HandleNoConnectionCommand(String message) {
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.handleNoConnectionEvent(message);
        }
    }

    /**
     * Stores the error text so a later view shows the same error.
     */
    public class HandleRequestErrorCommand extends ViewCommand<PaymentView> {
        public final String errorMessage;

        HandleRequestErrorCommand(String errorMessage) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.handleRequestErrorEvent(errorMessage);
        }
    }

}
