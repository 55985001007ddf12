package presenters;

import android.text.TextUtils;

import app.core.FormatUtils;
import app.core.InputValidator;
import app.ui.base.ErrorHandlingFragment;
import app.views.ElsPolicyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.R;
import ru.torlenia.models.ElsTariff;
import ru.torlenia.models.PaymentStatus;
import ru.torlenia.models.insurance.InsurancePremium;
import ru.torlenia.models.insurance.PaymentParamsResponse;
import ru.torlenia.network.apiclient.InsuranceApiClient;
import ru.torlenia.network.events.CreateInsuranceRequestEvent;
import ru.torlenia.viewmodel.ElsOptionViewModel;

/**
 * Payment form for an ELS tariff; the creation request is sent only once every form check passes.
 */
public class ElsPaymentPresenter extends ErrorHandlingFragment<ElsPolicyView> {

    private final InsuranceApiClient insuranceApiClient;
    private final ElsTariff tariff;
    private final String premiumTag = createRequestTag("REQUEST_ELS_PREMIUM");
    private final String createTag = createRequestTag("REQUEST_ELS_CREATE");

    private List<ElsOptionViewModel> options;
    private PaymentParamsResponse paymentParams;
    private InsurancePremium premium;
    private boolean phoneConfirmed;
    private String confirmationCode;

    public ElsPaymentPresenter(final ElsTariff tariff, final InsurancePremium premium, InsuranceApiClient insuranceApiClient) {
        this.tariff = tariff;
        this.premium = premium;
        this.insuranceApiClient = insuranceApiClient;
    }

    private void showOptions(final InsurancePremium premium) {
        getView().showOptions(options, premium);
    }

    private void buildOptions() {
        // Options are recreated on each start, so the list always holds only the tariff row.
        options = new ArrayList<>();
        ElsOptionViewModel elsOptionViewModel = new ElsOptionViewModel(-124, "Тариф «" + tariff.getTitle() + "» (1 год)", tariff.getPrice());
        options.add(0, elsOptionViewModel);
    }

    public void setConfirmationCode(String confirmationCode) {
        this.confirmationCode = confirmationCode;
        getView().showEmptyState();
    }

    public void setPhoneConfirmed(boolean phoneConfirmed) {
        this.phoneConfirmed = phoneConfirmed;
        getView().setSubmitEnabled(phoneConfirmed);
    }

    @Override
    protected void onStart() {
        super.onStart();
        buildOptions();
        showOptions(premium);
    }

    @Subscribe
    public void onEvent(CreateInsuranceRequestEvent event) {
        paymentParams = event.getResponse().getData();
        getView().showPaymentParams(paymentParams);
        getView().hideLoader();
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        // Errors for either of this presenter's request tags are handled here.
        return tag.equals(premiumTag) || tag.equals(createTag);
    }

    public void resetConfirmation() {
        // Clearing the code makes submitEls refuse to send until a new code is set.
        confirmationCode = null;
        getView().showBackScreen();
    }

    public void showPhone(String oldPhone) {
        getView().showPromoCodeError(FormatUtils.formatInn(oldPhone));
    }

    public void submitEls(String lastName, String firstName, String middleName, String email, String phone, boolean policyOrder) {
        // Checks run in this order and only the first failing one is reported; the request goes
        // out only when all pass, including the order flag.
        getView().hideSoftInput();
        if (TextUtils.isEmpty(lastName)) {
            getView().showPaymentForm();
        } else if (TextUtils.isEmpty(firstName)) {
            getView().showRetry();
        } else if (TextUtils.isEmpty(middleName)) {
            getView().showDocuments();
        } else if (!InputValidator.isValidEmail(email)) {
            getView().showSuccess();
        } else if (!phoneConfirmed) {
            getView().setSelectedTab(R.string.common_error_invalid_phone);
        } else if (confirmationCode == null) {
            getView().setSelectedTab(R.string.screen_els_blank_error_phone_not_confirmed);
        } else if (!policyOrder) {
            getView().showPolicyOrder();
        } else {
            getView().showLoader();
            // The promo code is sent only when a premium exists and its promo is valid; otherwise
            // null is sent.
            insuranceApiClient.createElsRequest(createTag, lastName, firstName, middleName, email, phone, confirmationCode, premium != null && premium.isPromoValid() ? premium.getPromoCode() : null, tariff.getId());
        }
    }

    public void onPaymentStatus(PaymentStatus paymentStatus) {
        // COMPLETED reads paymentParams, which is set only by the creation response handler.
        switch (paymentStatus) {
            case COMPLETED:
                getView().showPromoCodeText(paymentParams.getAgreementId());
                break;
            case ERROR:
                getView().clearForm();
                break;
            default:
                break;
        }
    }
}
