/*
 * Records every insurance form call, together with the inherited error and loader calls, as a Moxy
 * ViewCommand and forwards it to the attached views, so a view that attaches later can be brought
 * to the same screen state. Each method pairs with one nested command class that holds its
 * arguments. Error flags, field values, deal info, loader and error events are stored under
 * AddToEndSingleStrategy, which keeps only the newest command of each class. Date pickers and
 * screen openings are stored under OneExecutionStateStrategy and are dropped once delivered, so
 * reattaching a view does not reopen them.
 */
package app.insurance.view;

import hirondelle.date4j.DateTime;

import java.util.List;
import java.util.Set;

import ru.torlenia.models.Gender;
import ru.torlenia.models.insurance.InsurancePremium;
import ru.torlenia.models.insurance.PaymentParamsResponse;
import ru.torlenia.viewmodel.InsuranceOptionViewModel;
import app.views.ErrorLoaderViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements InsuranceFormView by wrapping each call in a command object. Every method builds the
 * command and hands it to viewCommands.beforeApply. It then forwards the call with the same arguments to every view in
 * b, and only after that hands the same command to viewCommands.afterApply. Each nested command's apply(view) repeats that
 * one view call with the arguments it stored. Adding a method to InsuranceFormView therefore needs
 * both a forwarding method here and a matching command class.
 */
public class InsuranceFormViewState extends ErrorLoaderViewState<InsuranceFormView> implements InsuranceFormView {

    @Override
    public void handleNoConnection(String message) {
        // Storing the message lets a view that attaches later show the same no-connection text. A
        // second call replaces the first command, because AddToEndSingleStrategy keeps one command
        // per class.
        HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(message);
        // viewCommands.beforeApply receives the command even when no view is attached, because it runs before the
        // emptiness check below.
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        // With views null or empty, nothing is forwarded and viewCommands.afterApply is never called for this command;
        // only viewCommands.beforeApply has seen it.
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.handleNoConnection(message);
            }
            // viewCommands.afterApply runs only after every view in views has handled the call, never before.
            viewCommands.afterApply(command);
        }
    }

    /**
     * Takes no arguments, so the command has no fields, and repeated calls leave one
     * ShowErrorPassportNumberCommand stored. InsuranceFormView declares no per-field hide, so
     * clearing this flag goes through hideAllErrors.
     */
    @Override
    public void showPassportNumberError() {
        ShowErrorPassportNumberCommand command = new ShowErrorPassportNumberCommand();
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.showPassportNumberError();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Under OneExecutionStateStrategy the picker command is dropped in afterApply. When no view is
     * attached, afterApply is skipped, so the request stays stored and opens the picker once on
     * the next view that attaches.
     */
    @Override
    public void openBirthDatePicker(DateTime minDate, DateTime maxDate) {
        OpenBirthDatePickerCommand command = new OpenBirthDatePickerCommand(minDate, maxDate);
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.openBirthDatePicker(minDate, maxDate);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Example: setRegistrationAddress("A") followed by setRegistrationAddress("B") leaves only the
     * "B" command stored, so a view attaching afterwards shows "B". A null address is stored and
     * forwarded the same way.
     */
    @Override
    public void setRegistrationAddress(String registrationAddress) {
        SetRegistrationAddressCommand command = new SetRegistrationAddressCommand(registrationAddress);
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.setRegistrationAddress(registrationAddress);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * ShowBirthDateCommand and ShowErrorBirthDateCommand are different classes, so both can be
     * stored at once. A later view then gets both the date and the error flag, in the order they
     * were last issued.
     */
    @Override
    public void showBirthDate(DateTime birthDate) {
        ShowBirthDateCommand command = new ShowBirthDateCommand(birthDate);
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.showBirthDate(birthDate);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Like the other field error calls, this carries no text, so replay can repeat only the flag
     * itself.
     */
    @Override
    public void showEmailError() {
        ShowErrorEmailCommand command = new ShowErrorEmailCommand();
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.showEmailError();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * The Gender value is forwarded unchanged, null included. Each call replaces the stored
     * SetGenderCommand, so only the last gender is replayed.
     */
    @Override
    public void setGender(Gender gender) {
        SetGenderCommand command = new SetGenderCommand(gender);
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.setGender(gender);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showTermsError() {
        ShowErrorTermsCommand command = new ShowErrorTermsCommand();
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.showTermsError();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * The error text is stored, so a view attaching later is shown the last request error again. A
     * new call with other text replaces it rather than adding a second command.
     */
    @Override
    public void handleRequestError(String errorMessage) {
        HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(errorMessage);
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.handleRequestError(errorMessage);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Options and premium travel in one command, so a new call replaces both. Example: calling
     * with [a, b] and P1, then with [c] and P2, leaves only [c] with P2 stored for replay.
     */
    @Override
    public void showSelectedDealInfo(List<InsuranceOptionViewModel> options, InsurancePremium totalPremium) {
        ShowSelectedDealInfoCommand command = new ShowSelectedDealInfoCommand(options, totalPremium);
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.showSelectedDealInfo(options, totalPremium);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoader() {
        ShowLoaderCommand command = new ShowLoaderCommand();
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.showLoader();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * The gender error and the gender value use different command classes, so a later view can be
     * given both a selected gender and the error flag.
     */
    @Override
    public void showGenderError() {
        ShowErrorGenderCommand command = new ShowErrorGenderCommand();
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.showGenderError();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showNameError() {
        ShowErrorNameCommand command = new ShowErrorNameCommand();
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.showNameError();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * ShowErrorPaymentCommand and OpenScreenPaymentCommand are separate classes, so storing this
     * error leaves a pending payment screen opening in place, and the reverse also holds.
     */
    @Override
    public void showPaymentError() {
        ShowErrorPaymentCommand command = new ShowErrorPaymentCommand();
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.showPaymentError();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideAllErrors() {
        // hideAllErrors goes through the same viewCommands.beforeApply, forward, viewCommands.afterApply sequence as the single-field error
        // methods. This class keeps no error state of its own.
        HideAllErrorsCommand command = new HideAllErrorsCommand();
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.hideAllErrors();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Unlike the passport issue date value and picker calls, this error call has no argument, so
     * its command can only repeat the flag.
     */
    @Override
    public void showPassportIssueDateError() {
        ShowErrorPassportIssueDateCommand command = new ShowErrorPassportIssueDateCommand();
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.showPassportIssueDateError();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Separate from SetRegistrationAddressCommand, so setting a new address does not remove a
     * stored address error.
     */
    @Override
    public void showAddressError() {
        ShowErrorAddressCommand command = new ShowErrorAddressCommand();
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.showAddressError();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * paymentUrl is stored in the command field named message. Under OneExecutionStateStrategy the
     * command is dropped once delivered, so a view attached afterwards does not open the success
     * screen again.
     */
    @Override
    public void openInsurancePaymentSuccessScreen(String paymentUrl) {
        OpenScreenInsurancePaymentSuccessCommand command = new OpenScreenInsurancePaymentSuccessCommand(paymentUrl);
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.openInsurancePaymentSuccessScreen(paymentUrl);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * The shown issue date and the date passed to openPassportIssueDatePicker are separate
     * commands, and keeping them in step is left to the caller.
     */
    @Override
    public void showPassportIssueDate(DateTime passportIssueDate) {
        ShowPassportIssueDateCommand command = new ShowPassportIssueDateCommand(passportIssueDate);
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.showPassportIssueDate(passportIssueDate);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Start and end go into one command as given, with no order check between them here, so the
     * view receives exactly the pair passed in.
     */
    @Override
    public void setInsuranceDurationDates(DateTime startDate, DateTime endDate) {
        SetInsuranceDurationDatesCommand command = new SetInsuranceDurationDatesCommand(startDate, endDate);
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.setInsuranceDurationDates(startDate, endDate);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * ShowLoaderCommand and HideLoaderCommand are separate classes, so one of each can be stored,
     * and their order decides what a later view ends with. Example: hideLoader then showLoader
     * gives [hide, show], and replay leaves the loader visible. A following hideLoader removes the
     * stored hide and appends a new one, giving [show, hide] and a hidden loader.
     */
    @Override
    public void hideLoader() {
        HideLoaderCommand command = new HideLoaderCommand();
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.hideLoader();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Carries one date rather than a minimum and a maximum; the command stores it as issueDate,
     * and the view receives it unchanged.
     */
    @Override
    public void openPassportIssueDatePicker(DateTime passportIssueDate) {
        OpenPassportIssueDatePickerCommand command = new OpenPassportIssueDatePickerCommand(passportIssueDate);
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.openPassportIssueDatePicker(passportIssueDate);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showPassportSeriesError() {
        ShowErrorPassportSeriesCommand command = new ShowErrorPassportSeriesCommand();
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.showPassportSeriesError();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showBirthDateError() {
        ShowErrorBirthDateCommand command = new ShowErrorBirthDateCommand();
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.showBirthDateError();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Named minDate and maxDate here but minStartDate and maxStartDate in InsuranceFormView; the
     * two values pass through in the same order, first and then second.
     */
    @Override
    public void openStartDatePicker(DateTime minDate, DateTime maxDate) {
        OpenStartDatePickerCommand command = new OpenStartDatePickerCommand(minDate, maxDate);
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.openStartDatePicker(minDate, maxDate);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * The command keeps the PaymentParamsResponse reference, not a copy. Under
     * OneExecutionStateStrategy it is dropped once delivered, so the payment screen is not
     * reopened when a view reattaches.
     */
    @Override
    public void openScreenPayment(PaymentParamsResponse response) {
        OpenScreenPaymentCommand command = new OpenScreenPaymentCommand(response);
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.openScreenPayment(response);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showPhoneNumberError() {
        ShowErrorPhoneNumberCommand command = new ShowErrorPhoneNumberCommand();
        viewCommands.beforeApply(command);
        Set<InsuranceFormView> currentViews = views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (InsuranceFormView view : views) {
                view.showPhoneNumberError();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Every command passes a string tag and one of AddToEndSingleStrategy or OneExecutionStateStrategy to the ViewCommand constructor.
     * Here the tag is "showErrorPassportNumber" while the view method is showPassportNumberError.
     * All error-command tags put "Error" before the field name, so search by tag, not by method
     * name.
     */
    public class ShowErrorPassportNumberCommand extends ViewCommand<InsuranceFormView> {

        ShowErrorPassportNumberCommand() {
            super("showErrorPassportNumber", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.showPassportNumberError();
        }
    }

    /**
     * Picker and screen-opening commands pass OneExecutionStateStrategy: this one, OpenScreenPayment,
     * OpenScreenInsurancePaymentSuccess, OpenStartDatePicker and OpenPassportIssueDatePicker.
     * Every other command in this class passes AddToEndSingleStrategy. A new command should follow the group it
     * resembles.
     */
    public class OpenBirthDatePickerCommand extends ViewCommand<InsuranceFormView> {

        /**
         * Both limits are stored as given and nothing here compares them, so a minimum that falls
         * after the maximum reaches the view unchanged.
         */
        public final DateTime minDate;
        public final DateTime maxDate;

        OpenBirthDatePickerCommand(DateTime minDate, DateTime maxDate) {
            super("openBirthDatePicker", OneExecutionStateStrategy.class);
            this.minDate = minDate;
            this.maxDate = maxDate;
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.openBirthDatePicker(minDate, maxDate);
        }
    }

    public class SetRegistrationAddressCommand extends ViewCommand<InsuranceFormView> {

        public final String registrationAddress;

        SetRegistrationAddressCommand(String registrationAddress) {
            super("setRegistrationAddress", AddToEndSingleStrategy.class);
            this.registrationAddress = registrationAddress;
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.setRegistrationAddress(registrationAddress);
        }
    }

    public class ShowBirthDateCommand extends ViewCommand<InsuranceFormView> {

        public final DateTime birthDate;

        ShowBirthDateCommand(DateTime birthDate) {
            super("showBirthDate", AddToEndSingleStrategy.class);
            this.birthDate = birthDate;
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.showBirthDate(birthDate);
        }
    }

    public class ShowErrorEmailCommand extends ViewCommand<InsuranceFormView> {

        ShowErrorEmailCommand() {
            super("showErrorEmail", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.showEmailError();
        }
    }

    public class SetGenderCommand extends ViewCommand<InsuranceFormView> {

        public final Gender gender;

        SetGenderCommand(Gender gender) {
            super("setGender", AddToEndSingleStrategy.class);
            this.gender = gender;
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.setGender(gender);
        }
    }

    public class ShowErrorTermsCommand extends ViewCommand<InsuranceFormView> {

        ShowErrorTermsCommand() {
            super("showErrorTerms", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.showTermsError();
        }
    }

    /**
     * One class holds both dates, so a new call replaces the stored pair as a whole; a start date
     * is never replayed without the end date it came with.
     */
    public class SetInsuranceDurationDatesCommand extends ViewCommand<InsuranceFormView> {

        public final DateTime startDate;
        public final DateTime endDate;

        SetInsuranceDurationDatesCommand(DateTime startDate,
                                         DateTime endDate) {
            super("setInsuranceDurationDates", AddToEndSingleStrategy.class);
            this.startDate = startDate;
            this.endDate = endDate;
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.setInsuranceDurationDates(startDate, endDate);
        }
    }

    public class OpenScreenPaymentCommand extends ViewCommand<InsuranceFormView> {

        /**
         * Named paymentParams while the view method's parameter is response; apply(view) passes
         * this same reference on.
         */
        public final PaymentParamsResponse paymentParams;

        OpenScreenPaymentCommand(PaymentParamsResponse paymentParams) {
            super("openScreenPayment", OneExecutionStateStrategy.class);
            this.paymentParams = paymentParams;
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.openScreenPayment(paymentParams);
        }
    }

    public class OpenScreenInsurancePaymentSuccessCommand extends ViewCommand<InsuranceFormView> {

        /**
         * Holds the payment URL from openInsurancePaymentSuccessScreen, despite the name message.
         */
        public final String message;

        OpenScreenInsurancePaymentSuccessCommand(String message) {
            super("openScreenInsurancePaymentSuccess", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.openInsurancePaymentSuccessScreen(message);
        }
    }

    public class HandleNoConnectionEventCommand extends ViewCommand<InsuranceFormView> {

        public final String message;

        HandleNoConnectionEventCommand(String message) {
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.handleNoConnection(message);
        }
    }

    /**
     * Stored apart from HideLoaderCommand; see hideLoader for how the order of the two decides the
     * replayed result.
     */
    public class ShowLoaderCommand extends ViewCommand<InsuranceFormView> {

        ShowLoaderCommand() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.showLoader();
        }
    }

    public class HideLoaderCommand extends ViewCommand<InsuranceFormView> {

        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.hideLoader();
        }
    }

    /**
     * Its tag adds "Event" to the method name, as does HandleNoConnectionEventCommand's tag
     * "handleNoConnectionEvent".
     */
    public class HandleRequestErrorEventCommand extends ViewCommand<InsuranceFormView> {

        public final String errorMessage;

        HandleRequestErrorEventCommand(String errorMessage) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.handleRequestError(errorMessage);
        }
    }

    public class ShowSelectedDealInfoCommand extends ViewCommand<InsuranceFormView> {

        public final List<InsuranceOptionViewModel> options;
        /**
         * Named premium though the constructor parameter is totalPremium; it holds the same
         * InsurancePremium reference.
         */
        public final InsurancePremium premium;

        ShowSelectedDealInfoCommand(List<InsuranceOptionViewModel> options,
                                    InsurancePremium totalPremium) {
            super("showSelectedDealInfo", AddToEndSingleStrategy.class);
            // Keeps the list reference it is given, not a copy, so later changes to that list show
            // up when apply(view) runs.
            this.options = options;
            this.premium = totalPremium;
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.showSelectedDealInfo(options, premium);
        }
    }

    public class ShowErrorGenderCommand extends ViewCommand<InsuranceFormView> {

        ShowErrorGenderCommand() {
            super("showErrorGender", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.showGenderError();
        }
    }

    public class ShowErrorNameCommand extends ViewCommand<InsuranceFormView> {

        ShowErrorNameCommand() {
            super("showErrorName", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.showNameError();
        }
    }

    public class ShowErrorPaymentCommand extends ViewCommand<InsuranceFormView> {

        ShowErrorPaymentCommand() {
            super("showErrorPayment", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.showPaymentError();
        }
    }

    /**
     * This is a different class from every error command, so storing it removes none of them, and
     * replay order decides what a later view shows. Example: showNameError, hideAllErrors,
     * showEmailError stores [name, hideAll, email]. Replay then shows the name error, clears all
     * errors and shows the email error, so only the email error remains.
     */
    public class HideAllErrorsCommand extends ViewCommand<InsuranceFormView> {

        HideAllErrorsCommand() {
            super("hideAllErrors", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.hideAllErrors();
        }
    }

    public class ShowErrorPassportIssueDateCommand extends ViewCommand<InsuranceFormView> {

        ShowErrorPassportIssueDateCommand() {
            super("showErrorPassportIssueDate", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.showPassportIssueDateError();
        }
    }

    public class ShowErrorAddressCommand extends ViewCommand<InsuranceFormView> {

        ShowErrorAddressCommand() {
            super("showErrorAddress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.showAddressError();
        }
    }

    public class ShowErrorPhoneNumberCommand extends ViewCommand<InsuranceFormView> {

        ShowErrorPhoneNumberCommand() {
            super("showErrorPhoneNumber", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.showPhoneNumberError();
        }
    }

    public class ShowPassportIssueDateCommand extends ViewCommand<InsuranceFormView> {

        /**
         * Same field name as in OpenPassportIssueDatePickerCommand, but the two classes are stored
         * separately, so showing a date does not cancel a pending picker.
         */
        public final DateTime issueDate;

        ShowPassportIssueDateCommand(DateTime issueDate) {
            super("showPassportIssueDate", AddToEndSingleStrategy.class);
            this.issueDate = issueDate;
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.showPassportIssueDate(issueDate);
        }
    }

    /**
     * OneExecutionStateStrategy only appends in beforeApply, so queuing this picker while the
     * birth date picker is still pending keeps both. A view attaching later gets them in the order
     * they were issued.
     */
    public class OpenStartDatePickerCommand extends ViewCommand<InsuranceFormView> {

        public final DateTime minDate;
        public final DateTime maxDate;

        OpenStartDatePickerCommand(DateTime minDate, DateTime maxDate) {
            super("openStartDatePicker", OneExecutionStateStrategy.class);
            this.minDate = minDate;
            this.maxDate = maxDate;
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.openStartDatePicker(minDate, maxDate);
        }
    }

    public class ShowErrorBirthDateCommand extends ViewCommand<InsuranceFormView> {

        ShowErrorBirthDateCommand() {
            super("showErrorBirthDate", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.showBirthDateError();
        }
    }

    public class ShowErrorPassportSeriesCommand extends ViewCommand<InsuranceFormView> {

        ShowErrorPassportSeriesCommand() {
            super("showErrorPassportSeries", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.showPassportSeriesError();
        }
    }

    public class OpenPassportIssueDatePickerCommand extends ViewCommand<InsuranceFormView> {

        /**
         * Stored as given and passed unchanged to openPassportIssueDatePicker when the command is
         * applied.
         */
        public final DateTime issueDate;

        OpenPassportIssueDatePickerCommand(DateTime issueDate) {
            super("openPassportIssueDatePicker", OneExecutionStateStrategy.class);
            this.issueDate = issueDate;
        }

        @Override
        public void apply(InsuranceFormView view) {
            view.openPassportIssueDatePicker(issueDate);
        }
    }
}
