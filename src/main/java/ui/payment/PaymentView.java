/*
 * Screen operations PaymentPresenter calls, plus error and loader callbacks inherited from
 * ErrorLoaderView.
 */
package ui.payment;

import app.views.ErrorLoaderView;

import ru.torlenia.models.PaymentStatus;

public interface PaymentView extends ErrorLoaderView {
    void showPaymentView(String url);
    void hideWebView();
    void showLoaderWithTitle(int titleId);
    void closeScreenWithParams(PaymentStatus status);
}
