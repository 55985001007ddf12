package app.views;

import java.io.File;
import java.util.List;

import feedback.FeedbackCategoryItem;
import ru.torlenia.models.Account;

/**
 * Wraps each call in a command, registers it and passes the call on to the attached views.
 */
public class TicketViewDispatcher extends s1.a_2<TicketView> implements TicketView { @Override
public void handleNoConnection(String errorMessage) {
		// Every method in this class follows the same order. It builds the command, passes it to
		// a.b, then calls each view and passes the same command to a.a only if b holds at least
		// one view. When b is null or empty, a.b is still called and nothing else runs.
		HandleNoConnectionEvent cmd = new HandleNoConnectionEvent(errorMessage);
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TicketView v : b) {
				v.handleNoConnection(errorMessage);
			}
			// This line is reached only after every view has returned. If one view throws, the
			// views after it are skipped and a.a is not called for this command.
			a.a(cmd);
		}
	}@Override
public void showEmptyState() {
		// Each method must build the command whose a(view) repeats the same view call with the
		// same arguments. Command class names do not follow the method names, so match on a(view).
		// Here ShowErrorFileTypeNotAllowedEvent calls showEmptyState.
		ShowErrorFileTypeNotAllowedEvent cmd = new ShowErrorFileTypeNotAllowedEvent();
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TicketView v : b) {
				v.showEmptyState();
			}
			a.a(cmd);
		}
	}@Override
public void hideProgress() {
		ShowErrorTicketCreationEvent cmd = new ShowErrorTicketCreationEvent();
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TicketView v : b) {
				v.hideProgress();
			}
			a.a(cmd);
		}
	}@Override
public void showPhotoPicker() {
		ShowErrorCategoryEvent cmd = new ShowErrorCategoryEvent();
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TicketView v : b) {
				v.showPhotoPicker();
			}
			a.a(cmd);
		}
	}@Override
public void showFiles(List<File> arg1) {
		// The command keeps the same List reference that the views receive. Nothing here copies
		// it.
		ShowAttachmentsEvent cmd = new ShowAttachmentsEvent(arg1);
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TicketView v : b) {
				v.showFiles(arg1);
			}
			a.a(cmd);
		}
	}@Override
public void handleRequestError(String errorText) {
		HandleRequestErrorEvent cmd = new HandleRequestErrorEvent(errorText);
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TicketView v : b) {
				v.handleRequestError(errorText);
			}
			a.a(cmd);
		}
	}@Override
public void handleRetry() {
		HandleRetryEvent cmd = new HandleRetryEvent();
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TicketView v : b) {
				v.handleRetry();
			}
			a.a(cmd);
		}
	}@Override
public void showLoader() {
		ShowLoaderEvent cmd = new ShowLoaderEvent();
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TicketView v : b) {
				v.showLoader();
			}
			a.a(cmd);
		}
	}@Override
public void requestPermission() {
		HideAttachViewsEvent cmd = new HideAttachViewsEvent();
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TicketView v : b) {
				v.requestPermission();
			}
			a.a(cmd);
		}
	}@Override
public void showAccountDocuments(Account arg1) {
		ShowUserInfoEvent cmd = new ShowUserInfoEvent(arg1);
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TicketView v : b) {
				v.showAccountDocuments(arg1);
			}
			a.a(cmd);
		}
	}@Override
public void showRefreshing() {
		ChangeLoaderBackgroundEvent cmd = new ChangeLoaderBackgroundEvent();
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TicketView v : b) {
				v.showRefreshing();
			}
			a.a(cmd);
		}
	}@Override
public void showFileSize(long arg1) {
		SetAttachmentHintEvent cmd = new SetAttachmentHintEvent(arg1);
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TicketView v : b) {
				v.showFileSize(arg1);
			}
			a.a(cmd);
		}
	}@Override
public void showContent() {
		HideAllErrorsEvent cmd = new HideAllErrorsEvent();
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TicketView v : b) {
				v.showContent();
			}
			a.a(cmd);
		}
	}@Override
public void hideContent() {
		OpenScreenMainEvent cmd = new OpenScreenMainEvent();
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TicketView v : b) {
				v.hideContent();
			}
			a.a(cmd);
		}
	}@Override
public void showDocument(FeedbackCategoryItem arg1) {
		SetSelectedCategoryEvent cmd = new SetSelectedCategoryEvent(arg1);
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TicketView v : b) {
				v.showDocument(arg1);
			}
			a.a(cmd);
		}
	}@Override
public void showFileName(String arg1) {
		ShowSuccessMessageEvent cmd = new ShowSuccessMessageEvent(arg1);
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TicketView v : b) {
				v.showFileName(arg1);
			}
			a.a(cmd);
		}
	}@Override
public void showDocuments(List<FeedbackCategoryItem> arg1) {
		ShowPopupTicketCategoriesEvent cmd = new ShowPopupTicketCategoriesEvent(arg1);
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TicketView v : b) {
				v.showDocuments(arg1);
			}
			a.a(cmd);
		}
	}@Override
public void hideLoader() {
		HideLoaderEvent cmd = new HideLoaderEvent();
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TicketView v : b) {
				v.hideLoader();
			}
			a.a(cmd);
		}
	}@Override
public void showDocumentId(long arg1) {
		ShowErrorFileTooBigEvent cmd = new ShowErrorFileTooBigEvent(arg1);
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TicketView v : b) {
				v.showDocumentId(arg1);
			}
			a.a(cmd);
		}
	}@Override
public void showTitle(String arg1) {
		CloseScreenEvent cmd = new CloseScreenEvent(arg1);
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TicketView v : b) {
				v.showTitle(arg1);
			}
			a.a(cmd);
		}
	}@Override
public void showDeleteConfirmation() {
		ShowErrorSuggestionEvent cmd = new ShowErrorSuggestionEvent();
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TicketView v : b) {
				v.showDeleteConfirmation();
			}
			a.a(cmd);
		}
	}@Override
public void showError(String arg1) {
		CloseScreenWithResultEvent cmd = new CloseScreenWithResultEvent(arg1);
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TicketView v : b) {
				v.showError(arg1);
			}
			a.a(cmd);
		}
	}@Override
public void showTags(List<String> arg1) {
		ShowFilePickerDialogEvent cmd = new ShowFilePickerDialogEvent(arg1);
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TicketView v : b) {
				v.showTags(arg1);
			}
			a.a(cmd);
		}
	}@Override
public void setSelected(boolean arg1, Long arg2) {
		// arg2 is a boxed Long passed through without unboxing, so a null value reaches the
		// command and the views without throwing here.
		SetStateFileLimitAchievedEvent cmd = new SetStateFileLimitAchievedEvent(arg1, arg2);
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TicketView v : b) {
				v.setSelected(arg1, arg2);
			}
			a.a(cmd);
		}
	}@Override
public void hideError() {
		HidePopupCategoriesEvent cmd = new HidePopupCategoriesEvent();
		a.b(cmd);

		if (b != null && !b.isEmpty()) {
			for (TicketView v : b) {
				v.hideError();
			}
			a.a(cmd);
		}
	}

/**
 * This is a non-static inner class, so each instance holds a reference to the dispatcher that
 * created it. The constructor is package-private. The second super argument is t1.c_2 for some
 * commands and t1.a_2 for others, so carry it over unchanged when pairing a command with a method.
 */
public class ShowErrorSuggestionEvent extends s1.b_2<TicketView> {
    ShowErrorSuggestionEvent() {
		super("showErrorSuggestion", t1.a_2.class);
    }

    /**
     * Calls showDeleteConfirmation with no arguments. This matches what showDeleteConfirmation in
     * the dispatcher sends to the views.
     */
    @Override
    public void a(TicketView view) {
        view.showDeleteConfirmation();
    }
}

/**
 * categories is stored as given. This field sees any later change the caller makes to that list,
 * and it may be null.
 */
public class ShowPopupTicketCategoriesEvent extends s1.b_2<TicketView> {
    public final List<FeedbackCategoryItem> categories;
    ShowPopupTicketCategoriesEvent(List<FeedbackCategoryItem> categories) {
		super("showPopupTicketCategories", t1.a_2.class);
		this.categories = categories;
    }

    @Override
    public void a(TicketView view) {
        view.showDocuments(categories);
    }
}

public class HidePopupCategoriesEvent extends s1.b_2<TicketView> {
    HidePopupCategoriesEvent() {
		super("hidePopupCategories", t1.a_2.class);
    }

    @Override
    public void a(TicketView view) {
        view.hideError();
    }
}

public class SetSelectedCategoryEvent extends s1.b_2<TicketView> {
    public final FeedbackCategoryItem category;
    SetSelectedCategoryEvent(FeedbackCategoryItem category) {
		super("setSelectedCategory", t1.a_2.class);
		this.category = category;
    }

    @Override
    public void a(TicketView view) {
        view.showDocument(category);
    }
}

/**
 * filePaths is passed to showTags, and this command carries t1.c_2 rather than t1.a_2.
 */
public class ShowFilePickerDialogEvent extends s1.b_2<TicketView> {
    public final List<String> filePaths;
    ShowFilePickerDialogEvent(List<String> filePaths) {
		super("showFilePickerDialog", t1.c_2.class);
		this.filePaths = filePaths;
    }

    @Override
    public void a(TicketView view) {
        view.showTags(filePaths);
    }
}

public class ShowAttachmentsEvent extends s1.b_2<TicketView> {
    public final List<File> files;
    ShowAttachmentsEvent(List<File> files) {
		super("showAttachments", t1.a_2.class);
		this.files = files;
    }

    @Override
    public void a(TicketView view) {
        view.showFiles(files);
    }
}

public class OpenScreenMainEvent extends s1.b_2<TicketView> {
    OpenScreenMainEvent() {
		super("openScreenMain", t1.c_2.class);
    }

    @Override
    public void a(TicketView view) {
        view.hideContent();
    }
}

public class ShowSuccessMessageEvent extends s1.b_2<TicketView> {
    public final String message;
    ShowSuccessMessageEvent(String message) {
		super("showSuccessMessage", t1.a_2.class);
		this.message = message;
    }

    @Override
    public void a(TicketView view) {
        view.showFileName(message);
    }
}

public class ShowErrorCategoryEvent extends s1.b_2<TicketView> {
    ShowErrorCategoryEvent() {
		super("showErrorCategory", t1.a_2.class);
    }

    @Override
    public void a(TicketView view) {
        view.showPhotoPicker();
    }
}

public class HideAllErrorsEvent extends s1.b_2<TicketView> {
    HideAllErrorsEvent() {
		super("hideAllErrors", t1.a_2.class);
    }

    @Override
    public void a(TicketView view) {
        view.showContent();
    }
}

public class ShowUserInfoEvent extends s1.b_2<TicketView> {
    public final Account user;
    ShowUserInfoEvent(Account user) {
		super("showUserInfo", t1.a_2.class);
		this.user = user;
    }

    @Override
    public void a(TicketView view) {
        view.showAccountDocuments(user);
    }
}

public class CloseScreenWithResultEvent extends s1.b_2<TicketView> {
    public final String result;
    CloseScreenWithResultEvent(String result) {
		super("closeScreenWithResult", t1.a_2.class);
		this.result = result;
    }

    @Override
    public void a(TicketView view) {
        view.showError(result);
    }
}

/**
 * fileSize is passed unchanged to showDocumentId.
 */
public class ShowErrorFileTooBigEvent extends s1.b_2<TicketView> {
    public final long fileSize;
    ShowErrorFileTooBigEvent(long fileSize) {
		super("showErrorFileTooBig", t1.c_2.class);
		this.fileSize = fileSize;
    }

    @Override
    public void a(TicketView view) {
        view.showDocumentId(fileSize);
    }
}

public class ShowErrorFileTypeNotAllowedEvent extends s1.b_2<TicketView> {
    ShowErrorFileTypeNotAllowedEvent() {
		super("showErrorFileTypeNotAllowed", t1.c_2.class);
    }

    @Override
    public void a(TicketView view) {
        view.showEmptyState();
    }
}

/**
 * Both values are passed in constructor order to setSelected(fileLimitAchieved, fileLimit).
 * fileLimit is a Long and may be null.
 */
public class SetStateFileLimitAchievedEvent extends s1.b_2<TicketView> {
    public final boolean fileLimitAchieved;
    public final Long fileLimit;
    SetStateFileLimitAchievedEvent(boolean fileLimitAchieved, Long fileLimit) {
		super("setStateFileLimitAchieved", t1.a_2.class);
		this.fileLimitAchieved = fileLimitAchieved;
		this.fileLimit = fileLimit;
    }

    @Override
    public void a(TicketView view) {
        view.setSelected(fileLimitAchieved, fileLimit);
    }
}

/**
 * attachmentId is passed unchanged to showFileSize.
 */
public class SetAttachmentHintEvent extends s1.b_2<TicketView> {
    public final long attachmentId;
    SetAttachmentHintEvent(long attachmentId) {
		super("setAttachmentHint", t1.a_2.class);
		this.attachmentId = attachmentId;
    }

    @Override
    public void a(TicketView view) {
        view.showFileSize(attachmentId);
    }
}

public class ShowErrorTicketCreationEvent extends s1.b_2<TicketView> {
    ShowErrorTicketCreationEvent() {
		super("showErrorTicketCreation", t1.c_2.class);
    }

    @Override
    public void a(TicketView view) {
        view.hideProgress();
    }
}

public class HideAttachViewsEvent extends s1.b_2<TicketView> {
    HideAttachViewsEvent() {
		super("hideAttachViews", t1.a_2.class);
    }

    @Override
    public void a(TicketView view) {
        view.requestPermission();
    }
}

public class ChangeLoaderBackgroundEvent extends s1.b_2<TicketView> {
    ChangeLoaderBackgroundEvent() {
		super("changeLoaderBackground", t1.a_2.class);
    }

    @Override
    public void a(TicketView view) {
        view.showRefreshing();
    }
}

/**
 * screenResult is passed to showTitle.
 */
public class CloseScreenEvent extends s1.b_2<TicketView> {
    public final String screenResult;
    CloseScreenEvent(String screenResult) {
		super("closeScreen", t1.c_2.class);
		this.screenResult = screenResult;
    }

    @Override
    public void a(TicketView view) {
        view.showTitle(screenResult);
    }
}

public class ShowLoaderEvent extends s1.b_2<TicketView> {
    ShowLoaderEvent() {
		super("showLoader", t1.a_2.class);
    }

    @Override
    public void a(TicketView view) {
        view.showLoader();
    }
}

public class HideLoaderEvent extends s1.b_2<TicketView> {
    HideLoaderEvent() {
		super("hideLoader", t1.a_2.class);
    }

    @Override
    public void a(TicketView view) {
        view.hideLoader();
    }
}

public class HandleNoConnectionEvent extends s1.b_2<TicketView> {
    public final String errorMessage;
    HandleNoConnectionEvent(String errorMessage) {
		super("handleNoConnectionEvent", t1.a_2.class);
		this.errorMessage = errorMessage;
    }

    @Override
    public void a(TicketView view) {
        view.handleNoConnection(errorMessage);
    }
}

public class HandleRequestErrorEvent extends s1.b_2<TicketView> {
    public final String errorText;
    HandleRequestErrorEvent(String errorText) {
		super("handleRequestErrorEvent", t1.a_2.class);
		this.errorText = errorText;
    }

    @Override
    public void a(TicketView view) {
        view.handleRequestError(errorText);
    }
}

public class HandleRetryEvent extends s1.b_2<TicketView> {
    HandleRetryEvent() {
		super("handleRetry", t1.a_2.class);
    }

    @Override
    public void a(TicketView view) {
        view.handleRetry();
    }
}
}
