/*
 * Screen contract for the payment flow: the payment page, a loader, and closing with a final
 * status.
 */
package payment;

import ui.profile.BaseView;

import ru.torlenia.models.PaymentStatus;

public interface PaymentView extends BaseView {

    void showPaymentView(String url);

    void hideWebView();

    void showLoaderWithTitle(int titleResId);

    void closeScreenWithParams(PaymentStatus status);

}
