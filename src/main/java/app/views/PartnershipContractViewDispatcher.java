/*
 * Turns each TextInputView call into a command, hands it to viewCommands and repeats the call on
 * every attached view. Each method builds the inner command whose apply(view) makes the same call
 * with the same argument and passes it to viewCommands.beforeApply. Only when views is non-empty
 * does it call every view and then viewCommands.afterApply. Each of the seven commands here is
 * built with AddToEndSingleStrategy, and string arguments are held by reference in public final
 * fields.
 */
package app.views;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Wraps each call in a command, registers it and passes the call on to the attached views.
 */
public class PartnershipContractViewDispatcher extends MessageViewState<TextInputView> implements TextInputView { @Override
public void showTermsText(String arg1) {
		// The sequence matches the other dispatchers. viewCommands.beforeApply receives the command even when no view
		// is attached, while the views and viewCommands.afterApply run only when views is non-empty.
		ShowTermsTextEvent cmd = new ShowTermsTextEvent(arg1);
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TextInputView v : views) {
				v.showTermsText(arg1);
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void handleNoConnection(String errorMessage) {
		// errorMessage goes into HandleNoConnectionEvent.errorMessage unchanged, so a null or
		// empty message is stored and forwarded without any check.
		HandleNoConnectionEvent cmd = new HandleNoConnectionEvent(errorMessage);
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TextInputView v : views) {
				v.handleNoConnection(errorMessage);
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void handleRequestError(String errorText) {
		HandleRequestErrorEvent cmd = new HandleRequestErrorEvent(errorText);
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TextInputView v : views) {
				v.handleRequestError(errorText);
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void handleRetry() {
		// HandleRetryEvent holds no fields, so replaying it through apply(view) only calls
		// handleRetry again on that view.
		HandleRetryEvent cmd = new HandleRetryEvent();
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TextInputView v : views) {
				v.handleRetry();
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void showLoader() {
		// showLoader and hideLoader each build their own command class with its own tag,
		// showLoader and hideLoader, and neither method touches the other's command.
		ShowLoaderEvent cmd = new ShowLoaderEvent();
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TextInputView v : views) {
				v.showLoader();
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void hideLoader() {
		HideLoaderEvent cmd = new HideLoaderEvent();
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TextInputView v : views) {
				v.hideLoader();
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void openScreenPartnershipProgramMembershipContractContactInfo() {
		// OpenPartnershipContactInfoEvent calls openScreenPartnershipProgramMembershipContractContactInfo, so this method and that command
		// stay paired through apply(view).
		OpenPartnershipContactInfoEvent cmd = new OpenPartnershipContactInfoEvent();
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TextInputView v : views) {
				v.openScreenPartnershipProgramMembershipContractContactInfo();
			}
			viewCommands.afterApply(cmd);
		}
	}

public class ShowTermsTextEvent extends ViewCommand<TextInputView> {
    public final String termsText;
    ShowTermsTextEvent(String termsText) {
		// termsText is passed to showTermsText as stored, so the String given to this constructor
		// is the same object a later apply(view) hands to the view.
		super("showTermsText", AddToEndSingleStrategy.class);
		this.termsText = termsText;
    }

    @Override
    public void apply(TextInputView view) {
        view.showTermsText(termsText);
    }
}

/**
 * The super call receives this tag string and AddToEndSingleStrategy. The class name is not passed anywhere.
 */
public class OpenPartnershipContactInfoEvent extends ViewCommand<TextInputView> {
    OpenPartnershipContactInfoEvent() {
		super("openScreenPartnershipProgramMembershipContractContactInfo", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(TextInputView view) {
        view.openScreenPartnershipProgramMembershipContractContactInfo();
    }
}

public class ShowLoaderEvent extends ViewCommand<TextInputView> {
    ShowLoaderEvent() {
		// With no fields, this command only calls showLoader on whichever view it is applied to.
		super("showLoader", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(TextInputView view) {
        view.showLoader();
    }
}

public class HideLoaderEvent extends ViewCommand<TextInputView> {
    HideLoaderEvent() {
		super("hideLoader", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(TextInputView view) {
        view.hideLoader();
    }
}

public class HandleNoConnectionEvent extends ViewCommand<TextInputView> {
    public final String errorMessage;
    HandleNoConnectionEvent(String errorMessage) {
		// The tag string is handleNoConnectionEvent rather than the method name, and
		// handleRequestErrorEvent below has the same form, so lookups by tag must use these exact
		// strings.
		super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
		this.errorMessage = errorMessage;
    }

    @Override
    public void apply(TextInputView view) {
        view.handleNoConnection(errorMessage);
    }
}

public class HandleRequestErrorEvent extends ViewCommand<TextInputView> {
    public final String errorText;
    HandleRequestErrorEvent(String errorText) {
		super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
		this.errorText = errorText;
    }

    @Override
    public void apply(TextInputView view) {
        view.handleRequestError(errorText);
    }
}

public class HandleRetryEvent extends ViewCommand<TextInputView> {
    HandleRetryEvent() {
		// The tag handleRetry matches the method name, and with no fields every HandleRetryEvent
		// behaves the same in apply(view).
		super("handleRetry", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(TextInputView view) {
        view.handleRetry();
    }
}
}
