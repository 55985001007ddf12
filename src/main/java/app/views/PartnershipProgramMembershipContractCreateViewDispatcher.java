/*
 * Turns each PartnershipProgramMembershipContractCreateView call into a ViewCommand, so Moxy can
 * forward it now and also replay it to views that attach later. Every public method follows the
 * same steps: it stores its arguments in a new command, passes the command to
 * viewCommands.beforeApply, calls the same method on each view in views, and only then passes the
 * command to viewCommands.afterApply. Each nested command class gives ViewCommand a tag and a
 * strategy class. Its apply repeats the one call on a single view, using the stored fields. The
 * methods share no state except views and viewCommands, both of which come from the superclass
 * chain.
 */
package app.views;

import java.util.Set;

import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Despite the class name, this dispatches PartnershipProgramMembershipContractCreateView calls to every view in views
 * through commands passed to viewCommands.
 */
public class PartnershipProgramMembershipContractCreateViewDispatcher extends MessageViewState<PartnershipProgramMembershipContractCreateView>  implements PartnershipProgramMembershipContractCreateView { 

	@Override
	public void handleNoConnection(String message) {
		 // The command reaches beforeApply even with no views. afterApply runs only when views is
		 // non-null and non-empty.
		 HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(message);
        this.viewCommands.beforeApply(command);

        // Reading the field once means the null check and the loop both use one reference, even if
        // views is reassigned between them.
        Set<PartnershipProgramMembershipContractCreateView> localViews = this.views;
        // A null or empty set returns here without afterApply. Every method in this class does the
        // same.
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (PartnershipProgramMembershipContractCreateView partnershipProgramView2 : localViews) {
	        partnershipProgramView2.handleNoConnection(message);
	    }

        // Reached only after every view has returned normally. An exception thrown from a view's
        // handleNoConnection leaves the method first, so afterApply is skipped for this command.
        this.viewCommands.afterApply(command);
	}

	/**
	 * Follows the handleNoConnection flow. The message, null included, is stored in the command
	 * and reaches each view unchanged.
	 */
	@Override
	public void handleRequestError(String message) {
		 HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(message);
        this.viewCommands.beforeApply(command);

        Set<PartnershipProgramMembershipContractCreateView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (PartnershipProgramMembershipContractCreateView partnershipProgramView2 : localViews) {
	        partnershipProgramView2.handleRequestError(message);
	    }

        this.viewCommands.afterApply(command);
	}

	/**
	 * With no arguments, HandleRetryCommand carries only its tag and strategy, so a replay simply
	 * calls handleRetry again.
	 */
	@Override
	public void handleRetry() {
		 HandleRetryCommand command = new HandleRetryCommand();
        this.viewCommands.beforeApply(command);

        Set<PartnershipProgramMembershipContractCreateView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (PartnershipProgramMembershipContractCreateView partnershipProgramView2 : localViews) {
	        partnershipProgramView2.handleRetry();
	    }

        this.viewCommands.afterApply(command);
	}

	@Override
	public void closeContainerWithResult(PartnershipProgramMembershipContract contract) {
		 // The command keeps the same contract reference. Changes made to that object later are
		 // visible when apply runs.
		 CloseContainerWithResultCommand command = new CloseContainerWithResultCommand(contract);
        // Moxy's OneExecutionStateStrategy removes the command from the stored state in
        // afterApply. Because the method returns early when no view is attached, the command stays
        // stored, and the first view to attach later still receives it once.
        this.viewCommands.beforeApply(command);

        Set<PartnershipProgramMembershipContractCreateView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (PartnershipProgramMembershipContractCreateView partnershipProgramView2 : localViews) {
	        partnershipProgramView2.closeContainerWithResult(contract);
	    }

        this.viewCommands.afterApply(command);
	}

	/**
	 * Same steps as the other methods. ShowLoaderCommand uses AddToEndSingleStrategy, under which
	 * Moxy replaces an earlier stored command of the same class instead of adding a second one.
	 */
	@Override
	public void showLoader() {
		 ShowLoaderCommand command = new ShowLoaderCommand();
        this.viewCommands.beforeApply(command);

        Set<PartnershipProgramMembershipContractCreateView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (PartnershipProgramMembershipContractCreateView partnershipProgramView2 : localViews) {
	        partnershipProgramView2.showLoader();
	    }

        this.viewCommands.afterApply(command);
	}

	/**
	 * When a view is attached, each view gets the message once, and afterApply then drops the
	 * one-execution command so it is not replayed.
	 */
	@Override
	public void showMessage(String message) {
		 // showMessage passes OneExecutionStateStrategy via ShowMessageCommand. The loader, retry and error-event
		 // commands pass AddToEndSingleStrategy.
		 ShowMessageCommand command = new ShowMessageCommand(message);
        this.viewCommands.beforeApply(command);

        Set<PartnershipProgramMembershipContractCreateView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (PartnershipProgramMembershipContractCreateView partnershipProgramView2 : localViews) {
	        partnershipProgramView2.showMessage(message);
	    }

        this.viewCommands.afterApply(command);
	}

	/**
	 * The values are carried by position, not by name. The interface names the two parameters
	 * email and phone, and SetupAccountInfoCommand stores the first in name and the second in
	 * email. For setupAccountInfo("A", "B"), name holds "A" and email holds "B". Both the direct
	 * call and a replay pass "A" first and "B" second.
	 */
	@Override
	public void setupAccountInfo(String title, String message) {
		 // title and message are stored as name and email. apply passes them back in the same
		 // order, so setupAccountInfo gets title first.
		 SetupAccountInfoCommand command = new SetupAccountInfoCommand(title, message);
        this.viewCommands.beforeApply(command);

        Set<PartnershipProgramMembershipContractCreateView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (PartnershipProgramMembershipContractCreateView partnershipProgramView2 : localViews) {
	        partnershipProgramView2.setupAccountInfo(title, message);
	    }

        this.viewCommands.afterApply(command);
	}

	@Override
	public void openScreenProfile() {
		 // openScreenProfile is carried by OpenScreenProfileCommand, which takes no argument and
		 // passes OneExecutionStateStrategy.
		 OpenScreenProfileCommand command = new OpenScreenProfileCommand();
        this.viewCommands.beforeApply(command);

        Set<PartnershipProgramMembershipContractCreateView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (PartnershipProgramMembershipContractCreateView partnershipProgramView2 : localViews) {
	        partnershipProgramView2.openScreenProfile();
	    }

        this.viewCommands.afterApply(command);
	}

	/**
	 * Uses the same record, forward, afterApply steps as showLoader. HideLoaderCommand stores
	 * nothing but its tag and strategy.
	 */
	@Override
	public void hideLoader() {
		 HideLoaderCommand command = new HideLoaderCommand();
        this.viewCommands.beforeApply(command);

        Set<PartnershipProgramMembershipContractCreateView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (PartnershipProgramMembershipContractCreateView partnershipProgramView2 : localViews) {
	        partnershipProgramView2.hideLoader();
	    }

        this.viewCommands.afterApply(command);
	}

	  /**
	   * Nested commands store the call's arguments. apply repeats the same PartnershipProgramMembershipContractCreateView
	   * call with them.
	   */
	  public class ShowLoaderCommand extends ViewCommand<PartnershipProgramMembershipContractCreateView> {

        /**
         * There are no arguments to keep, so the constructor only passes the tag showLoader and
         * AddToEndSingleStrategy to ViewCommand.
         */
        ShowLoaderCommand() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PartnershipProgramMembershipContractCreateView partnershipProgramView2) {

		 // Moxy calls apply when it replays stored commands to a view. This is the same call the
		 // dispatcher makes directly in showLoader.
		 partnershipProgramView2.showLoader();
		}
	}

	  public class HideLoaderCommand extends ViewCommand<PartnershipProgramMembershipContractCreateView> {

        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PartnershipProgramMembershipContractCreateView partnershipProgramView2) {

		 partnershipProgramView2.hideLoader();
		}
	}

	  public class CloseContainerWithResultCommand extends ViewCommand<PartnershipProgramMembershipContractCreateView> {

	/**
	 * Set once in the constructor and read by apply, so every delivery hands the view this same
	 * contract reference.
	 */
	public final PartnershipProgramMembershipContract contract;
        CloseContainerWithResultCommand(PartnershipProgramMembershipContract contract) {
            // With OneExecutionStateStrategy, once afterApply has run, the command no longer sits
            // in the stored state. A view that reattaches afterwards does not get
            // closeContainerWithResult again.
            super("closeContainerWithResult", OneExecutionStateStrategy.class);
		this.contract = contract;
        }

        @Override
        public void apply(PartnershipProgramMembershipContractCreateView partnershipProgramView2) {

		 partnershipProgramView2.closeContainerWithResult(contract);
		}
	}

	  public class OpenScreenProfileCommand extends ViewCommand<PartnershipProgramMembershipContractCreateView> {

        /**
         * Like the close command, this one uses OneExecutionStateStrategy, so it stays stored only
         * until afterApply runs.
         */
        OpenScreenProfileCommand() {
            super("openScreenProfile", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PartnershipProgramMembershipContractCreateView partnershipProgramView2) {

		 partnershipProgramView2.openScreenProfile();
		}
	}

	  public class HandleRequestErrorEventCommand extends ViewCommand<PartnershipProgramMembershipContractCreateView> {

        public final String message;
        HandleRequestErrorEventCommand(String message) {
            // The tag handleRequestErrorEvent differs from the method name. apply still calls
            // handleRequestError with the stored message.
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
		this.message = message;
        }

        @Override
        public void apply(PartnershipProgramMembershipContractCreateView partnershipProgramView2) {

		 partnershipProgramView2.handleRequestError(message);
		}
	}

	  public class ShowMessageCommand extends ViewCommand<PartnershipProgramMembershipContractCreateView> {

        public final String message;
        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
		this.message = message;
        }

        @Override
        public void apply(PartnershipProgramMembershipContractCreateView partnershipProgramView2) {

		 partnershipProgramView2.showMessage(message);
		}
	}

	  public class HandleRetryCommand extends ViewCommand<PartnershipProgramMembershipContractCreateView> {

        HandleRetryCommand() {
            // AddToEndSingleStrategy with no fields, so at most one HandleRetryCommand of this
            // class stays stored for replay.
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PartnershipProgramMembershipContractCreateView partnershipProgramView2) {

		 partnershipProgramView2.handleRetry();
		}
	}

	  public class HandleNoConnectionEventCommand extends ViewCommand<PartnershipProgramMembershipContractCreateView> {

        public final String message;
        HandleNoConnectionEventCommand(String message) {
            // The tag handleNoConnectionEvent differs from the method name. The stored message may
            // be null and is passed on exactly as given.
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
		this.message = message;
        }

        @Override
        public void apply(PartnershipProgramMembershipContractCreateView partnershipProgramView2) {

		 partnershipProgramView2.handleNoConnection(message);
		}
	}

	  public class SetupAccountInfoCommand extends ViewCommand<PartnershipProgramMembershipContractCreateView> {

	/**
	 * Field order follows the constructor: name takes the first argument and email the second.
	 */
	public final String name;
	public final String email;
        SetupAccountInfoCommand(String name, String email) {
            // Unlike the loader and error commands, this one uses OneExecutionStateStrategy. The
            // account strings are dropped from the stored state once afterApply runs, so a later
            // view gets them only if none was attached when they were sent.
            super("setupAccountInfo", OneExecutionStateStrategy.class);
		this.name = name;
		this.email = email;
        }

        @Override
        public void apply(PartnershipProgramMembershipContractCreateView partnershipProgramView2) {

		 partnershipProgramView2.setupAccountInfo(name, email);
		}
	}

}
