package app.insurance.view;

import date.CalendarDate;
import app.views.ErrorLoaderView;

import java.util.List;

import ru.torlenia.models.Gender;
import ru.torlenia.models.insurance.InsurancePremium;
import ru.torlenia.models.insurance.PaymentParamsResponse;
import ru.torlenia.viewmodel.InsuranceOptionViewModel;

/**
 * View contract for the insurance form. InsuranceFormViewState implements it by forwarding each
 * call to the attached views and wrapping it in a command. Methods added here need a matching
 * forwarding method and command class there.
 */
public interface InsuranceFormView extends ErrorLoaderView {

    void showPassportNumberError();

    void openBirthDatePicker(CalendarDate minDate, CalendarDate maxDate);

    void setRegistrationAddress(String registrationAddress);

    void showBirthDate(CalendarDate birthDate);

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

    void showPassportIssueDate(CalendarDate passportIssueDate);

    void setInsuranceDurationDates(CalendarDate startDate, CalendarDate endDate);

    void openPassportIssueDatePicker(CalendarDate passportIssueDate);

    void showPassportSeriesError();

    void showBirthDateError();

    /**
     * Parameter names differ from the state class, which calls them minDate and maxDate; only the
     * argument order carries meaning.
     */
    void openStartDatePicker(CalendarDate minStartDate, CalendarDate maxStartDate);

    void openScreenPayment(PaymentParamsResponse response);

    void showPhoneNumberError();
}
