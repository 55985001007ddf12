/*
 * Runs the ELS insurance purchase form. On the first attach it builds a single tariff option and
 * shows it with the given premium. submitEls checks the form fields in a fixed order and then
 * sends a create request. The CreateInsuranceRequestEvent reply stores the payment parameters and
 * opens payment. Phone state arrives through setPhoneConfirmed, setConfirmationCode and
 * resetConfirmation and gates submission. onPaymentStatus later reads the stored payment
 * parameters to open the success screen.
 */
package presenters;

import android.text.TextUtils;

import app.core.FormatUtils;
import app.core.InputValidator;
import app.ui.base.ErrorHandlingPresenter;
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

public class ElsPaymentPresenter extends ErrorHandlingPresenter<ElsPolicyView> {

    private final InsuranceApiClient insuranceApiClient;
    private final ElsTariff tariff;
    /**
     * These are this presenter's request tags; shouldHandleTag lets the base error handling react
     * only to these two.
     */
    private final String premiumTag = createRequestTag("REQUEST_ELS_PREMIUM");
    private final String createTag = createRequestTag("REQUEST_ELS_CREATE");

    private List<ElsOptionViewModel> options;
    /**
     * Set only by the create-request response and null before it. A COMPLETED status reads its
     * agreement id.
     */
    private PaymentParamsResponse paymentParams;
    private InsurancePremium premium;
    private boolean phoneConfirmed;
    /**
     * Null means no confirmation code is held, and submitEls refuses to send until one is set.
     */
    private String confirmationCode;

    public ElsPaymentPresenter(final ElsTariff tariff, final InsurancePremium premium, InsuranceApiClient insuranceApiClient) {
        this.tariff = tariff;
        this.premium = premium;
        this.insuranceApiClient = insuranceApiClient;
    }

    private void showOptions(final InsurancePremium premium) {
        getViewState().showOptions(options, premium);
    }

    private void buildOptions() {
        options = new ArrayList<>();
        // The option list holds just this one entry, labelled from the tariff title and priced
        // from the tariff.
        ElsOptionViewModel elsOptionViewModel = new ElsOptionViewModel(-124, "Тариф «" + tariff.getTitle() + "» (1 год)", tariff.getPrice());
        options.add(0, elsOptionViewModel);
    }

    public void setConfirmationCode(String confirmationCode) {
        this.confirmationCode = confirmationCode;
        getViewState().setStatePhoneConfirmed();
    }

    public void setPhoneConfirmed(boolean phoneConfirmed) {
        this.phoneConfirmed = phoneConfirmed;
        getViewState().setStatePhoneValid(phoneConfirmed);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        buildOptions();
        showOptions(premium);
    }

    @Subscribe
    public void onEvent(CreateInsuranceRequestEvent event) {
        paymentParams = event.getResponse().getData();
        getViewState().openScreenPayment(paymentParams);
        getViewState().hideLoader();
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        return tag.equals(premiumTag) || tag.equals(createTag);
    }

    public void resetConfirmation() {
        confirmationCode = null;
        getViewState().setStatePhoneConfirmationCancelled();
    }

    public void showPhone(String oldPhone) {
        getViewState().openScreenConfirmPhone(FormatUtils.formatInn(oldPhone));
    }

    public void submitEls(String lastName, String firstName, String middleName, String email, String phone, boolean policyOrder) {
        getViewState().hideKeyboard();
        // The checks run in this order and only the first failure is reported. For example, an
        // empty middle name together with a bad email shows only the patronymic error. The
        // keyboard is hidden in every case.
        if (TextUtils.isEmpty(lastName)) {
            getViewState().showErrorLastName();
        } else if (TextUtils.isEmpty(firstName)) {
            getViewState().showErrorFirstName();
        } else if (TextUtils.isEmpty(middleName)) {
            getViewState().showErrorPatronymic();
        } else if (!InputValidator.isValidEmail(email)) {
            getViewState().showErrorEmail();
        } else if (!phoneConfirmed) {
            getViewState().showErrorPhoneNumber(R.string.common_error_invalid_phone);
        } else if (confirmationCode == null) {
            getViewState().showErrorPhoneNumber(R.string.screen_els_blank_error_phone_not_confirmed);
        } else if (!policyOrder) {
            getViewState().showErrorTerms();
        } else {
            getViewState().showLoader();
            // The promo code is sent only when a premium exists and reports its promo as valid;
            // otherwise null is passed.
            insuranceApiClient.createElsRequest(createTag, lastName, firstName, middleName, email, phone, confirmationCode, premium != null && premium.isPromoValid() ? premium.getPromoCode() : null, tariff.getId());
        }
    }

    public void onPaymentStatus(PaymentStatus paymentStatus) {
        // Statuses other than COMPLETED and ERROR are ignored.
        switch (paymentStatus) {
            case COMPLETED:
                getViewState().openScreenInsurancePaymentSuccess(paymentParams.getAgreementId());
                break;
            case ERROR:
                getViewState().showErrorPayment();
                break;
            default:
                break;
        }
    }
}
