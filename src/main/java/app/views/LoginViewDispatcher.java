/*
 * Relays FormView calls for an email and password form to every attached view and reports each
 * call to the inherited viewCommands. Each public method builds a nested ViewCommand holding its
 * arguments and passes it to beforeApply. It then calls the same FormView method on each view in
 * views and finishes with afterApply. Each command constructor gives ViewCommand a name string and
 * a Moxy strategy class, and apply repeats the FormView call with the stored arguments. The
 * recover screen, main screen and error message commands pass OneExecutionStateStrategy. The
 * loader, input-error, connection, request-error and value commands pass AddToEndSingleStrategy.
 */
package app.views;

import java.util.Set;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each FormView call becomes a command, is passed to viewCommands, and then reaches every view in
 * views. Several command names differ from the FormView methods they call.
 */
public class LoginViewDispatcher extends ErrorLoaderViewState<FormView>  implements FormView { 

	@Override
	public void handleNoConnection(String message) {
		 // beforeApply runs before the view check. afterApply is skipped when views is null or
		 // empty, here and in every method below.
		 HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(message);
        this.viewCommands.beforeApply(command);

        // The views field is read once, so the check and the loop below work on one set reference.
        Set<FormView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    // Views are called in the set's iteration order, and nothing they return is collected.
	    for (FormView formView : localViews) {
	        formView.handleNoConnection(message);
	    }

        this.viewCommands.afterApply(command);
	}

	@Override
	public void handleRequestError(String message) {
		 // The command stores message unchanged for apply. It is tagged handleRequestErrorEvent
		 // rather than with the method's own name.
		 HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(message);
        this.viewCommands.beforeApply(command);

        Set<FormView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (FormView formView : localViews) {
	        formView.handleRequestError(message);
	    }

        this.viewCommands.afterApply(command);
	}

	@Override
	public void showLoader() {
		 // showLoader and hideLoader each go through their own command with its own name string,
		 // and both pass AddToEndSingleStrategy.
		 ShowLoaderCommand command = new ShowLoaderCommand();
        this.viewCommands.beforeApply(command);

        Set<FormView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (FormView formView : localViews) {
	        formView.showLoader();
	    }

        this.viewCommands.afterApply(command);
	}

	@Override
	public void showEmailInputError() {
		 // Carried by ShowEmailInputErrorCommand, tagged "showEmailInputError".
		 ShowEmailInputErrorCommand command = new ShowEmailInputErrorCommand();
        this.viewCommands.beforeApply(command);

        Set<FormView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (FormView formView : localViews) {
	        formView.showEmailInputError();
	    }

        this.viewCommands.afterApply(command);
	}

	@Override
	public void openRecoverScreen(String email) {
		 // Carried by OpenRecoverScreenCommand. It stores the argument as email and
		 // passes OneExecutionStateStrategy.
		 OpenRecoverScreenCommand command = new OpenRecoverScreenCommand(email);
        this.viewCommands.beforeApply(command);

        Set<FormView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (FormView formView : localViews) {
	        formView.openRecoverScreen(email);
	    }

        this.viewCommands.afterApply(command);
	}

	@Override
	public void showError(String message) {
		 // showError passes OneExecutionStateStrategy through ShowErrorMessageCommand. The loader and no-connection
		 // commands pass AddToEndSingleStrategy.
		 ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        this.viewCommands.beforeApply(command);

        Set<FormView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (FormView formView : localViews) {
	        formView.showError(message);
	    }

        this.viewCommands.afterApply(command);
	}

	@Override
	public void openMainScreen() {
		 // Carried by OpenMainScreenCommand, which takes no argument and passes
		 // OneExecutionStateStrategy.
		 OpenMainScreenCommand command = new OpenMainScreenCommand();
        this.viewCommands.beforeApply(command);

        Set<FormView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (FormView formView : localViews) {
	        formView.openMainScreen();
	    }

        this.viewCommands.afterApply(command);
	}

	@Override
	public void resetAllInputErrors() {
		 // Carried by ResetAllInputErrorsCommand.
		 ResetAllInputErrorsCommand command = new ResetAllInputErrorsCommand();
        this.viewCommands.beforeApply(command);

        Set<FormView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (FormView formView : localViews) {
	        formView.resetAllInputErrors();
	    }

        this.viewCommands.afterApply(command);
	}

	@Override
	public void showPasswordInputError() {
		 // Carried by ShowPasswordInputErrorCommand.
		 ShowPasswordInputErrorCommand command = new ShowPasswordInputErrorCommand();
        this.viewCommands.beforeApply(command);

        Set<FormView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (FormView formView : localViews) {
	        formView.showPasswordInputError();
	    }

        this.viewCommands.afterApply(command);
	}

	@Override
	public void setValue(String email) {
		 // setValue travels as SetEmailCommand, tagged setEmail. Its argument is stored in the
		 // email field, and apply hands that field back to setValue.
		 SetEmailCommand command = new SetEmailCommand(email);
        this.viewCommands.beforeApply(command);

        Set<FormView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (FormView formView : localViews) {
	        formView.setValue(email);
	    }

        this.viewCommands.afterApply(command);
	}

	@Override
	public void hideLoader() {
		 // Takes no argument, so the command carries no data and apply only calls hideLoader.
		 HideLoaderCommand command = new HideLoaderCommand();
        this.viewCommands.beforeApply(command);

        Set<FormView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (FormView formView : localViews) {
	        formView.hideLoader();
	    }

        this.viewCommands.afterApply(command);
	}

	  /**
	   * Tagged handleNoConnectionEvent while apply calls handleNoConnection, so the tag and the
	   * method name differ.
	   */
	  public class HandleNoConnectionEventCommand extends ViewCommand<FormView> {

        public final String message;
        HandleNoConnectionEventCommand(String message) {
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
		this.message = message;
        }

        @Override
        public void apply(FormView formView) {

		 formView.handleNoConnection(message);
		}
	}

	  /**
	   * Carries no data. apply only calls hideLoader on the view it is given.
	   */
	  public class HideLoaderCommand extends ViewCommand<FormView> {

        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FormView formView) {

		 formView.hideLoader();
		}
	}

	  /**
	   * Carries no data. apply only calls showLoader on the view it is given.
	   */
	  public class ShowLoaderCommand extends ViewCommand<FormView> {

        ShowLoaderCommand() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FormView formView) {

		 formView.showLoader();
		}
	}

	  /**
	   * Tagged handleRequestErrorEvent while apply calls handleRequestError with the stored
	   * message.
	   */
	  public class HandleRequestErrorEventCommand extends ViewCommand<FormView> {

        public final String message;
        HandleRequestErrorEventCommand(String message) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
		this.message = message;
        }

        @Override
        public void apply(FormView formView) {

		 formView.handleRequestError(message);
		}
	}

	  public class ShowEmailInputErrorCommand extends ViewCommand<FormView> {

        ShowEmailInputErrorCommand() {
            super("showEmailInputError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FormView formView) {

		 formView.showEmailInputError();
		}
	}

	  /**
	   * apply calls setValue, not a method named setEmail. email is final, so repeated apply calls
	   * pass the same value.
	   */
	  public class SetEmailCommand extends ViewCommand<FormView> {

        public final String email;
        SetEmailCommand(String email) {
            super("setEmail", AddToEndSingleStrategy.class);
		this.email = email;
        }

        @Override
        public void apply(FormView formView) {

		 formView.setValue(email);
		}
	}

	  /**
	   * apply passes the stored email to openRecoverScreen on whichever view it is given.
	   */
	  public class OpenRecoverScreenCommand extends ViewCommand<FormView> {

        public final String email;
        OpenRecoverScreenCommand(String email) {
            super("openRecoverScreen", OneExecutionStateStrategy.class);
		this.email = email;
        }

        @Override
        public void apply(FormView formView) {

		 formView.openRecoverScreen(email);
		}
	}

	  /**
	   * Carries no data. apply only calls openMainScreen.
	   */
	  public class OpenMainScreenCommand extends ViewCommand<FormView> {

        OpenMainScreenCommand() {
            super("openMainScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FormView formView) {

		 formView.openMainScreen();
		}
	}

	  public class ShowPasswordInputErrorCommand extends ViewCommand<FormView> {

        ShowPasswordInputErrorCommand() {
            super("showPasswordInputError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FormView formView) {

		 formView.showPasswordInputError();
		}
	}

	  /**
	   * Tagged showErrorMessage while apply calls showError, passing the message stored at
	   * construction.
	   */
	  public class ShowErrorMessageCommand extends ViewCommand<FormView> {

        public final String message;
        ShowErrorMessageCommand(String message) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
		this.message = message;
        }

        @Override
        public void apply(FormView formView) {

		 formView.showError(message);
		}
	}

	  /**
	   * Takes no arguments, and apply only calls resetAllInputErrors on the given view.
	   */
	  public class ResetAllInputErrorsCommand extends ViewCommand<FormView> {

        ResetAllInputErrorsCommand() {
            super("resetAllInputErrors", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FormView formView) {

		 formView.resetAllInputErrors();
		}
	}

}
