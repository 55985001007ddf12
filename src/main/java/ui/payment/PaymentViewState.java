/*
 * Moxy view state for PaymentView: the presenter calls it as if it were the view, and each call
 * becomes a command that is recorded and then forwarded. Every method builds its command and lets
 * viewCommands record it under the command's strategy. It then calls the same method on each
 * attached view and only afterwards runs afterApply. When no view is attached, the call stops
 * after recording, and the saved commands are replayed when a view attaches. Every command uses
 * AddToEndSingleStrategy, so a new command replaces the queued one of the same kind and goes to
 * the end.
 */
package ui.payment;

import ru.torlenia.models.PaymentStatus;

import app.views.ErrorLoaderViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class PaymentViewState extends ErrorLoaderViewState<PaymentView> implements PaymentView {

    @Override
    public void handleNoConnection(String message) {
        HandleNoConnectionCommand command = new HandleNoConnectionCommand(message);
        // Recorded before delivery, so the command is kept even when no view is attached yet.
        viewCommands.beforeApply(command);

        // views is null or empty while nothing is attached; then nothing is forwarded and
        // afterApply is skipped.
        if (views != null && !views.isEmpty()) {
            for (PaymentView v : views) {
                v.handleNoConnection(message);
            }
            viewCommands.afterApply(command);
        }
    }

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

    @Override
    public void closeScreenWithParams(PaymentStatus status) {
        CloseScreenWithParamsCommand command = new CloseScreenWithParamsCommand(status);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (PaymentView v : views) {
                v.closeScreenWithParams(status);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void handleRequestError(String error) {
        HandleRequestErrorCommand command = new HandleRequestErrorCommand(error);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (PaymentView v : views) {
                v.handleRequestError(error);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showPaymentView(String url) {
        ShowPaymentViewCommand command = new ShowPaymentViewCommand(url);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (PaymentView v : views) {
                v.showPaymentView(url);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoaderWithTitle(int titleId) {
        // Showing the loading title and then the checking title leaves only the checking loader
        // queued, so a view attaching later sees the newer title.
        ShowLoaderCommand command = new ShowLoaderCommand(titleId);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (PaymentView v : views) {
                v.showLoaderWithTitle(titleId);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoader() {
        // HideLoaderCommand is a different kind from ShowLoaderCommand, so a queued show and hide
        // are both kept and replay in queue order.
        HideLoaderCommand command = new HideLoaderCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (PaymentView v : views) {
                v.hideLoader();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Passes a tag and strategy to ViewCommand; apply repeats the view call with the saved
     * argument during replay.
     */
    public class HandleNoConnectionCommand extends ViewCommand<PaymentView> {
        public final String message;

        HandleNoConnectionCommand(String message) {
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.handleNoConnection(message);
        }
    }

    public class HandleRequestErrorCommand extends ViewCommand<PaymentView> {
        public final String errorMessage;

        HandleRequestErrorCommand(String errorMessage) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(PaymentView mvpView){
            mvpView.handleRequestError(errorMessage);
        }
    }

    public class ShowLoaderCommand extends ViewCommand<PaymentView> {
        public final int titleResId;

        ShowLoaderCommand(int titleResId) {
            super("showLoaderWithTitle", AddToEndSingleStrategy.class);
            this.titleResId = titleResId;
        }

        @Override
        public void apply(PaymentView mvpView){
            mvpView.showLoaderWithTitle(titleResId);
        }
    }

    public class HideLoaderCommand extends ViewCommand<PaymentView> {
        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentView mvpView){
            mvpView.hideLoader();
        }
    }

    public class ShowPaymentViewCommand extends ViewCommand<PaymentView> {
        public final String url;

        ShowPaymentViewCommand(String url) {
            super("showPaymentView", AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.showPaymentView(url);
        }
    }

    /**
     * Has no arguments, so replay simply hides the web view again.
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
     * Holds the final PaymentStatus, so a view attaching after the status arrived still receives
     * the close call.
     */
    public class CloseScreenWithParamsCommand extends ViewCommand<PaymentView> {
        public final PaymentStatus status;

        CloseScreenWithParamsCommand(PaymentStatus status) {
            super("closeScreenWithParams", AddToEndSingleStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.closeScreenWithParams(status);
        }
    }
}
