/*
 * Records each ElsPolicyView call as a Moxy ViewCommand and forwards it to the views attached at
 * that moment, so a view that attaches later can be brought up to date from the queue. Every proxy
 * method keeps one order: build the command from its arguments, hand it to
 * viewCommands.beforeApply, return if views is null or empty, call each view, then hand the same
 * command to viewCommands.afterApply. The inherited views and viewCommands are the only state,
 * shared by all methods. Most commands use AddToEndSingleStrategy; the three screen-opening ones
 * use AddToEndStrategy. handleRetry is not overridden here and comes from ErrorLoaderViewState.
 */
package app.views;

import java.util.List;

import ru.torlenia.models.insurance.InsurancePremium;
import ru.torlenia.models.insurance.PaymentParamsResponse;
import ru.torlenia.viewmodel.ElsOptionViewModel;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;

/**
 * View-state proxy for ElsPolicyView. Each call is wrapped in a ViewCommand, handed to
 * viewCommands, then forwarded to every attached view. Each command's apply calls the same view
 * method as the proxy method that creates it. So a replay reaches that method whatever the
 * command's class name or tag says.
 */
public class ElsPolicyViewState extends ErrorLoaderViewState<ElsPolicyView>
		implements ElsPolicyView {

	/**
	 * Recorded as ShowErrorLastNameCommand under tag "showErrorLastName"; its apply calls
	 * showErrorLastName.
	 */
	@Override
	public void showErrorLastName() {
		// A new command object is built on every call, so arguments are captured at call time, and
		// the strategy passed to its constructor decides whether earlier calls of the same kind
		// stay queued.
		ShowErrorLastNameCommand command = new ShowErrorLastNameCommand();
		// beforeApply runs before the attached-view check, so the command reaches viewCommands
		// even with no view attached. afterApply runs only after at least one view got the call.
		viewCommands.beforeApply(command);

		// With no view attached the call ends here, and afterApply is skipped.
		if (views == null || views.isEmpty()) {
			return;
		}

		// Views are called in the iteration order of views; an exception thrown by one view ends
		// the loop early and also skips afterApply below.
		for (ElsPolicyView view : views) {
			view.showErrorLastName();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Queued with AddToEndSingleStrategy, so a view attaching later sees only the latest message;
	 * a null message is stored and forwarded without any check.
	 */
	@Override
	public void handleNoConnection(String message) {
		HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(message);
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (ElsPolicyView view : views) {
			view.handleNoConnection(message);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Replays setStatePhoneValid with the flag captured at creation, under tag "setStatePhoneValid".
	 */
	public class SetPhoneValidCommand extends ViewCommand<ElsPolicyView> {
		/**
		 * Fixed when the command is built, so a replay repeats this exact flag even if the field
		 * state changed since.
		 */
		public final boolean valid;

		SetPhoneValidCommand(boolean valid) {
			// With AddToEndSingleStrategy only the newest flag survives: calling with true and
			// then false means a later view gets only setStatePhoneValid(false).
			super("setStatePhoneValid", AddToEndSingleStrategy.class);
			this.valid = valid;
		}

		@Override
		public void apply(ElsPolicyView viewBridge) {
			viewBridge.setStatePhoneValid(valid);
		}
	}

	@Override
	public void setStatePhoneValid(boolean valid) {
		SetPhoneValidCommand command = new SetPhoneValidCommand(valid);
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (ElsPolicyView view : views) {
			view.setStatePhoneValid(valid);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void openScreenConfirmPhone(String message) {
		// The message is stored in OpenConfirmPhoneCommand's phone field and replayed through
		// openScreenConfirmPhone. That command uses AddToEndStrategy, not ActivityTarget.
		OpenConfirmPhoneCommand command = new OpenConfirmPhoneCommand(message);
		viewCommands.beforeApply(command);

		// Returning here still leaves the command queued by beforeApply, so the next view to
		// attach receives it on replay.
		if (views == null || views.isEmpty()) {
			return;
		}

		for (ElsPolicyView view : views) {
			view.openScreenConfirmPhone(message);
		}

		// afterApply hands the command back to its strategy once the views have run; it is never
		// reached when no view was attached.
		viewCommands.afterApply(command);
	}

	/**
	 * Recorded as ShowErrorEmailCommand; its apply calls showErrorEmail.
	 */
	@Override
	public void showErrorEmail() {
		ShowErrorEmailCommand command = new ShowErrorEmailCommand();
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (ElsPolicyView view : views) {
			view.showErrorEmail();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Recorded as ShowErrorTermsCommand; its apply calls showErrorTerms.
	 */
	@Override
	public void showErrorTerms() {
		ShowErrorTermsCommand command = new ShowErrorTermsCommand();
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (ElsPolicyView view : views) {
			view.showErrorTerms();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Built as a different command class and tag from handleNoConnection, so a request error and a
	 * no-connection error can both be queued and neither replaces the other.
	 */
	@Override
	public void handleRequestError(String message) {
		HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(message);
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (ElsPolicyView view : views) {
			view.handleRequestError(message);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Keeps references to the list and premium as passed, not copies. Later changes to that list
	 * show up when the command is replayed.
	 */
	public class ShowSelectedDealInfoCommand extends ViewCommand<ElsPolicyView> {
		/**
		 * May be null or empty; apply passes it to showOptions unchanged, and the view method has
		 * to handle both cases.
		 */
		public final List<ElsOptionViewModel> options;
		public final InsurancePremium premium;

		ShowSelectedDealInfoCommand(List<ElsOptionViewModel> options, InsurancePremium premium) {
			// The tag names showSelectedDealInfo while apply calls showOptions; trace showOptions
			// replays through this class, not through the tag.
			super("showSelectedDealInfo", AddToEndSingleStrategy.class);
			this.options = options;
			this.premium = premium;
		}

		@Override
		public void apply(ElsPolicyView viewBridge) {
			viewBridge.showOptions(options, premium);
		}
	}

	@Override
	public void showOptions(List<ElsOptionViewModel> options, InsurancePremium premium) {
		ShowSelectedDealInfoCommand command = new ShowSelectedDealInfoCommand(options, premium);
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (ElsPolicyView view : views) {
			view.showOptions(options, premium);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Loader show and hide are separate command kinds, so both can be queued at once and replay
	 * follows queue order: showLoader then hideLoader replays show, then hide, leaving the loader
	 * hidden.
	 */
	public class ShowLoaderCommand extends ViewCommand<ElsPolicyView> {
		ShowLoaderCommand() {
			super("showLoader", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(ElsPolicyView viewBridge) {
			viewBridge.showLoader();
		}
	}

	/**
	 * Overrides the showLoader in ErrorLoaderViewState, so loader commands from this class are
	 * ShowLoaderCommand instances with the same tag and strategy as that parent's anonymous
	 * command.
	 */
	@Override
	public void showLoader() {
		ShowLoaderCommand command = new ShowLoaderCommand();
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (ElsPolicyView view : views) {
			view.showLoader();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Recorded as ShowErrorPatronymicCommand; its apply calls showErrorPatronymic.
	 */
	@Override
	public void showErrorPatronymic() {
		ShowErrorPatronymicCommand command = new ShowErrorPatronymicCommand();
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (ElsPolicyView view : views) {
			view.showErrorPatronymic();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Replays setStatePhoneConfirmationCancelled under tag "setStatePhoneConfirmationCancelled".
	 */
	public class SetPhoneConfirmationCancelledCommand extends ViewCommand<ElsPolicyView> {
		SetPhoneConfirmationCancelledCommand() {
			super("setStatePhoneConfirmationCancelled", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(ElsPolicyView viewBridge) {
			viewBridge.setStatePhoneConfirmationCancelled();
		}
	}

	@Override
	public void setStatePhoneConfirmationCancelled() {
		SetPhoneConfirmationCancelledCommand command = new SetPhoneConfirmationCancelledCommand();
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (ElsPolicyView view : views) {
			view.setStatePhoneConfirmationCancelled();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Recorded as ShowErrorPaymentCommand; its apply calls showErrorPayment.
	 */
	@Override
	public void showErrorPayment() {
		ShowErrorPaymentCommand command = new ShowErrorPaymentCommand();
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (ElsPolicyView view : views) {
			view.showErrorPayment();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * phoneNumber holds the error string id passed to showErrorPhoneNumber, not a phone number.
	 */
	public class ShowErrorPhoneNumberCommand extends ViewCommand<ElsPolicyView> {
		public final int phoneNumber;

		ShowErrorPhoneNumberCommand(int phoneNumber) {
			super("showErrorPhoneNumber", AddToEndSingleStrategy.class);
			this.phoneNumber = phoneNumber;
		}

		@Override
		public void apply(ElsPolicyView viewBridge) {
			viewBridge.showErrorPhoneNumber(phoneNumber);
		}
	}

	/**
	 * Only the latest id is kept: calling with 1 and then 2 leaves a later view with just
	 * showErrorPhoneNumber(2).
	 */
	@Override
	public void showErrorPhoneNumber(int position) {
		ShowErrorPhoneNumberCommand command = new ShowErrorPhoneNumberCommand(position);
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (ElsPolicyView view : views) {
			view.showErrorPhoneNumber(position);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Replays hideKeyboard under tag "hideAllErrors".
	 */
	public class HideAllErrorsCommand extends ViewCommand<ElsPolicyView> {
		HideAllErrorsCommand() {
			super("hideAllErrors", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(ElsPolicyView viewBridge) {
			viewBridge.hideKeyboard();
		}
	}

	@Override
	public void hideKeyboard() {
		// The command class is HideAllErrorsCommand although the call is hideKeyboard; look for
		// this class when tracing what a replay of hideKeyboard does.
		HideAllErrorsCommand command = new HideAllErrorsCommand();
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (ElsPolicyView view : views) {
			view.hideKeyboard();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * paymentToken holds the text passed to openScreenInsurancePaymentSuccess. This command uses AddToEndStrategy.
	 */
	public class OpenInsurancePaymentSuccessCommand extends ViewCommand<ElsPolicyView> {

		public final String paymentToken;

		OpenInsurancePaymentSuccessCommand(String paymentToken) {
			// AddToEndStrategy keeps every call, so two success calls made while no view was
			// attached replay as two openScreenInsurancePaymentSuccess calls.
			super("openScreenInsurancePaymentSuccess", AddToEndStrategy.class);
			this.paymentToken = paymentToken;
		}

		@Override
		public void apply(ElsPolicyView viewBridge) {
			viewBridge.openScreenInsurancePaymentSuccess(paymentToken);
		}
	}

	@Override
	public void openScreenInsurancePaymentSuccess(String paymentToken) {
		OpenInsurancePaymentSuccessCommand command = new OpenInsurancePaymentSuccessCommand(paymentToken);
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (ElsPolicyView view : views) {
			view.openScreenInsurancePaymentSuccess(paymentToken);
		}

		viewCommands.afterApply(command);
	}

	public class HideLoaderCommand extends ViewCommand<ElsPolicyView> {
		HideLoaderCommand() {
			super("hideLoader", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(ElsPolicyView viewBridge) {
			viewBridge.hideLoader();
		}
	}

	@Override
	public void hideLoader() {
		HideLoaderCommand command = new HideLoaderCommand();
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (ElsPolicyView view : views) {
			view.hideLoader();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Replays setStatePhoneConfirmed under tag "setStatePhoneConfirmed".
	 */
	public class SetPhoneConfirmedCommand extends ViewCommand<ElsPolicyView> {
		SetPhoneConfirmedCommand() {
			super("setStatePhoneConfirmed", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(ElsPolicyView viewBridge) {
			viewBridge.setStatePhoneConfirmed();
		}
	}

	public class OpenConfirmPhoneCommand extends ViewCommand<ElsPolicyView> {
		public final String phone;

		OpenConfirmPhoneCommand(String phone) {
			super("openScreenConfirmPhone", AddToEndStrategy.class);
			this.phone = phone;
		}

		@Override
		public void apply(ElsPolicyView viewBridge) {
			viewBridge.openScreenConfirmPhone(phone);
		}
	}

	public class HandleNoConnectionEventCommand extends ViewCommand<ElsPolicyView> {
		public final String message;

		HandleNoConnectionEventCommand(String message) {
			super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(ElsPolicyView viewBridge) {
			viewBridge.handleNoConnection(message);
		}
	}

	public class HandleRequestErrorEventCommand extends ViewCommand<ElsPolicyView> {
		public final String message;

		HandleRequestErrorEventCommand(String message) {
			super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(ElsPolicyView viewBridge) {
			viewBridge.handleRequestError(message);
		}
	}

	/**
	 * Recorded as ShowErrorFirstNameCommand; its apply calls showErrorFirstName.
	 */
	@Override
	public void showErrorFirstName() {
		ShowErrorFirstNameCommand command = new ShowErrorFirstNameCommand();
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (ElsPolicyView view : views) {
			view.showErrorFirstName();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Confirmed and cancelled are separate command kinds that can both stay queued; whichever was
	 * called last is replayed last and sets the final state on the view.
	 */
	@Override
	public void setStatePhoneConfirmed() {
		SetPhoneConfirmedCommand command = new SetPhoneConfirmedCommand();
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (ElsPolicyView view : views) {
			view.setStatePhoneConfirmed();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Keeps the response reference and replays openScreenPayment with it, using AddToEndStrategy.
	 */
	public class OpenPaymentCommand extends ViewCommand<ElsPolicyView> {
		public final PaymentParamsResponse response;

		OpenPaymentCommand(PaymentParamsResponse response) {
			super("openScreenPayment", AddToEndStrategy.class);
			this.response = response;
		}

		@Override
		public void apply(ElsPolicyView viewBridge) {
			viewBridge.openScreenPayment(response);
		}
	}

	/**
	 * Each call stays queued under AddToEndStrategy, so the same response object is replayed by
	 * reference to every view that attaches later.
	 */
	@Override
	public void openScreenPayment(PaymentParamsResponse response) {
		OpenPaymentCommand command = new OpenPaymentCommand(response);
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (ElsPolicyView view : views) {
			view.openScreenPayment(response);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * The ShowError* commands below each replay a non-error view method. Match them to proxy
	 * methods by what apply calls, not by the class name or tag.
	 */
	public class ShowErrorFirstNameCommand extends ViewCommand<ElsPolicyView> {
		ShowErrorFirstNameCommand() {
			super("showErrorFirstName", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(ElsPolicyView viewBridge) {
			viewBridge.showErrorFirstName();
		}
	}

	public class ShowErrorLastNameCommand extends ViewCommand<ElsPolicyView> {
		ShowErrorLastNameCommand() {
			super("showErrorLastName", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(ElsPolicyView viewBridge) {
			viewBridge.showErrorLastName();
		}
	}

	public class ShowErrorPatronymicCommand extends ViewCommand<ElsPolicyView> {
		ShowErrorPatronymicCommand() {
			super("showErrorPatronymic", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(ElsPolicyView viewBridge) {
			viewBridge.showErrorPatronymic();
		}
	}

	public class ShowErrorEmailCommand extends ViewCommand<ElsPolicyView> {
		ShowErrorEmailCommand() {
			super("showErrorEmail", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(ElsPolicyView viewBridge) {
			viewBridge.showErrorEmail();
		}
	}

	public class ShowErrorTermsCommand extends ViewCommand<ElsPolicyView> {
		ShowErrorTermsCommand() {
			super("showErrorTerms", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(ElsPolicyView viewBridge) {
			viewBridge.showErrorTerms();
		}
	}

	/**
	 * Like the other ShowError commands it carries no data, so a replay only repeats that the call
	 * happened, and repeated calls leave a single queued command.
	 */
	public class ShowErrorPaymentCommand extends ViewCommand<ElsPolicyView> {
		ShowErrorPaymentCommand() {
			super("showErrorPayment", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(ElsPolicyView viewBridge) {
			viewBridge.showErrorPayment();
		}
	}
}
