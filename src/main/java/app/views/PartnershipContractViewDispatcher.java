package app.views;

/**
 * Wraps each call in a command, registers it and passes the call on to the attached views.
 */
public class PartnershipContractViewDispatcher extends s1.a_2<TextInputView> implements TextInputView { @Override
public void showInputError(String arg1) {
		// The sequence matches the other dispatchers. a.b receives the command even when no view
		// is attached, while the views and a.a run only when b is non-empty.
		ShowTermsTextEvent cmd = new ShowTermsTextEvent(arg1);
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TextInputView v : b) {
				v.showInputError(arg1);
			}
			a.a(cmd);
		}
	}@Override
public void handleNoConnection(String errorMessage) {
		HandleNoConnectionEvent cmd = new HandleNoConnectionEvent(errorMessage);
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TextInputView v : b) {
				v.handleNoConnection(errorMessage);
			}
			a.a(cmd);
		}
	}@Override
public void handleRequestError(String errorText) {
		HandleRequestErrorEvent cmd = new HandleRequestErrorEvent(errorText);
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TextInputView v : b) {
				v.handleRequestError(errorText);
			}
			a.a(cmd);
		}
	}@Override
public void handleRetry() {
		HandleRetryEvent cmd = new HandleRetryEvent();
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TextInputView v : b) {
				v.handleRetry();
			}
			a.a(cmd);
		}
	}@Override
public void showLoader() {
		ShowLoaderEvent cmd = new ShowLoaderEvent();
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TextInputView v : b) {
				v.showLoader();
			}
			a.a(cmd);
		}
	}@Override
public void hideLoader() {
		HideLoaderEvent cmd = new HideLoaderEvent();
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TextInputView v : b) {
				v.hideLoader();
			}
			a.a(cmd);
		}
	}@Override
public void clearInputError() {
		// OpenPartnershipContactInfoEvent calls clearInputError, so this method and that command
		// stay paired through a(view).
		OpenPartnershipContactInfoEvent cmd = new OpenPartnershipContactInfoEvent();
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TextInputView v : b) {
				v.clearInputError();
			}
			a.a(cmd);
		}
	}

public class ShowTermsTextEvent extends s1.b_2<TextInputView> {
    public final String termsText;
    ShowTermsTextEvent(String termsText) {
		super("showTermsText", t1.a_2.class);
		this.termsText = termsText;
    }

    @Override
    public void a(TextInputView view) {
        view.showInputError(termsText);
    }
}

/**
 * The super call receives this tag string and t1.c_2. The class name is not passed anywhere.
 */
public class OpenPartnershipContactInfoEvent extends s1.b_2<TextInputView> {
    OpenPartnershipContactInfoEvent() {
		super("openScreenPartnershipProgramMembershipContractContactInfo", t1.c_2.class);
    }

    @Override
    public void a(TextInputView view) {
        view.clearInputError();
    }
}

public class ShowLoaderEvent extends s1.b_2<TextInputView> {
    ShowLoaderEvent() {
		super("showLoader", t1.a_2.class);
    }

    @Override
    public void a(TextInputView view) {
        view.showLoader();
    }
}

public class HideLoaderEvent extends s1.b_2<TextInputView> {
    HideLoaderEvent() {
		super("hideLoader", t1.a_2.class);
    }

    @Override
    public void a(TextInputView view) {
        view.hideLoader();
    }
}

/**
 * This is an inner, non-static class. It shares its simple name with classes in the other
 * dispatchers but is a separate type.
 */
public class HandleNoConnectionEvent extends s1.b_2<TextInputView> {
    public final String errorMessage;
    HandleNoConnectionEvent(String errorMessage) {
		super("handleNoConnectionEvent", t1.a_2.class);
		this.errorMessage = errorMessage;
    }

    @Override
    public void a(TextInputView view) {
        view.handleNoConnection(errorMessage);
    }
}

public class HandleRequestErrorEvent extends s1.b_2<TextInputView> {
    public final String errorText;
    HandleRequestErrorEvent(String errorText) {
		super("handleRequestErrorEvent", t1.a_2.class);
		this.errorText = errorText;
    }

    @Override
    public void a(TextInputView view) {
        view.handleRequestError(errorText);
    }
}

public class HandleRetryEvent extends s1.b_2<TextInputView> {
    HandleRetryEvent() {
		super("handleRetry", t1.a_2.class);
    }

    @Override
    public void a(TextInputView view) {
        view.handleRetry();
    }
}
}
