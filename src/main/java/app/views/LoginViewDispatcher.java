package app.views;

import java.util.Set;

/**
 * Each FormView call becomes a command, is passed to this.a, and then reaches every view in
 * this.b. Several command names differ from the FormView methods they call.
 */
public class LoginViewDispatcher extends s1.MvpViewState<FormView>  implements FormView { 

	@Override
	public void handleNoConnection(String message) {
		 // beforeApply runs before the view check. afterApply is skipped when this.b is null or
		 // empty, here and in every method below.
		 HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(message);
        this.a.beforeApply(command);

        Set<FormView> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (FormView formView : localViews) {
	        formView.handleNoConnection(message);
	    }

        this.a.afterApply(command);
	}

	@Override
	public void handleRequestError(String message) {
		 HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(message);
        this.a.beforeApply(command);

        Set<FormView> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (FormView formView : localViews) {
	        formView.handleRequestError(message);
	    }

        this.a.afterApply(command);
	}

	@Override
	public void showLoader() {
		 ShowLoaderCommand command = new ShowLoaderCommand();
        this.a.beforeApply(command);

        Set<FormView> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (FormView formView : localViews) {
	        formView.showLoader();
	    }

        this.a.afterApply(command);
	}

	@Override
	public void clearForm() {
		 // clearForm is carried by ShowEmailInputErrorCommand, tagged "showEmailInputError".
		 ShowEmailInputErrorCommand command = new ShowEmailInputErrorCommand();
        this.a.beforeApply(command);

        Set<FormView> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (FormView formView : localViews) {
	        formView.clearForm();
	    }

        this.a.afterApply(command);
	}

	@Override
	public void setHint(String email) {
		 // setHint is carried by OpenRecoverScreenCommand. It stores the argument as email and
		 // passes t1.c_2.
		 OpenRecoverScreenCommand command = new OpenRecoverScreenCommand(email);
        this.a.beforeApply(command);

        Set<FormView> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (FormView formView : localViews) {
	        formView.setHint(email);
	    }

        this.a.afterApply(command);
	}

	@Override
	public void showError(String message) {
		 // showError passes t1.c_2 through ShowErrorMessageCommand. The loader and no-connection
		 // commands pass t1.a_2.
		 ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        this.a.beforeApply(command);

        Set<FormView> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (FormView formView : localViews) {
	        formView.showError(message);
	    }

        this.a.afterApply(command);
	}

	@Override
	public void showProgress() {
		 // showProgress is carried by OpenMainScreenCommand, which takes no argument and passes
		 // t1.c_2.
		 OpenMainScreenCommand command = new OpenMainScreenCommand();
        this.a.beforeApply(command);

        Set<FormView> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (FormView formView : localViews) {
	        formView.showProgress();
	    }

        this.a.afterApply(command);
	}

	@Override
	public void hideProgress() {
		 // hideProgress is carried by ResetAllInputErrorsCommand.
		 ResetAllInputErrorsCommand command = new ResetAllInputErrorsCommand();
        this.a.beforeApply(command);

        Set<FormView> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (FormView formView : localViews) {
	        formView.hideProgress();
	    }

        this.a.afterApply(command);
	}

	@Override
	public void focusField() {
		 // focusField is carried by ShowPasswordInputErrorCommand.
		 ShowPasswordInputErrorCommand command = new ShowPasswordInputErrorCommand();
        this.a.beforeApply(command);

        Set<FormView> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (FormView formView : localViews) {
	        formView.focusField();
	    }

        this.a.afterApply(command);
	}

	@Override
	public void setValue(String email) {
		 // The email passed to setValue is stored in SetEmailCommand, tagged "setEmail".
		 SetEmailCommand command = new SetEmailCommand(email);
        this.a.beforeApply(command);

        Set<FormView> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (FormView formView : localViews) {
	        formView.setValue(email);
	    }

        this.a.afterApply(command);
	}

	@Override
	public void hideLoader() {
		 HideLoaderCommand command = new HideLoaderCommand();
        this.a.beforeApply(command);

        Set<FormView> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (FormView formView : localViews) {
	        formView.hideLoader();
	    }

        this.a.afterApply(command);
	}

	  /**
	   * Nested commands store the call's arguments in final fields. apply repeats the same
	   * FormView call with them.
	   */
	  public class HandleNoConnectionEventCommand extends s1.ViewCommand<FormView> {

        public final String message;
        HandleNoConnectionEventCommand(String message) {
            super("handleNoConnectionEvent", t1.a_2.class);
		this.message = message;
        }

        @Override
        public void apply(FormView formView) {

		 formView.handleNoConnection(message);
		}
	}

	  public class HideLoaderCommand extends s1.ViewCommand<FormView> {

        HideLoaderCommand() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void apply(FormView formView) {

		 formView.hideLoader();
		}
	}

	  public class ShowLoaderCommand extends s1.ViewCommand<FormView> {

        ShowLoaderCommand() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void apply(FormView formView) {

		 formView.showLoader();
		}
	}

	  public class HandleRequestErrorEventCommand extends s1.ViewCommand<FormView> {

        public final String message;
        HandleRequestErrorEventCommand(String message) {
            super("handleRequestErrorEvent", t1.a_2.class);
		this.message = message;
        }

        @Override
        public void apply(FormView formView) {

		 formView.handleRequestError(message);
		}
	}

	  public class ShowEmailInputErrorCommand extends s1.ViewCommand<FormView> {

        ShowEmailInputErrorCommand() {
            super("showEmailInputError", t1.a_2.class);
        }

        @Override
        public void apply(FormView formView) {

		 formView.clearForm();
		}
	}

	  public class SetEmailCommand extends s1.ViewCommand<FormView> {

        public final String email;
        SetEmailCommand(String email) {
            super("setEmail", t1.a_2.class);
		this.email = email;
        }

        @Override
        public void apply(FormView formView) {

		 formView.setValue(email);
		}
	}

	  public class OpenRecoverScreenCommand extends s1.ViewCommand<FormView> {

        public final String email;
        OpenRecoverScreenCommand(String email) {
            super("openRecoverScreen", t1.c_2.class);
		this.email = email;
        }

        @Override
        public void apply(FormView formView) {

		 formView.setHint(email);
		}
	}

	  public class OpenMainScreenCommand extends s1.ViewCommand<FormView> {

        OpenMainScreenCommand() {
            super("openMainScreen", t1.c_2.class);
        }

        @Override
        public void apply(FormView formView) {

		 formView.showProgress();
		}
	}

	  public class ShowPasswordInputErrorCommand extends s1.ViewCommand<FormView> {

        ShowPasswordInputErrorCommand() {
            super("showPasswordInputError", t1.a_2.class);
        }

        @Override
        public void apply(FormView formView) {

		 formView.focusField();
		}
	}

	  public class ShowErrorMessageCommand extends s1.ViewCommand<FormView> {

        public final String message;
        ShowErrorMessageCommand(String message) {
            super("showErrorMessage", t1.c_2.class);
		this.message = message;
        }

        @Override
        public void apply(FormView formView) {

		 formView.showError(message);
		}
	}

	  public class ResetAllInputErrorsCommand extends s1.ViewCommand<FormView> {

        ResetAllInputErrorsCommand() {
            super("resetAllInputErrors", t1.a_2.class);
        }

        @Override
        public void apply(FormView formView) {

		 formView.hideProgress();
		}
	}

}
