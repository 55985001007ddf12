/*
 * Runs a web payment and then polls for its outcome. onFirstViewAttach shows the payment page,
 * finishPayment submits the page's XML result, and a PaymentFinishedEvent starts a status check.
 * Each CheckPaymentStatusEvent either closes the screen with COMPLETED or ERROR or schedules
 * another check.
 */
package payment;

import android.os.Handler;

import org.greenrobot.eventbus.Subscribe;

import app.ui.base.EventBusErrorPresenter;

import ru.torlenia.R;
import ru.torlenia.models.CheckPaymentStatusResponse;
import ru.torlenia.models.PaymentStatus;
import ru.torlenia.models.insurance.PaymentParamsResponse;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.CheckPaymentStatusEvent;
import ru.torlenia.network.events.PaymentFinishedEvent;

public class PaymentPresenter extends EventBusErrorPresenter<PaymentView> {

    /**
     * Wait before each repeated status check: 5 seconds per PENDING answer.
     */
    private final int pollDelayMs = 5000;
    /**
     * Tags mark the two requests this presenter issues; shouldHandleError uses them to pick which
     * errors it handles.
     */
    private final String finishPaymentRequest = createRequestTag("REQUEST_FINISH_PAYMENT");
    private final String paymentStatusRequest = createRequestTag("REQUEST_PAYMENT_STATUS");
    private final PaymentParamsResponse paymentParams;

    private final MedApiClient apiClient = MedApiClient.getInstance();
    /**
     * new Handler() binds to the looper of the thread that builds the presenter, so the delayed
     * check runs on that thread.
     */
    private final Handler handler = new Handler();

    public PaymentPresenter(PaymentParamsResponse paymentParams) {
        this.paymentParams = paymentParams;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showLoaderWithTitle(R.string.screen_payment_title_page_loading);
        getViewState().showPaymentView(paymentParams.getPaymentUrl());
    }

    @Override
    protected boolean shouldHandleError(String requestTag) {
        return requestTag.equals(finishPaymentRequest) ||
                requestTag.equals(paymentStatusRequest);
    }

    public void finishPayment(String xmlRequest) {
        // Hides the page first so the user sees only the checking loader while the result is
        // submitted.
        getViewState().hideWebView();
        getViewState().showLoaderWithTitle(R.string.payment_checking);
        apiClient.finishPayment(finishPaymentRequest, xmlRequest);
    }

    @Subscribe
    public void onEvent(PaymentFinishedEvent event) {
        apiClient.checkPaymentStatus(paymentStatusRequest, paymentParams.getPaymentUid());
    }

    @Subscribe
    public void onEvent(CheckPaymentStatusEvent event) {
        CheckPaymentStatusResponse response = event.getResponse().getData();
        // Statuses other than these three cases cause no action.
        switch (response.getStatus()) {
            case COMPLETED:
                getViewState().closeScreenWithParams(PaymentStatus.COMPLETED);
                break;
            case ERROR:
                getViewState().closeScreenWithParams(PaymentStatus.ERROR);
                break;
            case PENDING:
                // Payment is still being processed: ask for the status again later
                handler.postDelayed(this::requestPaymentStatus, pollDelayMs);
                break;
        }
    }

    /**
     * Repeats the status request issued after PaymentFinishedEvent, with the same tag and payment
     * UID.
     */
    private void requestPaymentStatus() {
        apiClient.checkPaymentStatus(paymentStatusRequest, paymentParams.getPaymentUid());
    }
}
