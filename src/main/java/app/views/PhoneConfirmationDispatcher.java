package app.views;

import java.util.Set;

/**
 * Each NotificationView call becomes a command, is passed to this.a, and then reaches every view
 * in this.b. The command class names here do not match the view methods they call, so search by
 * the view method.
 */
public class PhoneConfirmationDispatcher extends s1.MvpViewState<NotificationView>  implements NotificationView { 

	@Override
	public void handleNoConnection(String message) {
		 // beforeApply runs even when no view is attached. afterApply runs only when the set was
		 // non-null and non-empty.
		 HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(message);
        this.a.beforeApply(command);

        Set<NotificationView> localViews = this.b;
        // A null or empty set ends the call here with no afterApply. Every method in this class
        // does the same.
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (NotificationView notificationView : localViews) {
	        notificationView.handleNoConnection(message);
	    }

        this.a.afterApply(command);
	}

	@Override
	public void showWarning(String message) {
		 // showWarning is carried by SetStateHasCurrentPhoneCommand, which stores the message as
		 // phone and has the tag "setStateHasCurrentPhone".
		 SetStateHasCurrentPhoneCommand command = new SetStateHasCurrentPhoneCommand(message);
        this.a.beforeApply(command);

        Set<NotificationView> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (NotificationView notificationView : localViews) {
	        notificationView.showWarning(message);
	    }

        this.a.afterApply(command);
	}

	@Override
	public void handleRequestError(String message) {
		 HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(message);
        this.a.beforeApply(command);

        Set<NotificationView> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (NotificationView notificationView : localViews) {
	        notificationView.handleRequestError(message);
	    }

        this.a.afterApply(command);
	}

	@Override
	public void handleRetry() {
		 HandleRetryCommand command = new HandleRetryCommand();
        this.a.beforeApply(command);

        Set<NotificationView> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (NotificationView notificationView : localViews) {
	        notificationView.handleRetry();
	    }

        this.a.afterApply(command);
	}

	@Override
	public void showLoader() {
		 ShowLoaderCommand command = new ShowLoaderCommand();
        this.a.beforeApply(command);

        Set<NotificationView> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (NotificationView notificationView : localViews) {
	        notificationView.showLoader();
	    }

        this.a.afterApply(command);
	}

	@Override
	public void showMessage2(String message) {
		 // The message is stored as dialogTitle and handed back to showMessage2 on apply. The tag
		 // is "openScreenPhoneConfirmation".
		 OpenPhoneConfirmationCommand command = new OpenPhoneConfirmationCommand(message);
        this.a.beforeApply(command);

        Set<NotificationView> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (NotificationView notificationView : localViews) {
	        notificationView.showMessage2(message);
	    }

        this.a.afterApply(command);
	}

	@Override
	public void showEmptyState() {
		 // showEmptyState is carried by SetStateNoCurrentPhoneCommand. hideEmptyState below is
		 // carried by SetStateErrorCommand.
		 SetStateNoCurrentPhoneCommand command = new SetStateNoCurrentPhoneCommand();
        this.a.beforeApply(command);

        Set<NotificationView> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (NotificationView notificationView : localViews) {
	        notificationView.showEmptyState();
	    }

        this.a.afterApply(command);
	}

	@Override
	public void hideEmptyState() {
		 SetStateErrorCommand command = new SetStateErrorCommand();
        this.a.beforeApply(command);

        Set<NotificationView> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (NotificationView notificationView : localViews) {
	        notificationView.hideEmptyState();
	    }

        this.a.afterApply(command);
	}

	@Override
	public void hideLoader() {
		 HideLoaderCommand command = new HideLoaderCommand();
        this.a.beforeApply(command);

        Set<NotificationView> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (NotificationView notificationView : localViews) {
	        notificationView.hideLoader();
	    }

        this.a.afterApply(command);
	}

	@Override
	public void showTitle(String result) {
		 // The result string reaches the views through showTitle. The tag "closeScreenWithResult"
		 // and t1.c_2 come from the command.
		 CloseScreenWithResultCommand command = new CloseScreenWithResultCommand(result);
        this.a.beforeApply(command);

        Set<NotificationView> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (NotificationView notificationView : localViews) {
	        notificationView.showTitle(result);
	    }

        this.a.afterApply(command);
	}

	@Override
	public void hideTitle() {
		 // hideTitle is carried by RemoveAllErrorsCommand, which takes no argument.
		 RemoveAllErrorsCommand command = new RemoveAllErrorsCommand();
        this.a.beforeApply(command);

        Set<NotificationView> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (NotificationView notificationView : localViews) {
	        notificationView.hideTitle();
	    }

        this.a.afterApply(command);
	}

	  /**
	   * Each nested command stores its arguments when the call is made. apply repeats the view
	   * call with those stored values.
	   */
	  public class HandleNoConnectionEventCommand extends s1.ViewCommand<NotificationView> {

        public final String message;
        HandleNoConnectionEventCommand(String message) {
            // The tag reads "handleNoConnectionEvent", while apply calls handleNoConnection.
            super("handleNoConnectionEvent", t1.a_2.class);
		this.message = message;
        }

        @Override
        public void apply(NotificationView notificationView) {

		 notificationView.handleNoConnection(message);
		}
	}

	  public class HideLoaderCommand extends s1.ViewCommand<NotificationView> {

        HideLoaderCommand() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void apply(NotificationView notificationView) {

		 notificationView.hideLoader();
		}
	}

	  public class ShowLoaderCommand extends s1.ViewCommand<NotificationView> {

        ShowLoaderCommand() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void apply(NotificationView notificationView) {

		 notificationView.showLoader();
		}
	}

	  public class HandleRetryCommand extends s1.ViewCommand<NotificationView> {

        HandleRetryCommand() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void apply(NotificationView notificationView) {

		 notificationView.handleRetry();
		}
	}

	  public class HandleRequestErrorEventCommand extends s1.ViewCommand<NotificationView> {

        public final String message;
        HandleRequestErrorEventCommand(String message) {
            super("handleRequestErrorEvent", t1.a_2.class);
		this.message = message;
        }

        @Override
        public void apply(NotificationView notificationView) {

		 notificationView.handleRequestError(message);
		}
	}

	  public class OpenPhoneConfirmationCommand extends s1.ViewCommand<NotificationView> {

        public final String dialogTitle;
        OpenPhoneConfirmationCommand(String dialogTitle) {
            // This command and CloseScreenWithResultCommand pass t1.c_2. Every other command here
            // passes t1.a_2.
            super("openScreenPhoneConfirmation", t1.c_2.class);
		this.dialogTitle = dialogTitle;
        }

        @Override
        public void apply(NotificationView notificationView) {

		 notificationView.showMessage2(dialogTitle);
		}
	}

	  public class RemoveAllErrorsCommand extends s1.ViewCommand<NotificationView> {

        RemoveAllErrorsCommand() {
            super("removeAllErrors", t1.a_2.class);
        }

        @Override
        public void apply(NotificationView notificationView) {

		 notificationView.hideTitle();
		}
	}

	  public class SetStateHasCurrentPhoneCommand extends s1.ViewCommand<NotificationView> {

        public final String phone;
        SetStateHasCurrentPhoneCommand(String phone) {
            super("setStateHasCurrentPhone", t1.a_2.class);
		this.phone = phone;
        }

        @Override
        public void apply(NotificationView notificationView) {

		 notificationView.showWarning(phone);
		}
	}

	  public class SetStateNoCurrentPhoneCommand extends s1.ViewCommand<NotificationView> {

        SetStateNoCurrentPhoneCommand() {
            super("setStateNoCurrentPhone", t1.a_2.class);
        }

        @Override
        public void apply(NotificationView notificationView) {

		 notificationView.showEmptyState();
		}
	}

	  public class SetStateErrorCommand extends s1.ViewCommand<NotificationView> {

        SetStateErrorCommand() {
            super("setStateError", t1.a_2.class);
        }

        @Override
        public void apply(NotificationView notificationView) {

		 notificationView.hideEmptyState();
		}
	}

	  public class CloseScreenWithResultCommand extends s1.ViewCommand<NotificationView> {

        public final String result;
        CloseScreenWithResultCommand(String result) {
            super("closeScreenWithResult", t1.c_2.class);
		this.result = result;
        }

        @Override
        public void apply(NotificationView notificationView) {

		 notificationView.showTitle(result);
		}
	}

}
