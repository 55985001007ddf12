/*
 * Moxy view state for the notification screen, which handles phone state, phone confirmation and a
 * closing result alongside the shared error and loader calls. Each NotificationView method builds
 * one nested command holding its arguments and records it with viewCommands.beforeApply. It then
 * calls the same method on every view in views and ends with viewCommands.afterApply. Each method
 * reads this.views once into localViews before the check and loop. Views attached later receive
 * the recorded commands through their apply methods.
 */
package app.views;

import java.util.Set;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each NotificationView call becomes a command, is passed to viewCommands, and then reaches every view
 * in views.
 */
public class NotificationViewDispatcher extends MessageViewState<NotificationView>  implements NotificationView { 

	@Override
	public void handleNoConnection(String message) {
		 // beforeApply runs even when no view is attached. afterApply runs only when the set was
		 // non-null and non-empty.
		 HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(message);
        this.viewCommands.beforeApply(command);

        // The field is read once into a local, so the null check and the loop work on the same set
        // reference.
        Set<NotificationView> localViews = this.views;
        // A null or empty set ends the call here with no afterApply. Every method in this class
        // does the same.
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (NotificationView notificationView : localViews) {
	        notificationView.handleNoConnection(message);
	    }

        // afterApply is reached only when the loop has run over every view without an exception.
        this.viewCommands.afterApply(command);
	}

	@Override
	public void setStateHasCurrentPhone(String message) {
		 // setStateHasCurrentPhone is carried by SetStateHasCurrentPhoneCommand, which stores the message as
		 // phone and has the tag "setStateHasCurrentPhone".
		 SetStateHasCurrentPhoneCommand command = new SetStateHasCurrentPhoneCommand(message);
        this.viewCommands.beforeApply(command);

        Set<NotificationView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (NotificationView notificationView : localViews) {
	        // This message is the phone value that SetStateHasCurrentPhoneCommand stores, so
	        // replay and live delivery get the same string.
	        notificationView.setStateHasCurrentPhone(message);
	    }

        this.viewCommands.afterApply(command);
	}

	@Override
	public void handleRequestError(String message) {
		 // Same flow as handleNoConnection with HandleRequestErrorEventCommand; the message is
		 // stored for replay before any view sees it.
		 HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(message);
        this.viewCommands.beforeApply(command);

        Set<NotificationView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (NotificationView notificationView : localViews) {
	        // Each view receives the same message reference the command stored.
	        notificationView.handleRequestError(message);
	    }

        this.viewCommands.afterApply(command);
	}

	@Override
	public void handleRetry() {
		 // HandleRetryCommand holds no fields, so a replay is a plain handleRetry call.
		 HandleRetryCommand command = new HandleRetryCommand();
        this.viewCommands.beforeApply(command);

        Set<NotificationView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (NotificationView notificationView : localViews) {
	        notificationView.handleRetry();
	    }

        this.viewCommands.afterApply(command);
	}

	@Override
	public void showLoader() {
		 // showLoader and hideLoader use separate command kinds. showLoader followed by hideLoader
		 // replays both in that order, so a later view ends with the loader hidden.
		 ShowLoaderCommand command = new ShowLoaderCommand();
        this.viewCommands.beforeApply(command);

        Set<NotificationView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (NotificationView notificationView : localViews) {
	        // Live views get showLoader immediately; the stored command is only for views that
	        // attach afterwards.
	        notificationView.showLoader();
	    }

        this.viewCommands.afterApply(command);
	}

	@Override
	public void openScreenPhoneConfirmation(String message) {
		 // The message is stored as dialogTitle and handed back to openScreenPhoneConfirmation on apply. The tag
		 // is "openScreenPhoneConfirmation".
		 OpenPhoneConfirmationCommand command = new OpenPhoneConfirmationCommand(message);
        this.viewCommands.beforeApply(command);

        Set<NotificationView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (NotificationView notificationView : localViews) {
	        // Because this command uses OneExecutionStateStrategy, a view attached after delivery
	        // does not reopen the confirmation screen.
	        notificationView.openScreenPhoneConfirmation(message);
	    }

        this.viewCommands.afterApply(command);
	}

	@Override
	public void setStateNoCurrentPhone() {
		 // setStateNoCurrentPhone is carried by SetStateNoCurrentPhoneCommand. setStateError below is
		 // carried by SetStateErrorCommand.
		 SetStateNoCurrentPhoneCommand command = new SetStateNoCurrentPhoneCommand();
        this.viewCommands.beforeApply(command);

        Set<NotificationView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (NotificationView notificationView : localViews) {
	        // No arguments are passed; the command records only that this call happened.
	        notificationView.setStateNoCurrentPhone();
	    }

        this.viewCommands.afterApply(command);
	}

	@Override
	public void setStateError() {
		 // setStateError, setStateNoCurrentPhone and setStateHasCurrentPhone are three different
		 // command kinds, so a stored older state is not replaced by a newer one of another kind.
		 // The replay ends with whichever was recorded last.
		 SetStateErrorCommand command = new SetStateErrorCommand();
        this.viewCommands.beforeApply(command);

        Set<NotificationView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (NotificationView notificationView : localViews) {
	        notificationView.setStateError();
	    }

        this.viewCommands.afterApply(command);
	}

	@Override
	public void hideLoader() {
		 // hideLoader records its own command even when no view is attached, so a later view also
		 // gets the loader hidden.
		 HideLoaderCommand command = new HideLoaderCommand();
        this.viewCommands.beforeApply(command);

        Set<NotificationView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (NotificationView notificationView : localViews) {
	        notificationView.hideLoader();
	    }

        this.viewCommands.afterApply(command);
	}

	@Override
	public void closeScreenWithResult(String result) {
		 // The result string reaches the views through closeScreenWithResult. The tag "closeScreenWithResult"
		 // and OneExecutionStateStrategy come from the command.
		 CloseScreenWithResultCommand command = new CloseScreenWithResultCommand(result);
        // If no view is attached the command stays queued, so the screen closes with this result
        // once a view attaches.
        this.viewCommands.beforeApply(command);

        Set<NotificationView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (NotificationView notificationView : localViews) {
	        // Every attached view gets the same result string.
	        notificationView.closeScreenWithResult(result);
	    }

        this.viewCommands.afterApply(command);
	}

	@Override
	public void removeAllErrors() {
		 // removeAllErrors is carried by RemoveAllErrorsCommand, which takes no argument.
		 RemoveAllErrorsCommand command = new RemoveAllErrorsCommand();
        // removeAllErrors is recorded like the state calls. Recorded after an error, it replays
        // after it and leaves errors removed.
        this.viewCommands.beforeApply(command);

        Set<NotificationView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (NotificationView notificationView : localViews) {
	        notificationView.removeAllErrors();
	    }

        this.viewCommands.afterApply(command);
	}

	  /**
	   * Each nested command stores its arguments when the call is made. apply repeats the view
	   * call with those stored values.
	   */
	  public class HandleNoConnectionEventCommand extends ViewCommand<NotificationView> {

        /**
         * Stored as passed; null is kept and handed back unchanged.
         */
        public final String message;
        HandleNoConnectionEventCommand(String message) {
            // The tag reads "handleNoConnectionEvent", while apply calls handleNoConnection.
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
		// Only the constructor sets message, so the command's argument never changes after
		// creation.
		this.message = message;
        }

        @Override
        public void apply(NotificationView notificationView) {

		 notificationView.handleNoConnection(message);
		}
	}

	  public class HideLoaderCommand extends ViewCommand<NotificationView> {

        HideLoaderCommand() {
            // HideLoaderCommand keeps no state; its apply is a bare hideLoader call.
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NotificationView notificationView) {

		 notificationView.hideLoader();
		}
	}

	  public class ShowLoaderCommand extends ViewCommand<NotificationView> {

        ShowLoaderCommand() {
            // Tag and method share the name showLoader.
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NotificationView notificationView) {

		 notificationView.showLoader();
		}
	}

	  public class HandleRetryCommand extends ViewCommand<NotificationView> {

        HandleRetryCommand() {
            // No arguments to keep; apply calls handleRetry.
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NotificationView notificationView) {

		 notificationView.handleRetry();
		}
	}

	  public class HandleRequestErrorEventCommand extends ViewCommand<NotificationView> {

        public final String message;
        HandleRequestErrorEventCommand(String message) {
            // The tag again adds an Event suffix, this time to handleRequestError.
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
		this.message = message;
        }

        @Override
        public void apply(NotificationView notificationView) {

		 notificationView.handleRequestError(message);
		}
	}

	  public class OpenPhoneConfirmationCommand extends ViewCommand<NotificationView> {

        public final String dialogTitle;
        OpenPhoneConfirmationCommand(String dialogTitle) {
            // This command and CloseScreenWithResultCommand pass OneExecutionStateStrategy. Every other command here
            // passes AddToEndSingleStrategy.
            super("openScreenPhoneConfirmation", OneExecutionStateStrategy.class);
		this.dialogTitle = dialogTitle;
        }

        @Override
        public void apply(NotificationView notificationView) {

		 notificationView.openScreenPhoneConfirmation(dialogTitle);
		}
	}

	  public class RemoveAllErrorsCommand extends ViewCommand<NotificationView> {

        RemoveAllErrorsCommand() {
            // No argument is stored, so replay calls removeAllErrors as is.
            super("removeAllErrors", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NotificationView notificationView) {

		 notificationView.removeAllErrors();
		}
	}

	  public class SetStateHasCurrentPhoneCommand extends ViewCommand<NotificationView> {

        /**
         * The value passed to setStateHasCurrentPhone, kept as is for replay.
         */
        public final String phone;
        SetStateHasCurrentPhoneCommand(String phone) {
            // Tag equals the method name, unlike the two error commands above.
            super("setStateHasCurrentPhone", AddToEndSingleStrategy.class);
		this.phone = phone;
        }

        @Override
        public void apply(NotificationView notificationView) {

		 notificationView.setStateHasCurrentPhone(phone);
		}
	}

	  public class SetStateNoCurrentPhoneCommand extends ViewCommand<NotificationView> {

        SetStateNoCurrentPhoneCommand() {
            // SetStateNoCurrentPhoneCommand carries no phone value.
            super("setStateNoCurrentPhone", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NotificationView notificationView) {

		 notificationView.setStateNoCurrentPhone();
		}
	}

	  public class SetStateErrorCommand extends ViewCommand<NotificationView> {

        SetStateErrorCommand() {
            // SetStateErrorCommand stores nothing; its replay is setStateError with no arguments.
            super("setStateError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NotificationView notificationView) {

		 notificationView.setStateError();
		}
	}

	  public class CloseScreenWithResultCommand extends ViewCommand<NotificationView> {

        /**
         * The result string is kept unchanged; apply passes this field to closeScreenWithResult.
         */
        public final String result;
        CloseScreenWithResultCommand(String result) {
            // Second OneExecutionStateStrategy command here; after delivery it is dropped, so a
            // returning view is not closed again.
            super("closeScreenWithResult", OneExecutionStateStrategy.class);
		this.result = result;
        }

        @Override
        public void apply(NotificationView notificationView) {

		 notificationView.closeScreenWithResult(result);
		}
	}

}
