/*
 * Declares the calls for an insurance form screen: per-field error flags and hideAllErrors, shown
 * values for birth date, passport issue date, gender, address and insurance dates, the selected
 * options with their total premium, date pickers with limits, and opening of the payment screens.
 * These come on top of ErrorLoaderView's error and loader calls.
 */
package app.insurance.view;

import hirondelle.date4j.DateTime;
import app.views.ErrorLoaderView;

import java.util.List;

import ru.torlenia.models.Gender;
import ru.torlenia.models.insurance.InsurancePremium;
import ru.torlenia.models.insurance.PaymentParamsResponse;
import ru.torlenia.viewmodel.InsuranceOptionViewModel;

public interface InsuranceFormView extends ErrorLoaderView {

    void showPassportNumberError();

    void openBirthDatePicker(DateTime minDate, DateTime maxDate);

    void setRegistrationAddress(String registrationAddress);

    void showBirthDate(DateTime birthDate);

    void showEmailError();

    void setGender(Gender gender);

    void showTermsError();

    void showSelectedDealInfo(List<InsuranceOptionViewModel> options, InsurancePremium totalPremium);

    void showGenderError();

    void showNameError();

    void showPaymentError();

    void hideAllErrors();

    void showPassportIssueDateError();

    void showAddressError();

    void openInsurancePaymentSuccessScreen(String paymentUrl);

    void showPassportIssueDate(DateTime passportIssueDate);

    void setInsuranceDurationDates(DateTime startDate, DateTime endDate);

    /**
     * Takes one date, unlike the birth date and start date pickers, which each take a minimum and
     * a maximum.
     */
    void openPassportIssueDatePicker(DateTime passportIssueDate);

    void showPassportSeriesError();

    void showBirthDateError();

    void openStartDatePicker(DateTime minStartDate, DateTime maxStartDate);

    void openScreenPayment(PaymentParamsResponse response);

    void showPhoneNumberError();
}
