/*
 * Moxy view state for the partnership program details screen. Each PartnershipProgramDetailsView
 * method has one nested event that keeps its arguments in public final fields and repeats the call
 * in apply, which is what views attached later get replayed. The navigation and dialog events use
 * OneExecutionStateStrategy: terms, contract info, clinic addresses, send request, program info
 * and the request-created dialog. The showProgram and setResultOk events use
 * AddToEndSingleStrategy and stay available for replay. showMessage and setProgress come from
 * MessageViewState.
 */
package app.views;

import java.util.List;

import ru.torlenia.models.telvatix.ClinicAddress;
import ru.torlenia.models.telvatix.PartnershipProgram;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each PartnershipProgramDetailsView call follows the same order: the event goes to viewCommands.beforeApply, then to each
 * view in views, then to viewCommands.afterApply. The last step happens only when views held at least one view.
 */
public class PartnershipProgramDetailsViewState extends MessageViewState<PartnershipProgramDetailsView> implements PartnershipProgramDetailsView {

    @Override
    public void openScreenPartnershipProgramMembershipContractTerms() {
        // Opening the terms takes no argument, so the event only records that the screen should
        // open.
        OpenMembershipContractTermsEvent event = new OpenMembershipContractTermsEvent();
        viewCommands.beforeApply(event);
        // With no attached view the loop and afterApply are skipped, and the terms event remains
        // queued for the next view.
        if (views != null && !views.isEmpty()) {
            for (PartnershipProgramDetailsView view : views) {
                view.openScreenPartnershipProgramMembershipContractTerms();
            }
            viewCommands.afterApply(event);
        }
    }

    /**
     * The loading flag is the only state OpenMembershipContractInfoEvent keeps. A replay passes
     * exactly this value back to openScreenPartnershipProgramMembershipContractInfo.
     */
    @Override
    public void openScreenPartnershipProgramMembershipContractInfo(boolean loading) {
        // The interface names this flag openDocumentUploading; here it is loading, but it is the
        // same value passed through.
        OpenMembershipContractInfoEvent event = new OpenMembershipContractInfoEvent(loading);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (PartnershipProgramDetailsView view : views) {
                view.openScreenPartnershipProgramMembershipContractInfo(loading);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void setResultOk(PartnershipProgramMembershipContract membershipContract) {
        // SetResultOkEvent uses AddToEndSingleStrategy, so the latest contract stays stored and is
        // replayed to views attached later, unlike the navigation events.
        SetResultOkEvent event = new SetResultOkEvent(membershipContract);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (PartnershipProgramDetailsView view : views) {
                view.setResultOk(membershipContract);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showClinicAddresses(List<ClinicAddress> clinicAddresses) {
        // An empty or null list is passed on as is; nothing here checks it.
        OpenClinicAddressesEvent event = new OpenClinicAddressesEvent(clinicAddresses);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (PartnershipProgramDetailsView view : views) {
                // Each attached view is given the same list reference.
                view.showClinicAddresses(clinicAddresses);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showDialogRequestCreated(String title) {
        // Recorded before the views check, so a dialog requested while no view is attached is
        // still shown when one attaches.
        ShowRequestCreatedEvent event = new ShowRequestCreatedEvent(title);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (PartnershipProgramDetailsView view : views) {
                view.showDialogRequestCreated(title);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void openScreenPartnershipProgramSendRequest(PartnershipProgram program) {
        // The program passed here is handed unchanged to each view and stored in
        // OpenSendRequestEvent.
        OpenSendRequestEvent event = new OpenSendRequestEvent(program);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (PartnershipProgramDetailsView view : views) {
                view.openScreenPartnershipProgramSendRequest(program);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void openScreenPartnershipProgramInfo(PartnershipProgram program) {
        // Same flow as openScreenPartnershipProgramSendRequest, with OpenProgramInfoEvent.
        OpenProgramInfoEvent event = new OpenProgramInfoEvent(program);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (PartnershipProgramDetailsView view : views) {
                // Each attached view receives the same program instance.
                view.openScreenPartnershipProgramInfo(program);
            }
            viewCommands.afterApply(event);
        }
    }

    /**
     * Program and contract are captured together in one event, so apply() replays them in a single
     * showProgramWithContract call rather than as two separate calls.
     */
    @Override
    public void showProgramWithContract(PartnershipProgram program, PartnershipProgramMembershipContract membershipContract) {
        ShowProgramEvent event = new ShowProgramEvent(program, membershipContract);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (PartnershipProgramDetailsView view : views) {
                view.showProgramWithContract(program, membershipContract);
            }
            viewCommands.afterApply(event);
        }
    }

    /**
     * The tag strings below are literals and differ from the view method names. Matching a tag to
     * its method requires reading that event's apply().
     */
    public class ShowProgramEvent extends ViewCommand<PartnershipProgramDetailsView> {

        /**
         * Program and contract are stored side by side and set only in the constructor.
         */
        public final PartnershipProgram program;
        public final PartnershipProgramMembershipContract contract;

        ShowProgramEvent(PartnershipProgram program, PartnershipProgramMembershipContract contract) {
            // The tag "showProgram" is shorter than the method name. With AddToEndSingleStrategy a
            // newer program-and-contract pair replaces the stored one, so showing program A then B
            // replays only B.
            super("showProgram", AddToEndSingleStrategy.class);
            this.program = program;
            this.contract = contract;
        }

        @Override
        public void apply(PartnershipProgramDetailsView view) {
            view.showProgramWithContract(program, contract);
        }
    }

    public class OpenProgramInfoEvent extends ViewCommand<PartnershipProgramDetailsView> {

        public final PartnershipProgram program;

        OpenProgramInfoEvent(PartnershipProgram program) {
            // This tag matches the method name; the event runs once and is not replayed after
            // delivery.
            super("openScreenPartnershipProgramInfo", OneExecutionStateStrategy.class);
            this.program = program;
        }

        @Override
        public void apply(PartnershipProgramDetailsView view) {
            // apply repeats the program info navigation with the stored program.
            view.openScreenPartnershipProgramInfo(program);
        }
    }

    /**
     * The clinicAddresses list is kept by reference, not copied. A replay sees any changes made to
     * it after the call.
     */
    public class OpenClinicAddressesEvent extends ViewCommand<PartnershipProgramDetailsView> {

        public final List<ClinicAddress> clinicAddresses;

        OpenClinicAddressesEvent(List<ClinicAddress> clinicAddresses) {
            super("openScreenPartnershipProgramClinicAddresses", OneExecutionStateStrategy.class);
            this.clinicAddresses = clinicAddresses;
        }

        @Override
        public void apply(PartnershipProgramDetailsView view) {
            view.showClinicAddresses(clinicAddresses);
        }
    }

    public class OpenSendRequestEvent extends ViewCommand<PartnershipProgramDetailsView> {

        public final PartnershipProgram program;

        OpenSendRequestEvent(PartnershipProgram program) {
            // Tag and method name match. The event runs once, so a reattached view is not sent to
            // the send-request screen again.
            super("openScreenPartnershipProgramSendRequest", OneExecutionStateStrategy.class);
            this.program = program;
        }

        @Override
        public void apply(PartnershipProgramDetailsView view) {
            view.openScreenPartnershipProgramSendRequest(program);
        }
    }

    /**
     * The value arrives as title in showDialogRequestCreated and is stored under the name message. apply()
     * passes it back unchanged.
     */
    public class ShowRequestCreatedEvent extends ViewCommand<PartnershipProgramDetailsView> {

        public final String message;

        ShowRequestCreatedEvent(String message) {
            // After the dialog is delivered the event is dropped, so reopening the screen does not
            // show it again.
            super("showDialogRequestCreated", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PartnershipProgramDetailsView view) {
            view.showDialogRequestCreated(message);
        }
    }

    public class SetResultOkEvent extends ViewCommand<PartnershipProgramDetailsView> {

        /**
         * The contract stored for replay is the same reference given to setResultOk.
         */
        public final PartnershipProgramMembershipContract contract;

        SetResultOkEvent(PartnershipProgramMembershipContract contract) {
            // The only event besides ShowProgramEvent that uses AddToEndSingleStrategy here.
            super("setResultOk", AddToEndSingleStrategy.class);
            this.contract = contract;
        }

        @Override
        public void apply(PartnershipProgramDetailsView view) {
            // Replay repeats setResultOk with the stored contract, even after the delivered
            // one-time events are gone.
            view.setResultOk(contract);
        }
    }

    public class OpenMembershipContractTermsEvent extends ViewCommand<PartnershipProgramDetailsView> {

        OpenMembershipContractTermsEvent() {
            // No fields; apply calls the terms method with no arguments.
            super("openScreenPartnershipProgramMembershipContractTerms", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PartnershipProgramDetailsView view) {
            view.openScreenPartnershipProgramMembershipContractTerms();
        }
    }

    public class OpenMembershipContractInfoEvent extends ViewCommand<PartnershipProgramDetailsView> {

        /**
         * Holds the flag given to openScreenPartnershipProgramMembershipContractInfo; true and
         * false are both kept.
         */
        public final boolean loading;

        OpenMembershipContractInfoEvent(boolean loading) {
            // loading is final and set only here, so replay uses the value from the original call.
            super("openScreenPartnershipProgramMembershipContractInfo", OneExecutionStateStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(PartnershipProgramDetailsView view) {
            view.openScreenPartnershipProgramMembershipContractInfo(loading);
        }
    }

}
