package app.views;

import java.util.Set;

import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;

/**
 * Despite the class name, this dispatches PartnershipProgramView2 calls to every view in this.b
 * through commands passed to this.a.
 */
public class ProfileViewDispatcher extends s1.MvpViewState<PartnershipProgramView2>  implements PartnershipProgramView2 { 

	@Override
	public void handleNoConnection(String message) {
		 // The command reaches beforeApply even with no views. afterApply runs only when this.b is
		 // non-null and non-empty.
		 HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(message);
        this.a.beforeApply(command);

        Set<PartnershipProgramView2> localViews = this.b;
        // A null or empty set returns here without afterApply. Every method in this class does the
        // same.
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (PartnershipProgramView2 partnershipProgramView2 : localViews) {
	        partnershipProgramView2.handleNoConnection(message);
	    }

        this.a.afterApply(command);
	}

	@Override
	public void handleRequestError(String message) {
		 HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(message);
        this.a.beforeApply(command);

        Set<PartnershipProgramView2> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (PartnershipProgramView2 partnershipProgramView2 : localViews) {
	        partnershipProgramView2.handleRequestError(message);
	    }

        this.a.afterApply(command);
	}

	@Override
	public void handleRetry() {
		 HandleRetryCommand command = new HandleRetryCommand();
        this.a.beforeApply(command);

        Set<PartnershipProgramView2> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (PartnershipProgramView2 partnershipProgramView2 : localViews) {
	        partnershipProgramView2.handleRetry();
	    }

        this.a.afterApply(command);
	}

	@Override
	public void showMembershipContract(PartnershipProgramMembershipContract contract) {
		 // The command keeps the same contract reference. Changes made to that object later are
		 // visible when apply runs.
		 CloseContainerWithResultCommand command = new CloseContainerWithResultCommand(contract);
        this.a.beforeApply(command);

        Set<PartnershipProgramView2> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (PartnershipProgramView2 partnershipProgramView2 : localViews) {
	        partnershipProgramView2.showMembershipContract(contract);
	    }

        this.a.afterApply(command);
	}

	@Override
	public void showLoader() {
		 ShowLoaderCommand command = new ShowLoaderCommand();
        this.a.beforeApply(command);

        Set<PartnershipProgramView2> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (PartnershipProgramView2 partnershipProgramView2 : localViews) {
	        partnershipProgramView2.showLoader();
	    }

        this.a.afterApply(command);
	}

	@Override
	public void showMessage(String message) {
		 // showMessage passes t1.c_2 via ShowMessageCommand. The loader, retry and error-event
		 // commands pass t1.a_2.
		 ShowMessageCommand command = new ShowMessageCommand(message);
        this.a.beforeApply(command);

        Set<PartnershipProgramView2> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (PartnershipProgramView2 partnershipProgramView2 : localViews) {
	        partnershipProgramView2.showMessage(message);
	    }

        this.a.afterApply(command);
	}

	@Override
	public void showContractInfo(String title, String message) {
		 // title and message are stored as name and email. apply passes them back in the same
		 // order, so showContractInfo gets title first.
		 SetupAccountInfoCommand command = new SetupAccountInfoCommand(title, message);
        this.a.beforeApply(command);

        Set<PartnershipProgramView2> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (PartnershipProgramView2 partnershipProgramView2 : localViews) {
	        partnershipProgramView2.showContractInfo(title, message);
	    }

        this.a.afterApply(command);
	}

	@Override
	public void hideContractInfo() {
		 // hideContractInfo is carried by OpenScreenProfileCommand, which takes no argument and
		 // passes t1.c_2.
		 OpenScreenProfileCommand command = new OpenScreenProfileCommand();
        this.a.beforeApply(command);

        Set<PartnershipProgramView2> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (PartnershipProgramView2 partnershipProgramView2 : localViews) {
	        partnershipProgramView2.hideContractInfo();
	    }

        this.a.afterApply(command);
	}

	@Override
	public void hideLoader() {
		 HideLoaderCommand command = new HideLoaderCommand();
        this.a.beforeApply(command);

        Set<PartnershipProgramView2> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (PartnershipProgramView2 partnershipProgramView2 : localViews) {
	        partnershipProgramView2.hideLoader();
	    }

        this.a.afterApply(command);
	}

	  /**
	   * Nested commands store the call's arguments. apply repeats the same PartnershipProgramView2
	   * call with them.
	   */
	  public class ShowLoaderCommand extends s1.ViewCommand<PartnershipProgramView2> {

        ShowLoaderCommand() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void apply(PartnershipProgramView2 partnershipProgramView2) {

		 partnershipProgramView2.showLoader();
		}
	}

	  public class HideLoaderCommand extends s1.ViewCommand<PartnershipProgramView2> {

        HideLoaderCommand() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void apply(PartnershipProgramView2 partnershipProgramView2) {

		 partnershipProgramView2.hideLoader();
		}
	}

	  public class CloseContainerWithResultCommand extends s1.ViewCommand<PartnershipProgramView2> {

	public final PartnershipProgramMembershipContract contract;
        CloseContainerWithResultCommand(PartnershipProgramMembershipContract contract) {
            // The tag is "closeContainerWithResult", while apply calls showMembershipContract.
            super("closeContainerWithResult", t1.c_2.class);
		this.contract = contract;
        }

        @Override
        public void apply(PartnershipProgramView2 partnershipProgramView2) {

		 partnershipProgramView2.showMembershipContract(contract);
		}
	}

	  public class OpenScreenProfileCommand extends s1.ViewCommand<PartnershipProgramView2> {

        OpenScreenProfileCommand() {
            super("openScreenProfile", t1.c_2.class);
        }

        @Override
        public void apply(PartnershipProgramView2 partnershipProgramView2) {

		 partnershipProgramView2.hideContractInfo();
		}
	}

	  public class HandleRequestErrorEventCommand extends s1.ViewCommand<PartnershipProgramView2> {

        public final String message;
        HandleRequestErrorEventCommand(String message) {
            super("handleRequestErrorEvent", t1.a_2.class);
		this.message = message;
        }

        @Override
        public void apply(PartnershipProgramView2 partnershipProgramView2) {

		 partnershipProgramView2.handleRequestError(message);
		}
	}

	  public class ShowMessageCommand extends s1.ViewCommand<PartnershipProgramView2> {

        public final String message;
        ShowMessageCommand(String message) {
            super("showMessage", t1.c_2.class);
		this.message = message;
        }

        @Override
        public void apply(PartnershipProgramView2 partnershipProgramView2) {

		 partnershipProgramView2.showMessage(message);
		}
	}

	  public class HandleRetryCommand extends s1.ViewCommand<PartnershipProgramView2> {

        HandleRetryCommand() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void apply(PartnershipProgramView2 partnershipProgramView2) {

		 partnershipProgramView2.handleRetry();
		}
	}

	  public class HandleNoConnectionEventCommand extends s1.ViewCommand<PartnershipProgramView2> {

        public final String message;
        HandleNoConnectionEventCommand(String message) {
            super("handleNoConnectionEvent", t1.a_2.class);
		this.message = message;
        }

        @Override
        public void apply(PartnershipProgramView2 partnershipProgramView2) {

		 partnershipProgramView2.handleNoConnection(message);
		}
	}

	  public class SetupAccountInfoCommand extends s1.ViewCommand<PartnershipProgramView2> {

	/**
	 * Field order follows the constructor: name takes the first argument and email the second.
	 */
	public final String name;
	public final String email;
        SetupAccountInfoCommand(String name, String email) {
            super("setupAccountInfo", t1.c_2.class);
		this.name = name;
		this.email = email;
        }

        @Override
        public void apply(PartnershipProgramView2 partnershipProgramView2) {

		 partnershipProgramView2.showContractInfo(name, email);
		}
	}

}
