/*
 * Records every PartnershipProgramPatientListView call as a ViewCommand and forwards it to the
 * views attached at that moment. Each public method follows one order: build the command from its
 * arguments, hand it to viewCommands.beforeApply, call the same method on each view in views, then
 * hand it to viewCommands.afterApply. The last two steps are skipped when views is null or empty.
 * Nested command classes sit among the methods they serve, pass a tag and strategy to ViewCommand,
 * and replay the call on one view from their stored fields. Three of them use AddToEndStrategy,
 * and the rest use AddToEndSingleStrategy.
 */
package app.views;

import java.util.List;

import ru.torlenia.models.telvatix.patient.PartnershipProgramPatient;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;

/**
 * View-state proxy for PartnershipProgramPatientListView. Every call becomes a ViewCommand, handed to
 * viewCommands, then forwarded to each attached view.
 */
public class PartnershipProgramPatientListViewState extends MessageViewState<PartnershipProgramPatientListView>
		implements PartnershipProgramPatientListView {

	@Override
	public void handleNoConnection(String message) {
		HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(message);
		// beforeApply runs before the attached-view check, so the command is recorded even with no
		// view. afterApply is reached only when at least one view exists.
		viewCommands.beforeApply(command);

		// With no view attached, the command recorded by beforeApply is all that remains. Moxy
		// replays it to the next view that attaches.
		if (views == null || views.isEmpty()) {
			return;
		}

		for (PartnershipProgramPatientListView view : views) {
			view.handleNoConnection(message);
		}

		// Reached only after every view has returned normally. An exception from a view's
		// handleNoConnection skips this call.
		viewCommands.afterApply(command);
	}

	@Override
	public void handleRequestError(String message) {
		// The message is stored as given, null included, and the same value reaches every view and
		// any later replay.
		HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(message);
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (PartnershipProgramPatientListView view : views) {
			view.handleRequestError(message);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Has no fields, since handleRetry takes no arguments. A replay just calls handleRetry again
	 * on the attaching view.
	 */
	public class HandleRetryCommand extends ViewCommand<PartnershipProgramPatientListView> {
		HandleRetryCommand() {
			super("handleRetry", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(PartnershipProgramPatientListView viewBridge) {
			viewBridge.handleRetry();
		}
	}

	@Override
	public void handleRetry() {
		HandleRetryCommand command = new HandleRetryCommand();
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (PartnershipProgramPatientListView view : views) {
			view.handleRetry();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * query holds the text passed to openScreenAddPatient. The command is tagged "openScreenAddPatient" and
	 * uses AddToEndStrategy, unlike the other non-screen commands here.
	 */
	public class OpenScreenAddPatientCommand extends ViewCommand<PartnershipProgramPatientListView> {
		public final String query;

		OpenScreenAddPatientCommand(String query) {
			// AddToEndStrategy never removes earlier copies and does nothing in afterApply. Each
			// openScreenAddPatient call stays stored, and a view that attaches later gets every
			// stored call replayed in order: two calls mean two replays.
			super("openScreenAddPatient", AddToEndStrategy.class);
			this.query = query;
		}

		@Override
		public void apply(PartnershipProgramPatientListView viewBridge) {
			viewBridge.openScreenAddPatient(query);
		}
	}

	/**
	 * The interface names this parameter programId. Here it is query, and its value goes unchanged
	 * into the command and to each view.
	 */
	@Override
	public void openScreenAddPatient(String query) {
		OpenScreenAddPatientCommand command = new OpenScreenAddPatientCommand(query);
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (PartnershipProgramPatientListView view : views) {
			view.openScreenAddPatient(query);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * ShowLoaderCommand uses AddToEndSingleStrategy, so a newer showLoader replaces the stored one
	 * instead of piling up copies for replay.
	 */
	@Override
	public void showLoader() {
		ShowLoaderCommand command = new ShowLoaderCommand();
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (PartnershipProgramPatientListView view : views) {
			view.showLoader();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Recorded as SetWriteStateCommand; its apply calls setStateWrite.
	 */
	@Override
	public void setStateWrite() {
		SetWriteStateCommand command = new SetWriteStateCommand();
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (PartnershipProgramPatientListView view : views) {
			view.setStateWrite();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * The list reference goes to the command and to each view. A null or empty list is forwarded
	 * without checks.
	 */
	@Override
	public void showPatients(List<PartnershipProgramPatient> patients) {
		ShowPatientsCommand command = new ShowPatientsCommand(patients);
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (PartnershipProgramPatientListView view : views) {
			view.showPatients(patients);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * The second argument is named programName in the interface and type here. It is passed
	 * through unchanged, and null is allowed through.
	 */
	@Override
	public void showPatientDetails(PartnershipProgramPatient patient, String type) {
		// OpenPatientCommand uses AddToEndStrategy, so every showPatientDetails call stays stored
		// and is replayed in order to a view that attaches later.
		OpenPatientCommand command = new OpenPatientCommand(patient, type);
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (PartnershipProgramPatientListView view : views) {
			view.showPatientDetails(patient, type);
		}

		viewCommands.afterApply(command);
	}

	public class HandleNoConnectionEventCommand extends ViewCommand<PartnershipProgramPatientListView> {
		public final String message;

		HandleNoConnectionEventCommand(String message) {
			// The tag handleNoConnectionEvent differs from the method name. apply still calls
			// handleNoConnection with the stored message.
			super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(PartnershipProgramPatientListView viewBridge) {
			viewBridge.handleNoConnection(message);
		}
	}

	public class HandleRequestErrorEventCommand extends ViewCommand<PartnershipProgramPatientListView> {
		public final String message;

		HandleRequestErrorEventCommand(String message) {
			// The tag handleRequestErrorEvent is not the method name. The stored message is passed
			// back unchanged.
			super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(PartnershipProgramPatientListView viewBridge) {
			viewBridge.handleRequestError(message);
		}
	}

	public class HideLoaderCommand extends ViewCommand<PartnershipProgramPatientListView> {
		HideLoaderCommand() {
			super("hideLoader", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(PartnershipProgramPatientListView viewBridge) {
			viewBridge.hideLoader();
		}
	}

	@Override
	public void hideLoader() {
		// Same record, forward, afterApply steps as showLoader. HideLoaderCommand stores nothing.
		HideLoaderCommand command = new HideLoaderCommand();
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (PartnershipProgramPatientListView view : views) {
			view.hideLoader();
		}

		viewCommands.afterApply(command);
	}

	public class ShowLoaderCommand extends ViewCommand<PartnershipProgramPatientListView> {
		ShowLoaderCommand() {
			super("showLoader", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(PartnershipProgramPatientListView viewBridge) {
			viewBridge.showLoader();
		}
	}

	/**
	 * Replays setStateRead under tag "setStateRead".
	 */
	public class SetReadStateCommand extends ViewCommand<PartnershipProgramPatientListView> {
		SetReadStateCommand() {
			super("setStateRead", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(PartnershipProgramPatientListView viewBridge) {
			viewBridge.setStateRead();
		}
	}

	@Override
	public void setStateRead() {
		// setStateRead and setStateWrite use separate command classes, each under
		// AddToEndSingleStrategy, and neither stores any arguments.
		SetReadStateCommand command = new SetReadStateCommand();
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (PartnershipProgramPatientListView view : views) {
			view.setStateRead();
		}

		viewCommands.afterApply(command);
	}

	public class SetWriteStateCommand extends ViewCommand<PartnershipProgramPatientListView> {
		SetWriteStateCommand() {
			// Takes no arguments, so only the tag setStateWrite and AddToEndSingleStrategy go to
			// ViewCommand.
			super("setStateWrite", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(PartnershipProgramPatientListView viewBridge) {
			viewBridge.setStateWrite();
		}
	}

	/**
	 * Holds the patient and type references as passed and replays showPatientDetails with
	 * AddToEndStrategy.
	 */
	public class OpenPatientCommand extends ViewCommand<PartnershipProgramPatientListView> {
		public final PartnershipProgramPatient patient;
		public final String type;

		OpenPatientCommand(PartnershipProgramPatient patient, String type) {
			// The tag openScreenPatient does not match the method name. apply calls
			// showPatientDetails with both stored references.
			super("openScreenPatient", AddToEndStrategy.class);
			this.patient = patient;
			this.type = type;
		}

		@Override
		public void apply(PartnershipProgramPatientListView viewBridge) {
			viewBridge.showPatientDetails(patient, type);
		}
	}

	/**
	 * Recorded as ShowDialogPatientAddedCommand; its apply calls showDialogPatientAdded.
	 */
	@Override
	public void showDialogPatientAdded() {
		// Follows the same order as every other method here. With AddToEndStrategy, each call
		// stays stored, so showDialogPatientAdded runs once per stored call on a view that
		// attaches later.
		ShowDialogPatientAddedCommand command = new ShowDialogPatientAddedCommand();
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (PartnershipProgramPatientListView view : views) {
			view.showDialogPatientAdded();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Uses tag "showItems", the same tag as ShowItemsCommand in NestleItemsViewState. Keeps the
	 * list reference, not a copy.
	 */
	public class ShowPatientsCommand extends ViewCommand<PartnershipProgramPatientListView> {
		public final List<PartnershipProgramPatient> patients;

		ShowPatientsCommand(List<PartnershipProgramPatient> patients) {
			super("showItems", AddToEndSingleStrategy.class);
			// Stores the reference, not a copy. A replay therefore passes whatever the list holds
			// at replay time, which can differ from its contents when showPatients was first
			// called.
			this.patients = patients;
		}

		@Override
		public void apply(PartnershipProgramPatientListView viewBridge) {
			viewBridge.showPatients(patients);
		}
	}

	/**
	 * Replays showDialogPatientAdded under tag "showDialogPatientAdded" with AddToEndStrategy.
	 */
	public class ShowDialogPatientAddedCommand extends ViewCommand<PartnershipProgramPatientListView> {
		ShowDialogPatientAddedCommand() {
			// AddToEndStrategy does nothing in afterApply, so this command stays stored after
			// delivery and is replayed each time a view attaches.
			super("showDialogPatientAdded", AddToEndStrategy.class);
		}

		@Override
		public void apply(PartnershipProgramPatientListView viewBridge) {
			viewBridge.showDialogPatientAdded();
		}
	}
}
