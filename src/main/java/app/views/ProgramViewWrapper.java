package app.views;

import ru.torlenia.models.telvatix.PartnershipProgram;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;

/**
 * Wraps MembershipContractView calls using the same order as the other wrappers: the command goes
 * to a.b first, then to every view in b, then to a.a only if b held a view. Every command in this
 * wrapper passes t1.a_2.
 */
public class ProgramViewWrapper extends s1.a_2<MembershipContractView> implements MembershipContractView {

    @Override
    public void handleNoConnection(String errorMessage) {
        HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(
                errorMessage);
        // The command is passed on before b is checked, so it reaches a.b even when no views are
        // attached.
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipContractView view : b) {
                view.handleNoConnection(errorMessage);
            }
            // Runs only after every attached view has been called, and is skipped when b is null
            // or empty.
            a.a(command);
        }
    }

    @Override
    public void handleRequestError(String errorMessage) {
        HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(
                errorMessage);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipContractView view : b) {
                view.handleRequestError(errorMessage);
            }
            a.a(command);
        }
    }

    @Override
    public void handleRetry() {
        HandleRetryCommand command = new HandleRetryCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipContractView view : b) {
                view.handleRetry();
            }
            a.a(command);
        }
    }

    @Override
    public void showLoader() {
        // ShowLoaderCommand and HideLoaderCommand are separate commands. This wrapper keeps no
        // link between them, so each one goes to a.b and a.a on its own.
        ShowLoaderCommand command = new ShowLoaderCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipContractView view : b) {
                view.showLoader();
            }
            a.a(command);
        }
    }

    @Override
    public void showContractDialog(PartnershipProgram program, PartnershipProgramMembershipContract contract) {
        // Program and contract are kept together by reference in one command, so they are always
        // replayed as a pair.
        HandleProgramCommand command = new HandleProgramCommand(
                program, contract);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipContractView view : b) {
                view.showContractDialog(program, contract);
            }
            a.a(command);
        }
    }

    @Override
    public void closeContractView() {
        // The class named OpenScreenUpdateAppCommand replays closeContractView. When tracing this
        // call, search by the method name, not the class name.
        OpenScreenUpdateAppCommand command = new OpenScreenUpdateAppCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipContractView view : b) {
                view.closeContractView();
            }
            a.a(command);
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderCommand command = new HideLoaderCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MembershipContractView view : b) {
                view.hideLoader();
            }
            a.a(command);
        }
    }

    public class HandleProgramCommand extends s1.b_2<MembershipContractView> {

        public final PartnershipProgram program;
        public final PartnershipProgramMembershipContract contract;

        HandleProgramCommand(PartnershipProgram program, PartnershipProgramMembershipContract contract) {
            // The tag is "handleProgram", while the replayed method is showContractDialog.
            super("handleProgram", t1.a_2.class);
            this.program = program;
            this.contract = contract;
        }

        @Override
        public void a(MembershipContractView view) {
            view.showContractDialog(program, contract);
        }
    }

    public class OpenScreenUpdateAppCommand extends s1.b_2<MembershipContractView> {

        OpenScreenUpdateAppCommand() {
            // This tag, "openScreenUpdateApp", also does not name the method it replays,
            // closeContractView.
            super("openScreenUpdateApp", t1.a_2.class);
        }

        @Override
        public void a(MembershipContractView view) {
            view.closeContractView();
        }
    }

    public class ShowLoaderCommand extends s1.b_2<MembershipContractView> {

        ShowLoaderCommand() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(MembershipContractView view) {
            view.showLoader();
        }
    }

    public class HideLoaderCommand extends s1.b_2<MembershipContractView> {

        HideLoaderCommand() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(MembershipContractView view) {
            view.hideLoader();
        }
    }

    public class HandleNoConnectionEventCommand extends s1.b_2<MembershipContractView> {

        public final String errorMessage;

        HandleNoConnectionEventCommand(String errorMessage) {
            // Both error commands use tags ending in Event, while the replayed methods are
            // handleNoConnection and handleRequestError.
            super("handleNoConnectionEvent", t1.a_2.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(MembershipContractView view) {
            view.handleNoConnection(errorMessage);
        }
    }

    public class HandleRequestErrorEventCommand extends s1.b_2<MembershipContractView> {

        public final String errorMessage;

        HandleRequestErrorEventCommand(String errorMessage) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(MembershipContractView view) {
            view.handleRequestError(errorMessage);
        }
    }

    public class HandleRetryCommand extends s1.b_2<MembershipContractView> {

        HandleRetryCommand() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(MembershipContractView view) {
            view.handleRetry();
        }
    }
}
