/*
 * Implements MembershipContractView so each call reaches the attached views now and is also kept
 * in the inherited viewCommands for views that attach later. Each public method builds one inner
 * command holding its arguments, and that command's apply method repeats the same call on a single
 * view. Every method has its own command class, so the stored state holds at most one command per
 * method. These are ordered by each method's latest call.
 */
package app.views;

import ru.torlenia.models.telvatix.PartnershipProgram;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Wraps MembershipContractView calls using the same order as the other wrappers: the command goes
 * to viewCommands.beforeApply first, then to every view in views, then to viewCommands.afterApply only if views held a view. Every command in this
 * wrapper passes AddToEndSingleStrategy.
 */
public class MembershipContractViewWrapper extends MessageViewState<MembershipContractView> implements MembershipContractView {

    @Override
    public void handleNoConnection(String errorMessage) {
        HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(
                errorMessage);
        // The command is passed on before views is checked, so it reaches viewCommands.beforeApply even when no views are
        // attached.
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipContractView view : views) {
                view.handleNoConnection(errorMessage);
            }
            // Runs only after every attached view has been called, and is skipped when views is null
            // or empty.
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void handleRequestError(String errorMessage) {
        HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(
                errorMessage);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipContractView view : views) {
                view.handleRequestError(errorMessage);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void handleRetry() {
        // HandleRetryCommand stays stored after it runs, so a view attaching later gets
        // handleRetry again on replay.
        HandleRetryCommand command = new HandleRetryCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipContractView view : views) {
                view.handleRetry();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoader() {
        // ShowLoaderCommand and HideLoaderCommand are separate commands. This wrapper keeps no
        // link between them, so each one goes to viewCommands.beforeApply and viewCommands.afterApply on its own.
        ShowLoaderCommand command = new ShowLoaderCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipContractView view : views) {
                view.showLoader();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void handleProgram(PartnershipProgram program, PartnershipProgramMembershipContract contract) {
        // program and contract are stored together in one command; calling handleProgram twice
        // keeps only the second pair. Neither argument is checked for null here.
        HandleProgramCommand command = new HandleProgramCommand(
                program, contract);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipContractView view : views) {
                view.handleProgram(program, contract);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void openScreenUpdateApp() {
        // This screen-opening call uses AddToEndSingleStrategy, so it is not dropped after running
        // and is replayed to any view that attaches later.
        OpenScreenUpdateAppCommand command = new OpenScreenUpdateAppCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipContractView view : views) {
                view.openScreenUpdateApp();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderCommand command = new HideLoaderCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (MembershipContractView view : views) {
                view.hideLoader();
            }
            viewCommands.afterApply(command);
        }
    }

    public class HandleProgramCommand extends ViewCommand<MembershipContractView> {

        /**
         * Both references are kept as given, not copied, so the replayed call sees the objects in
         * whatever state they are in then.
         */
        public final PartnershipProgram program;
        public final PartnershipProgramMembershipContract contract;

        HandleProgramCommand(PartnershipProgram program, PartnershipProgramMembershipContract contract) {
            super("handleProgram", AddToEndSingleStrategy.class);
            this.program = program;
            this.contract = contract;
        }

        @Override
        public void apply(MembershipContractView view) {
            view.handleProgram(program, contract);
        }
    }

    public class OpenScreenUpdateAppCommand extends ViewCommand<MembershipContractView> {

        OpenScreenUpdateAppCommand() {
            super("openScreenUpdateApp", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MembershipContractView view) {
            view.openScreenUpdateApp();
        }
    }

    public class ShowLoaderCommand extends ViewCommand<MembershipContractView> {

        /**
         * Worked order: showLoader then hideLoader stores show, hide, so a later view ends with
         * the loader hidden. A second showLoader removes the old show command and appends a new
         * one, giving hide, show, so the later view ends with the loader shown.
         */
        ShowLoaderCommand() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MembershipContractView view) {
            view.showLoader();
        }
    }

    public class HideLoaderCommand extends ViewCommand<MembershipContractView> {

        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MembershipContractView view) {
            view.hideLoader();
        }
    }

    public class HandleNoConnectionEventCommand extends ViewCommand<MembershipContractView> {

        public final String errorMessage;

        HandleNoConnectionEventCommand(String errorMessage) {
            // The tag is handleNoConnectionEvent, not the method name; AddToEndSingleStrategy
            // matches commands by class, so the tag text does not decide replacement.
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(MembershipContractView view) {
            view.handleNoConnection(errorMessage);
        }
    }

    public class HandleRequestErrorEventCommand extends ViewCommand<MembershipContractView> {

        public final String errorMessage;

        HandleRequestErrorEventCommand(String errorMessage) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(MembershipContractView view) {
            // This command and HandleNoConnectionEventCommand are separate classes, so both errors
            // can stay stored and are replayed in the order of their latest calls.
            view.handleRequestError(errorMessage);
        }
    }

    public class HandleRetryCommand extends ViewCommand<MembershipContractView> {

        HandleRetryCommand() {
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MembershipContractView view) {
            view.handleRetry();
        }
    }
}
