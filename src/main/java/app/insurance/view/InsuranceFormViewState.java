package app.insurance.view;

import date.CalendarDate;

import java.util.List;
import java.util.Set;

import ru.torlenia.models.Gender;
import ru.torlenia.models.insurance.InsurancePremium;
import ru.torlenia.models.insurance.PaymentParamsResponse;
import ru.torlenia.viewmodel.InsuranceOptionViewModel;

/**
 * Implements InsuranceFormView by wrapping each call in a command object. Every method builds the
 * command and hands it to a.b. It then forwards the call with the same arguments to every view in
 * b, and only after that hands the same command to a.a. Each nested command's a(view) repeats that
 * one view call with the arguments it stored. Adding a method to InsuranceFormView therefore needs
 * both a forwarding method here and a matching command class.
 */
public class InsuranceFormViewState extends s1.a_2<InsuranceFormView> implements InsuranceFormView {

    @Override
    public void handleNoConnection(String message) {
        // The message is captured in the command before any view sees it, so the command and the
        // live views get the same value.
        HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(message);
        // a.b receives the command even when no view is attached, because it runs before the
        // emptiness check below.
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        // With b null or empty, nothing is forwarded and a.a is never called for this command;
        // only a.b has seen it.
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.handleNoConnection(message);
            }
            // a.a runs only after every view in b has handled the call, never before.
            a.a(command);
        }
    }

    @Override
    public void showPassportNumberError() {
        ShowErrorPassportNumberCommand command = new ShowErrorPassportNumberCommand();
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.showPassportNumberError();
            }
            a.a(command);
        }
    }

    @Override
    public void openBirthDatePicker(CalendarDate minDate, CalendarDate maxDate) {
        // minDate and maxDate are passed through unchanged and in this order. Nothing here checks
        // that minDate precedes maxDate or that either is non-null.
        OpenBirthDatePickerCommand command = new OpenBirthDatePickerCommand(minDate, maxDate);
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.openBirthDatePicker(minDate, maxDate);
            }
            a.a(command);
        }
    }

    @Override
    public void setRegistrationAddress(String registrationAddress) {
        SetRegistrationAddressCommand command = new SetRegistrationAddressCommand(registrationAddress);
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.setRegistrationAddress(registrationAddress);
            }
            a.a(command);
        }
    }

    @Override
    public void showBirthDate(CalendarDate birthDate) {
        ShowBirthDateCommand command = new ShowBirthDateCommand(birthDate);
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.showBirthDate(birthDate);
            }
            a.a(command);
        }
    }

    @Override
    public void showEmailError() {
        ShowErrorEmailCommand command = new ShowErrorEmailCommand();
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.showEmailError();
            }
            a.a(command);
        }
    }

    @Override
    public void setGender(Gender gender) {
        SetGenderCommand command = new SetGenderCommand(gender);
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.setGender(gender);
            }
            a.a(command);
        }
    }

    @Override
    public void showTermsError() {
        ShowErrorTermsCommand command = new ShowErrorTermsCommand();
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.showTermsError();
            }
            a.a(command);
        }
    }

    @Override
    public void handleRequestError(String errorMessage) {
        HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(errorMessage);
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.handleRequestError(errorMessage);
            }
            a.a(command);
        }
    }

    @Override
    public void showSelectedDealInfo(List<InsuranceOptionViewModel> options, InsurancePremium totalPremium) {
        // The options list is stored by reference in the command, so the command and the views see
        // the same list object.
        ShowSelectedDealInfoCommand command = new ShowSelectedDealInfoCommand(options, totalPremium);
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.showSelectedDealInfo(options, totalPremium);
            }
            a.a(command);
        }
    }

    @Override
    public void showLoader() {
        ShowLoaderCommand command = new ShowLoaderCommand();
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.showLoader();
            }
            a.a(command);
        }
    }

    @Override
    public void showGenderError() {
        ShowErrorGenderCommand command = new ShowErrorGenderCommand();
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.showGenderError();
            }
            a.a(command);
        }
    }

    @Override
    public void showNameError() {
        ShowErrorNameCommand command = new ShowErrorNameCommand();
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.showNameError();
            }
            a.a(command);
        }
    }

    @Override
    public void showPaymentError() {
        ShowErrorPaymentCommand command = new ShowErrorPaymentCommand();
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.showPaymentError();
            }
            a.a(command);
        }
    }

    @Override
    public void hideAllErrors() {
        // hideAllErrors goes through the same a.b, forward, a.a sequence as the single-field error
        // methods. This class keeps no error state of its own.
        HideAllErrorsCommand command = new HideAllErrorsCommand();
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.hideAllErrors();
            }
            a.a(command);
        }
    }

    @Override
    public void showPassportIssueDateError() {
        ShowErrorPassportIssueDateCommand command = new ShowErrorPassportIssueDateCommand();
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.showPassportIssueDateError();
            }
            a.a(command);
        }
    }

    @Override
    public void showAddressError() {
        ShowErrorAddressCommand command = new ShowErrorAddressCommand();
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.showAddressError();
            }
            a.a(command);
        }
    }

    @Override
    public void openInsurancePaymentSuccessScreen(String paymentUrl) {
        // The value passed as paymentUrl is stored in the command's field named message.
        OpenScreenInsurancePaymentSuccessCommand command = new OpenScreenInsurancePaymentSuccessCommand(paymentUrl);
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.openInsurancePaymentSuccessScreen(paymentUrl);
            }
            a.a(command);
        }
    }

    @Override
    public void showPassportIssueDate(CalendarDate passportIssueDate) {
        ShowPassportIssueDateCommand command = new ShowPassportIssueDateCommand(passportIssueDate);
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.showPassportIssueDate(passportIssueDate);
            }
            a.a(command);
        }
    }

    @Override
    public void setInsuranceDurationDates(CalendarDate startDate, CalendarDate endDate) {
        // startDate and endDate are forwarded in the same order. Nothing here checks that
        // startDate comes first.
        SetInsuranceDurationDatesCommand command = new SetInsuranceDurationDatesCommand(startDate, endDate);
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.setInsuranceDurationDates(startDate, endDate);
            }
            a.a(command);
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderCommand command = new HideLoaderCommand();
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.hideLoader();
            }
            a.a(command);
        }
    }

    @Override
    public void openPassportIssueDatePicker(CalendarDate passportIssueDate) {
        OpenPassportIssueDatePickerCommand command = new OpenPassportIssueDatePickerCommand(passportIssueDate);
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.openPassportIssueDatePicker(passportIssueDate);
            }
            a.a(command);
        }
    }

    @Override
    public void showPassportSeriesError() {
        ShowErrorPassportSeriesCommand command = new ShowErrorPassportSeriesCommand();
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.showPassportSeriesError();
            }
            a.a(command);
        }
    }

    @Override
    public void showBirthDateError() {
        ShowErrorBirthDateCommand command = new ShowErrorBirthDateCommand();
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.showBirthDateError();
            }
            a.a(command);
        }
    }

    @Override
    public void openStartDatePicker(CalendarDate minDate, CalendarDate maxDate) {
        OpenStartDatePickerCommand command = new OpenStartDatePickerCommand(minDate, maxDate);
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.openStartDatePicker(minDate, maxDate);
            }
            a.a(command);
        }
    }

    @Override
    public void openScreenPayment(PaymentParamsResponse response) {
        // The response object is forwarded and stored as given; it is not inspected here.
        OpenScreenPaymentCommand command = new OpenScreenPaymentCommand(response);
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.openScreenPayment(response);
            }
            a.a(command);
        }
    }

    @Override
    public void showPhoneNumberError() {
        ShowErrorPhoneNumberCommand command = new ShowErrorPhoneNumberCommand();
        a.b(command);
        Set<InsuranceFormView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : b) {
                view.showPhoneNumberError();
            }
            a.a(command);
        }
    }

    /**
     * Every command passes a string tag and one of t1.a_2 or t1.c_2 to the s1.b_2 constructor.
     * Here the tag is "showErrorPassportNumber" while the view method is showPassportNumberError.
     * All error-command tags put "Error" before the field name, so search by tag, not by method
     * name.
     */
    public class ShowErrorPassportNumberCommand extends s1.b_2<InsuranceFormView> {

        ShowErrorPassportNumberCommand() {
            super("showErrorPassportNumber", t1.a_2.class);
        }

        /**
         * Re-issues the call on the given view. It takes no arguments, so running it on several
         * views gives each the same call.
         */
        @Override
        public void a(InsuranceFormView view) {
            view.showPassportNumberError();
        }
    }

    /**
     * Picker and screen-opening commands pass t1.c_2: this one, OpenScreenPayment,
     * OpenScreenInsurancePaymentSuccess, OpenStartDatePicker and OpenPassportIssueDatePicker.
     * Every other command in this class passes t1.a_2. A new command should follow the group it
     * resembles.
     */
    public class OpenBirthDatePickerCommand extends s1.b_2<InsuranceFormView> {

        /**
         * Fields are final and set once in the constructor, so a command always re-issues the
         * arguments it was built with.
         */
        public final CalendarDate minDate;
        public final CalendarDate maxDate;

        OpenBirthDatePickerCommand(CalendarDate minDate, CalendarDate maxDate) {
            super("openBirthDatePicker", t1.c_2.class);
            this.minDate = minDate;
            this.maxDate = maxDate;
        }

        @Override
        public void a(InsuranceFormView view) {
            view.openBirthDatePicker(minDate, maxDate);
        }
    }

    public class SetRegistrationAddressCommand extends s1.b_2<InsuranceFormView> {

        public final String registrationAddress;

        SetRegistrationAddressCommand(String registrationAddress) {
            super("setRegistrationAddress", t1.a_2.class);
            this.registrationAddress = registrationAddress;
        }

        @Override
        public void a(InsuranceFormView view) {
            view.setRegistrationAddress(registrationAddress);
        }
    }

    public class ShowBirthDateCommand extends s1.b_2<InsuranceFormView> {

        public final CalendarDate birthDate;

        ShowBirthDateCommand(CalendarDate birthDate) {
            super("showBirthDate", t1.a_2.class);
            this.birthDate = birthDate;
        }

        @Override
        public void a(InsuranceFormView view) {
            view.showBirthDate(birthDate);
        }
    }

    public class ShowErrorEmailCommand extends s1.b_2<InsuranceFormView> {

        ShowErrorEmailCommand() {
            super("showErrorEmail", t1.a_2.class);
        }

        @Override
        public void a(InsuranceFormView view) {
            view.showEmailError();
        }
    }

    public class SetGenderCommand extends s1.b_2<InsuranceFormView> {

        public final Gender gender;

        SetGenderCommand(Gender gender) {
            super("setGender", t1.a_2.class);
            this.gender = gender;
        }

        @Override
        public void a(InsuranceFormView view) {
            view.setGender(gender);
        }
    }

    public class ShowErrorTermsCommand extends s1.b_2<InsuranceFormView> {

        ShowErrorTermsCommand() {
            super("showErrorTerms", t1.a_2.class);
        }

        @Override
        public void a(InsuranceFormView view) {
            view.showTermsError();
        }
    }

    public class SetInsuranceDurationDatesCommand extends s1.b_2<InsuranceFormView> {

        public final CalendarDate startDate;
        public final CalendarDate endDate;

        SetInsuranceDurationDatesCommand(CalendarDate startDate,
                                         CalendarDate endDate) {
            super("setInsuranceDurationDates", t1.a_2.class);
            this.startDate = startDate;
            this.endDate = endDate;
        }

        @Override
        public void a(InsuranceFormView view) {
            view.setInsuranceDurationDates(startDate, endDate);
        }
    }

    public class OpenScreenPaymentCommand extends s1.b_2<InsuranceFormView> {

        public final PaymentParamsResponse paymentParams;

        OpenScreenPaymentCommand(PaymentParamsResponse paymentParams) {
            super("openScreenPayment", t1.c_2.class);
            this.paymentParams = paymentParams;
        }

        @Override
        public void a(InsuranceFormView view) {
            view.openScreenPayment(paymentParams);
        }
    }

    /**
     * The field name differs from the view's parameter: message holds the argument the view
     * receives as paymentUrl.
     */
    public class OpenScreenInsurancePaymentSuccessCommand extends s1.b_2<InsuranceFormView> {

        public final String message;

        OpenScreenInsurancePaymentSuccessCommand(String message) {
            super("openScreenInsurancePaymentSuccess", t1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(InsuranceFormView view) {
            view.openInsurancePaymentSuccessScreen(message);
        }
    }

    /**
     * The tag has an "Event" suffix that the view method handleNoConnection lacks;
     * HandleRequestErrorEventCommand does the same.
     */
    public class HandleNoConnectionEventCommand extends s1.b_2<InsuranceFormView> {

        public final String message;

        HandleNoConnectionEventCommand(String message) {
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(InsuranceFormView view) {
            view.handleNoConnection(message);
        }
    }

    public class ShowLoaderCommand extends s1.b_2<InsuranceFormView> {

        ShowLoaderCommand() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(InsuranceFormView view) {
            view.showLoader();
        }
    }

    public class HideLoaderCommand extends s1.b_2<InsuranceFormView> {

        HideLoaderCommand() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(InsuranceFormView view) {
            view.hideLoader();
        }
    }

    public class HandleRequestErrorEventCommand extends s1.b_2<InsuranceFormView> {

        public final String errorMessage;

        HandleRequestErrorEventCommand(String errorMessage) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(InsuranceFormView view) {
            view.handleRequestError(errorMessage);
        }
    }

    /**
     * The stored field is named premium; it holds the value passed as totalPremium.
     */
    public class ShowSelectedDealInfoCommand extends s1.b_2<InsuranceFormView> {

        public final List<InsuranceOptionViewModel> options;
        public final InsurancePremium premium;

        ShowSelectedDealInfoCommand(List<InsuranceOptionViewModel> options,
                                    InsurancePremium totalPremium) {
            super("showSelectedDealInfo", t1.a_2.class);
            // Keeps the list reference it is given, not a copy, so later changes to that list show
            // up when a(view) runs.
            this.options = options;
            this.premium = totalPremium;
        }

        @Override
        public void a(InsuranceFormView view) {
            view.showSelectedDealInfo(options, premium);
        }
    }

    public class ShowErrorGenderCommand extends s1.b_2<InsuranceFormView> {

        ShowErrorGenderCommand() {
            super("showErrorGender", t1.a_2.class);
        }

        @Override
        public void a(InsuranceFormView view) {
            view.showGenderError();
        }
    }

    public class ShowErrorNameCommand extends s1.b_2<InsuranceFormView> {

        ShowErrorNameCommand() {
            super("showErrorName", t1.a_2.class);
        }

        @Override
        public void a(InsuranceFormView view) {
            view.showNameError();
        }
    }

    public class ShowErrorPaymentCommand extends s1.b_2<InsuranceFormView> {

        ShowErrorPaymentCommand() {
            super("showErrorPayment", t1.a_2.class);
        }

        @Override
        public void a(InsuranceFormView view) {
            view.showPaymentError();
        }
    }

    public class HideAllErrorsCommand extends s1.b_2<InsuranceFormView> {

        HideAllErrorsCommand() {
            super("hideAllErrors", t1.a_2.class);
        }

        @Override
        public void a(InsuranceFormView view) {
            view.hideAllErrors();
        }
    }

    public class ShowErrorPassportIssueDateCommand extends s1.b_2<InsuranceFormView> {

        ShowErrorPassportIssueDateCommand() {
            super("showErrorPassportIssueDate", t1.a_2.class);
        }

        @Override
        public void a(InsuranceFormView view) {
            view.showPassportIssueDateError();
        }
    }

    public class ShowErrorAddressCommand extends s1.b_2<InsuranceFormView> {

        ShowErrorAddressCommand() {
            super("showErrorAddress", t1.a_2.class);
        }

        @Override
        public void a(InsuranceFormView view) {
            view.showAddressError();
        }
    }

    public class ShowErrorPhoneNumberCommand extends s1.b_2<InsuranceFormView> {

        ShowErrorPhoneNumberCommand() {
            super("showErrorPhoneNumber", t1.a_2.class);
        }

        @Override
        public void a(InsuranceFormView view) {
            view.showPhoneNumberError();
        }
    }

    public class ShowPassportIssueDateCommand extends s1.b_2<InsuranceFormView> {

        public final CalendarDate issueDate;

        ShowPassportIssueDateCommand(CalendarDate issueDate) {
            super("showPassportIssueDate", t1.a_2.class);
            this.issueDate = issueDate;
        }

        @Override
        public void a(InsuranceFormView view) {
            view.showPassportIssueDate(issueDate);
        }
    }

    /**
     * The bounds are stored as given. The view method names them minStartDate and maxStartDate,
     * and only their order matters.
     */
    public class OpenStartDatePickerCommand extends s1.b_2<InsuranceFormView> {

        public final CalendarDate minDate;
        public final CalendarDate maxDate;

        OpenStartDatePickerCommand(CalendarDate minDate, CalendarDate maxDate) {
            super("openStartDatePicker", t1.c_2.class);
            this.minDate = minDate;
            this.maxDate = maxDate;
        }

        @Override
        public void a(InsuranceFormView view) {
            view.openStartDatePicker(minDate, maxDate);
        }
    }

    public class ShowErrorBirthDateCommand extends s1.b_2<InsuranceFormView> {

        ShowErrorBirthDateCommand() {
            super("showErrorBirthDate", t1.a_2.class);
        }

        @Override
        public void a(InsuranceFormView view) {
            view.showBirthDateError();
        }
    }

    public class ShowErrorPassportSeriesCommand extends s1.b_2<InsuranceFormView> {

        ShowErrorPassportSeriesCommand() {
            super("showErrorPassportSeries", t1.a_2.class);
        }

        @Override
        public void a(InsuranceFormView view) {
            view.showPassportSeriesError();
        }
    }

    /**
     * Unlike the other two pickers, this carries a single date rather than min/max bounds; the
     * current issue date is passed through.
     */
    public class OpenPassportIssueDatePickerCommand extends s1.b_2<InsuranceFormView> {

        public final CalendarDate issueDate;

        OpenPassportIssueDatePickerCommand(CalendarDate issueDate) {
            super("openPassportIssueDatePicker", t1.c_2.class);
            this.issueDate = issueDate;
        }

        @Override
        public void a(InsuranceFormView view) {
            view.openPassportIssueDatePicker(issueDate);
        }
    }
}
