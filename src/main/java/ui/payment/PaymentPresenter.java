/*
 * Drives a payment screen. On first attach it shows a loader and the payment page URL, and
 * finishPayment(url) hides that page and sends the finish call. Finishing and status checks run
 * through MedApiClient under two request tags, and their results return as EventBus events. A
 * PaymentFinishedEvent starts a status check. Each PENDING answer schedules another check after
 * pollDelayMs, until COMPLETED or ERROR closes the screen.
 */
package ui.payment;

import android.os.Handler;

import app.ui.base.ErrorHandlingPresenter;

import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.R;
import ru.torlenia.models.CheckPaymentStatusResponse;
import ru.torlenia.models.PaymentStatus;
import ru.torlenia.models.insurance.PaymentParamsResponse;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.CheckPaymentStatusEvent;
import ru.torlenia.network.events.PaymentFinishedEvent;

public class PaymentPresenter extends ErrorHandlingPresenter<PaymentView> {

    private final String finishPaymentTag;
    private final String paymentStatusTag;
    private final PaymentParamsResponse paymentParams;
    /**
     * Five seconds pass between a PENDING answer and the next status request, so three PENDING
     * answers delay the outcome by about 15 seconds.
     */
    private final int pollDelayMs = 5000;
    private final MedApiClient apiClient;
    private final Handler handler;

    public PaymentPresenter(PaymentParamsResponse paymentParams) {
        this.finishPaymentTag = createRequestTag("REQUEST_FINISH_PAYMENT");
        this.paymentStatusTag = createRequestTag("REQUEST_PAYMENT_STATUS");
        this.apiClient = MedApiClient.getInstance();
        // The no-argument Handler binds to the Looper of the constructing thread, so the presenter
        // must be created on a thread that has one; the delayed polls run there.
        this.handler = new Handler();
        this.paymentParams = paymentParams;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        getViewState().showLoaderWithTitle(R.string.screen_payment_title_page_loading);
        getViewState().showPaymentView(this.paymentParams.getPaymentUrl());
    }

    @Subscribe
    public void onEvent(PaymentFinishedEvent event) {
        apiClient.checkPaymentStatus(paymentStatusTag, paymentParams.getPaymentUid());
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        // Reports only this presenter's two request tags as its own.
        return tag.equals(finishPaymentTag) || tag.equals(paymentStatusTag);
    }

    private void requestPaymentStatus() {
        apiClient.checkPaymentStatus(paymentStatusTag, paymentParams.getPaymentUid());
    }

    public void finishPayment(String url) {
        getViewState().hideWebView();
        getViewState().showLoaderWithTitle(R.string.payment_checking);
        apiClient.finishPayment(finishPaymentTag, url);
    }

    @Subscribe
    public void onEvent(CheckPaymentStatusEvent event) {
        CheckPaymentStatusResponse response = event.getResponse().getData();
        switch (response.getStatus()) {
            case PENDING:
                // Polls again after the delay. Any status other than these three is ignored and
                // ends the polling.
                handler.postDelayed(this::requestPaymentStatus, pollDelayMs);
                break;
            case COMPLETED:
                getViewState().closeScreenWithParams(PaymentStatus.COMPLETED);
                break;
            case ERROR:
                getViewState().closeScreenWithParams(PaymentStatus.ERROR);
                break;
        }
    }
}
