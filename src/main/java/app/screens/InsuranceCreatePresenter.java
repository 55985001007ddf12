/*
 * Drives the policy form for a given tariff. It holds the dates and details the user picks, shows
 * the deal summary on first attach, checks the fields in a fixed order on submit, and sends one
 * create request tagged with insuranceCreateTag. The reply comes back as a
 * CreateInsuranceRequestEvent, which stores the payment parameters and opens payment.
 * handlePaymentStatus later reads those same parameters, so it relies on that event having arrived
 * first.
 */
package app.screens;

import android.text.TextUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import app.ui.base.ErrorHandlingPresenter;
import app.core.CollectionUtils;
import app.core.InputValidator;
import app.core.ResourceHelper;
import app.insurance.view.InsuranceFormView;

import hirondelle.date4j.DateTime;

import app.repository.CycleSettingsSource;

import ru.torlenia.R;
import ru.torlenia.models.Gender;
import ru.torlenia.models.PaymentStatus;
import ru.torlenia.models.RegistrationAddress;
import ru.torlenia.models.insurance.InsurancePremium;
import ru.torlenia.models.insurance.InsuranceTariff;
import ru.torlenia.models.insurance.Insurer;
import ru.torlenia.models.insurance.PaymentParamsResponse;
import ru.torlenia.network.apiclient.InsuranceApiClient;
import ru.torlenia.network.events.CreateInsuranceRequestEvent;
import ru.torlenia.viewmodel.InsuranceOptionViewModel;

public class InsuranceCreatePresenter extends ErrorHandlingPresenter<InsuranceFormView> {

    private final ResourceHelper resources;
    /**
     * Attached to the create call and matched in shouldHandleTag, so only error responses for this
     * request are handled here.
     */
    private final String insuranceCreateTag = createRequestTag("REQUEST_INSURANCE_CREATE");
    private final InsuranceApiClient insuranceApiClient = InsuranceApiClient.getInstance();
    private final InsuranceTariff tariff;
    private final InsurancePremium premium;
    private final CycleSettingsSource userInfo;
    /**
     * Computed once in the constructor from the options passed in, and sent with the create
     * request as the option list.
     */
    private final List<Integer> optionIds;
    private final float finalPrice;
    private DateTime firstPhoto;
    private DateTime secondPhoto;
    private PaymentParamsResponse paymentParams;
    /**
     * Starts as NO_SELECTED, which submitRequest rejects with a gender error until setGender picks
     * a real value.
     */
    private Gender gender = Gender.NO_SELECTED;
    private DateTime passportPhotoA;
    private DateTime passportPhotoB;
    private RegistrationAddress registrationAddress;
    private List<InsuranceOptionViewModel> options;

    public InsuranceCreatePresenter(
            ResourceHelper resources, CycleSettingsSource userInfo, InsuranceTariff tariff,
            InsurancePremium premium, List<InsuranceOptionViewModel> insuranceOptions
    ) {

        this.resources = resources;
        this.userInfo = userInfo;
        this.tariff = tariff;
        this.premium = premium;
        this.options = insuranceOptions;
        this.optionIds = CollectionUtils.getIds(insuranceOptions);
        // Both period dates start from the CycleSettingsSource defaults and are shown on first
        // attach; setPassportPhoto replaces them later.
        passportPhotoA = userInfo.getWeekFromToday();
        passportPhotoB = userInfo.getDefaultEndDate();

        float finalPrice = 0f;
        if (CollectionUtils.isNotEmpty(options)) {
            for (InsuranceOptionViewModel model : options) {
                finalPrice += model.getDiscount();
            }
        }
        this.finalPrice = tariff.getPrice() + finalPrice;
    }

    private void showPremium(InsurancePremium premium) {
        getViewState().showSelectedDealInfo(options, premium);
    }

    /**
     * Inserts at index 0 a row for the fixed insurer, priced at the tariff price, and makes the
     * given list the presenter's options, so showPremium lists that row first. The list passed in
     * is changed in place.
     */
    private void addIngosstrakhOption(List<InsuranceOptionViewModel> options) {
        InsuranceOptionViewModel ingosstrakhOption = new InsuranceOptionViewModel(
                -123,
                resources.getString(R.string.ingosstrakh_title_insurance),
                null, tariff.getPrice(), -1
        );

        this.options = options;
        this.options.add(0, ingosstrakhOption);
    }

    public void showSecondPhoto() {
        getViewState().openPassportIssueDatePicker(secondPhoto);
    }

    public void setSecondPhoto(DateTime date) {
        this.secondPhoto = date;
        getViewState().showPassportIssueDate(date);
    }

    /**
     * Only COMPLETED and ERROR get a reaction; any other status does nothing. COMPLETED reads
     * paymentParams, which only the create response event sets.
     */
    public void handlePaymentStatus(PaymentStatus status) {
        switch (status) {
            case COMPLETED:
                getViewState().openInsurancePaymentSuccessScreen(paymentParams.getAgreementId());
                break;
            case ERROR:
                getViewState().showPaymentError();
                break;
        }
    }

    public void setRegistrationAddress(RegistrationAddress model) {
        this.registrationAddress = model;
        getViewState().setRegistrationAddress(model.getFullAddress());
    }

    public void requestPhotoPath() {
        getViewState().openStartDatePicker(
                userInfo.getMaxCycleDate(),
                passportPhotoA
        );
    }

    /**
     * The second date is always derived from the chosen first one through getStartDateFrom, so the
     * user sets only the start and the view receives both dates.
     */
    public void setPassportPhoto(DateTime date) {
        this.passportPhotoA = date;
        this.passportPhotoB = userInfo.getStartDateFrom(date);
        getViewState().setInsuranceDurationDates(passportPhotoA, passportPhotoB);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setInsuranceDurationDates(passportPhotoA, passportPhotoB);
        // The order matters: the extra row must already be in options before showPremium hands
        // options to the view.
        addIngosstrakhOption(options);
        showPremium(premium);
    }

    @Subscribe
    public void onEvent(CreateInsuranceRequestEvent event) {
        paymentParams = event.getResponse().getData();
        getViewState().openScreenPayment(paymentParams);
        getViewState().hideLoader();
    }

    @Override
    protected boolean shouldHandleTag(String requestTag) {
        return requestTag.equals(insuranceCreateTag);
    }

    public void showUserPhoto() {
        getViewState().openBirthDatePicker(userInfo.getMinBirthDate(), firstPhoto);
    }

    public void setFirstPhoto(DateTime date) {
        this.firstPhoto = date;
        getViewState().showBirthDate(firstPhoto);
    }

    /**
     * hideAllErrors first clears earlier errors. The fields are then checked top to bottom, and
     * only the first failure is shown: an empty name combined with a bad email shows only the name
     * error. The loader is shown and the request sent only when all ten checks pass.
     */
    public void submitRequest(
            String userName, String passportSeries, String passportNumber, String email,
            String formattedPhone, boolean isPhoneValid, boolean isTermsAgreed
    ) {

        getViewState().hideAllErrors();

        if (TextUtils.isEmpty(userName)) {
            getViewState().showNameError();
        } else if (firstPhoto == null) {
            getViewState().showBirthDateError();
        } else if (gender.equals(Gender.NO_SELECTED)) {
            getViewState().showGenderError();
        } else if (!InputValidator.isFourDigitCode(passportSeries)) {
            getViewState().showPassportSeriesError();
        } else if (!InputValidator.isSixDigitCode(passportNumber)) {
            getViewState().showPassportNumberError();
        } else if (secondPhoto == null) {
            getViewState().showPassportIssueDateError();
        } else if (registrationAddress == null) {
            getViewState().showAddressError();
        } else if (!InputValidator.isValidEmail(email)) {
            getViewState().showEmailError();
        } else if (!isPhoneValid) {
            getViewState().showPhoneNumberError();
        } else if (!isTermsAgreed) {
            getViewState().showTermsError();
        } else {
            getViewState().showLoader();
            // The promo code is sent only when a premium exists and reports it valid; otherwise
            // null goes out. The period comes from passportPhotoA and passportPhotoB, and the
            // other dates come from the pickers.
            insuranceApiClient.createInsuranceRequest(
                    insuranceCreateTag,
                    Insurer.INGOSSTRAKH,
                    passportPhotoA, passportPhotoB,
                    userName,
                    firstPhoto,
                    gender,
                    passportSeries, passportNumber,
                    secondPhoto,
                    email,
                    formattedPhone,
                    registrationAddress,
                    premium != null && premium.isPromoValid() ? premium.getPromoCode() : null,
                    tariff.getId(),
                    optionIds
            );
        }
    }

    /**
     * Maps the view's id to a Gender and echoes it back, so the view shows the value that
     * submitRequest will validate.
     */
    public void setGender(int genderId) {
        this.gender = Gender.getById(genderId);
        getViewState().setGender(gender);
    }
}
