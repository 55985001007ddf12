/*
 * Turns each TicketView call into a command object, hands it to viewCommands and repeats the call
 * on every attached view, extending MvpViewState directly. Each interface method builds one inner
 * command that holds its arguments in public final fields, passes it to viewCommands.beforeApply,
 * calls the same method on each view in views and then passes the command to
 * viewCommands.afterApply. A command's apply(view) repeats exactly one TicketView call with its
 * stored fields, and that call, not the class name, field names or tag, ties a command to its
 * method. Six commands are built with OneExecutionStateStrategy and the others with
 * AddToEndSingleStrategy.
 */
package app.views;

import java.io.File;
import java.util.List;

import feedback.FeedbackCategoryItem;
import ru.torlenia.models.Account;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Wraps each call in a command, registers it and passes the call on to the attached views.
 */
public class TicketViewDispatcher extends MvpViewState<TicketView> implements TicketView { @Override
public void handleNoConnection(String errorMessage) {
		// Every method in this class follows the same order. It builds the command, passes it to
		// viewCommands.beforeApply, then calls each view and passes the same command to viewCommands.afterApply only if views holds at least
		// one view. When views is null or empty, viewCommands.beforeApply is still called and nothing else runs.
		HandleNoConnectionEvent cmd = new HandleNoConnectionEvent(errorMessage);
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TicketView v : views) {
				v.handleNoConnection(errorMessage);
			}
			// This line is reached only after every view has returned. If one view throws, the
			// views after it are skipped and viewCommands.afterApply is not called for this command.
			viewCommands.afterApply(cmd);
		}
	}@Override
public void showEmptyState() {
		// Each method must build the command whose apply(view) repeats the same view call with the
		// same arguments. Command class names do not follow the method names, so match on apply(view).
		// Here ShowErrorFileTypeNotAllowedEvent calls showEmptyState.
		ShowErrorFileTypeNotAllowedEvent cmd = new ShowErrorFileTypeNotAllowedEvent();
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TicketView v : views) {
				v.showEmptyState();
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void hideProgress() {
		// ShowErrorTicketCreationEvent.apply calls hideProgress, and this command is built with
		// OneExecutionStateStrategy, unlike the showLoader and hideLoader commands.
		ShowErrorTicketCreationEvent cmd = new ShowErrorTicketCreationEvent();
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TicketView v : views) {
				v.hideProgress();
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void showPhotoPicker() {
		// ShowErrorCategoryEvent.apply calls showPhotoPicker, with no arguments and
		// AddToEndSingleStrategy.
		ShowErrorCategoryEvent cmd = new ShowErrorCategoryEvent();
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TicketView v : views) {
				v.showPhotoPicker();
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void showFiles(List<File> arg1) {
		// The File list goes into ShowAttachmentsEvent.files by reference, so changes the caller
		// makes to it afterwards are what a later apply(view) passes to showFiles; an empty list
		// is stored and forwarded like any other.
		ShowAttachmentsEvent cmd = new ShowAttachmentsEvent(arg1);
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TicketView v : views) {
				v.showFiles(arg1);
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void handleRequestError(String errorText) {
		HandleRequestErrorEvent cmd = new HandleRequestErrorEvent(errorText);
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TicketView v : views) {
				v.handleRequestError(errorText);
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void handleRetry() {
		// HandleRetryEvent uses AddToEndSingleStrategy and carries no arguments, like the
		// showLoader and hideLoader commands.
		HandleRetryEvent cmd = new HandleRetryEvent();
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TicketView v : views) {
				v.handleRetry();
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void showLoader() {
		ShowLoaderEvent cmd = new ShowLoaderEvent();
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TicketView v : views) {
				v.showLoader();
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void requestPermission() {
		// HideAttachViewsEvent.apply calls requestPermission, so this method and that command must
		// be changed together.
		HideAttachViewsEvent cmd = new HideAttachViewsEvent();
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TicketView v : views) {
				v.requestPermission();
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void showAccountDocuments(Account arg1) {
		// The Account goes into ShowUserInfoEvent.user by reference and reaches
		// showAccountDocuments unchanged, and a null Account is not checked and is forwarded as
		// null.
		ShowUserInfoEvent cmd = new ShowUserInfoEvent(arg1);
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TicketView v : views) {
				v.showAccountDocuments(arg1);
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void showRefreshing() {
		// ChangeLoaderBackgroundEvent.apply calls showRefreshing, and the command has no fields
		// and uses AddToEndSingleStrategy.
		ChangeLoaderBackgroundEvent cmd = new ChangeLoaderBackgroundEvent();
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TicketView v : views) {
				v.showRefreshing();
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void showFileSize(long arg1) {
		// The primitive long is copied into SetAttachmentHintEvent.attachmentId, so a call with
		// 2048 stores 2048 and a later apply(view) calls showFileSize(2048); the value can never
		// be null.
		SetAttachmentHintEvent cmd = new SetAttachmentHintEvent(arg1);
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TicketView v : views) {
				v.showFileSize(arg1);
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void showContent() {
		// HideAllErrorsEvent.apply calls showContent and carries no fields.
		HideAllErrorsEvent cmd = new HideAllErrorsEvent();
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TicketView v : views) {
				v.showContent();
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void hideContent() {
		// OpenScreenMainEvent.apply calls hideContent and is built with OneExecutionStateStrategy,
		// while showContent above uses AddToEndSingleStrategy, so the two calls are dispatched
		// with different strategies.
		OpenScreenMainEvent cmd = new OpenScreenMainEvent();
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TicketView v : views) {
				v.hideContent();
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void showDocument(FeedbackCategoryItem arg1) {
		// The FeedbackCategoryItem is kept by reference in SetSelectedCategoryEvent.category and
		// passed to showDocument when the command is applied.
		SetSelectedCategoryEvent cmd = new SetSelectedCategoryEvent(arg1);
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TicketView v : views) {
				v.showDocument(arg1);
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void showFileName(String arg1) {
		// ShowSuccessMessageEvent.message holds this string, and its apply(view) calls
		// showFileName with it.
		ShowSuccessMessageEvent cmd = new ShowSuccessMessageEvent(arg1);
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TicketView v : views) {
				v.showFileName(arg1);
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void showDocuments(List<FeedbackCategoryItem> arg1) {
		// The category list is held by reference in ShowPopupTicketCategoriesEvent.categories, and
		// apply(view) calls showDocuments with that same list.
		ShowPopupTicketCategoriesEvent cmd = new ShowPopupTicketCategoriesEvent(arg1);
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TicketView v : views) {
				v.showDocuments(arg1);
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void hideLoader() {
		HideLoaderEvent cmd = new HideLoaderEvent();
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TicketView v : views) {
				v.hideLoader();
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void showDocumentId(long arg1) {
		// ShowErrorFileTooBigEvent.apply calls showDocumentId with the stored long, and this
		// command is built with OneExecutionStateStrategy.
		ShowErrorFileTooBigEvent cmd = new ShowErrorFileTooBigEvent(arg1);
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TicketView v : views) {
				v.showDocumentId(arg1);
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void showTitle(String arg1) {
		// CloseScreenEvent.apply calls showTitle with the stored string, and the command uses
		// OneExecutionStateStrategy.
		CloseScreenEvent cmd = new CloseScreenEvent(arg1);
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TicketView v : views) {
				v.showTitle(arg1);
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void showDeleteConfirmation() {
		// ShowErrorSuggestionEvent.apply calls showDeleteConfirmation, and the command takes no
		// arguments.
		ShowErrorSuggestionEvent cmd = new ShowErrorSuggestionEvent();
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TicketView v : views) {
				v.showDeleteConfirmation();
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void showError(String arg1) {
		// The string goes into CloseScreenWithResultEvent.result, and apply(view) passes it to
		// showError.
		CloseScreenWithResultEvent cmd = new CloseScreenWithResultEvent(arg1);
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TicketView v : views) {
				v.showError(arg1);
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void showTags(List<String> arg1) {
		// The List<String> is stored by reference, not copied, so the same list object reaches
		// showTags now and in any later apply(view).
		ShowFilePickerDialogEvent cmd = new ShowFilePickerDialogEvent(arg1);
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TicketView v : views) {
				v.showTags(arg1);
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void setSelected(boolean arg1, Long arg2) {
		// arg1 is a primitive boolean and arg2 a boxed Long, so only arg2 may be null. For
		// example, setSelected(true, 5L) stores fileLimitAchieved true and fileLimit 5, and a
		// later apply(view) calls setSelected(true, 5L) again.
		SetStateFileLimitAchievedEvent cmd = new SetStateFileLimitAchievedEvent(arg1, arg2);
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TicketView v : views) {
				v.setSelected(arg1, arg2);
			}
			viewCommands.afterApply(cmd);
		}
	}@Override
public void hideError() {
		// HidePopupCategoriesEvent.apply calls hideError, with no arguments and
		// AddToEndSingleStrategy.
		HidePopupCategoriesEvent cmd = new HidePopupCategoriesEvent();
		viewCommands.beforeApply(cmd);

		if (views != null && !views.isEmpty()) {
			for (TicketView v : views) {
				v.hideError();
			}
			viewCommands.afterApply(cmd);
		}
	}

/**
 * This is a non-static inner class, so each instance holds a reference to the dispatcher that
 * created it. The constructor is package-private. The second super argument is OneExecutionStateStrategy for some
 * commands and AddToEndSingleStrategy for others, so carry it over unchanged when pairing a command with a method.
 */
public class ShowErrorSuggestionEvent extends ViewCommand<TicketView> {
    ShowErrorSuggestionEvent() {
		super("showErrorSuggestion", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(TicketView view) {
        view.showDeleteConfirmation();
    }
}

public class ShowPopupTicketCategoriesEvent extends ViewCommand<TicketView> {
    public final List<FeedbackCategoryItem> categories;
    ShowPopupTicketCategoriesEvent(List<FeedbackCategoryItem> categories) {
		super("showPopupTicketCategories", AddToEndSingleStrategy.class);
		this.categories = categories;
    }

    @Override
    public void apply(TicketView view) {
        view.showDocuments(categories);
    }
}

public class HidePopupCategoriesEvent extends ViewCommand<TicketView> {
    HidePopupCategoriesEvent() {
		super("hidePopupCategories", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(TicketView view) {
        view.hideError();
    }
}

public class SetSelectedCategoryEvent extends ViewCommand<TicketView> {
    public final FeedbackCategoryItem category;
    SetSelectedCategoryEvent(FeedbackCategoryItem category) {
		super("setSelectedCategory", AddToEndSingleStrategy.class);
		this.category = category;
    }

    @Override
    public void apply(TicketView view) {
        view.showDocument(category);
    }
}

/**
 * filePaths is passed to showTags, and this command carries OneExecutionStateStrategy rather than AddToEndSingleStrategy.
 */
public class ShowFilePickerDialogEvent extends ViewCommand<TicketView> {
    public final List<String> filePaths;
    ShowFilePickerDialogEvent(List<String> filePaths) {
		super("showFilePickerDialog", OneExecutionStateStrategy.class);
		this.filePaths = filePaths;
    }

    @Override
    public void apply(TicketView view) {
        view.showTags(filePaths);
    }
}

public class ShowAttachmentsEvent extends ViewCommand<TicketView> {
    public final List<File> files;
    ShowAttachmentsEvent(List<File> files) {
		super("showAttachments", AddToEndSingleStrategy.class);
		this.files = files;
    }

    @Override
    public void apply(TicketView view) {
        view.showFiles(files);
    }
}

public class OpenScreenMainEvent extends ViewCommand<TicketView> {
    OpenScreenMainEvent() {
		super("openScreenMain", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TicketView view) {
        view.hideContent();
    }
}

public class ShowSuccessMessageEvent extends ViewCommand<TicketView> {
    public final String message;
    ShowSuccessMessageEvent(String message) {
		super("showSuccessMessage", AddToEndSingleStrategy.class);
		this.message = message;
    }

    @Override
    public void apply(TicketView view) {
        view.showFileName(message);
    }
}

public class ShowErrorCategoryEvent extends ViewCommand<TicketView> {
    ShowErrorCategoryEvent() {
		super("showErrorCategory", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(TicketView view) {
        view.showPhotoPicker();
    }
}

public class HideAllErrorsEvent extends ViewCommand<TicketView> {
    HideAllErrorsEvent() {
		super("hideAllErrors", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(TicketView view) {
        view.showContent();
    }
}

public class ShowUserInfoEvent extends ViewCommand<TicketView> {
    public final Account user;
    ShowUserInfoEvent(Account user) {
		super("showUserInfo", AddToEndSingleStrategy.class);
		this.user = user;
    }

    @Override
    public void apply(TicketView view) {
        view.showAccountDocuments(user);
    }
}

public class CloseScreenWithResultEvent extends ViewCommand<TicketView> {
    public final String result;
    CloseScreenWithResultEvent(String result) {
		super("closeScreenWithResult", AddToEndSingleStrategy.class);
		this.result = result;
    }

    @Override
    public void apply(TicketView view) {
        view.showError(result);
    }
}

public class ShowErrorFileTooBigEvent extends ViewCommand<TicketView> {
    /**
     * fileSize is a primitive long, so 0 and negative values are stored and forwarded like any
     * other, and nothing checks the range.
     */
    public final long fileSize;
    ShowErrorFileTooBigEvent(long fileSize) {
		super("showErrorFileTooBig", OneExecutionStateStrategy.class);
		this.fileSize = fileSize;
    }

    @Override
    public void apply(TicketView view) {
        view.showDocumentId(fileSize);
    }
}

public class ShowErrorFileTypeNotAllowedEvent extends ViewCommand<TicketView> {
    ShowErrorFileTypeNotAllowedEvent() {
		// Built with OneExecutionStateStrategy, like ShowErrorTicketCreationEvent and
		// ShowErrorFileTooBigEvent.
		super("showErrorFileTypeNotAllowed", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TicketView view) {
        view.showEmptyState();
    }
}

public class SetStateFileLimitAchievedEvent extends ViewCommand<TicketView> {
    public final boolean fileLimitAchieved;
    /**
     * fileLimit is a boxed Long and may be null, which apply(view) forwards to setSelected
     * unchanged.
     */
    public final Long fileLimit;
    SetStateFileLimitAchievedEvent(boolean fileLimitAchieved, Long fileLimit) {
		super("setStateFileLimitAchieved", AddToEndSingleStrategy.class);
		this.fileLimitAchieved = fileLimitAchieved;
		this.fileLimit = fileLimit;
    }

    @Override
    public void apply(TicketView view) {
        view.setSelected(fileLimitAchieved, fileLimit);
    }
}

public class SetAttachmentHintEvent extends ViewCommand<TicketView> {
    public final long attachmentId;
    SetAttachmentHintEvent(long attachmentId) {
		super("setAttachmentHint", AddToEndSingleStrategy.class);
		this.attachmentId = attachmentId;
    }

    @Override
    public void apply(TicketView view) {
        view.showFileSize(attachmentId);
    }
}

public class ShowErrorTicketCreationEvent extends ViewCommand<TicketView> {
    ShowErrorTicketCreationEvent() {
		// OneExecutionStateStrategy is used here, unlike the AddToEndSingleStrategy used by the
		// loader, retry and error-handling commands at the end of the class.
		super("showErrorTicketCreation", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TicketView view) {
        view.hideProgress();
    }
}

public class HideAttachViewsEvent extends ViewCommand<TicketView> {
    HideAttachViewsEvent() {
		super("hideAttachViews", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(TicketView view) {
        view.requestPermission();
    }
}

public class ChangeLoaderBackgroundEvent extends ViewCommand<TicketView> {
    ChangeLoaderBackgroundEvent() {
		super("changeLoaderBackground", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(TicketView view) {
        view.showRefreshing();
    }
}

public class CloseScreenEvent extends ViewCommand<TicketView> {
    public final String screenResult;
    CloseScreenEvent(String screenResult) {
		// This command and CloseScreenWithResultEvent both carry one String but use different
		// strategies, OneExecutionStateStrategy here and AddToEndSingleStrategy there.
		super("closeScreen", OneExecutionStateStrategy.class);
		this.screenResult = screenResult;
    }

    @Override
    public void apply(TicketView view) {
        view.showTitle(screenResult);
    }
}

public class ShowLoaderEvent extends ViewCommand<TicketView> {
    ShowLoaderEvent() {
		super("showLoader", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(TicketView view) {
        view.showLoader();
    }
}

public class HideLoaderEvent extends ViewCommand<TicketView> {
    HideLoaderEvent() {
		super("hideLoader", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(TicketView view) {
        view.hideLoader();
    }
}

public class HandleNoConnectionEvent extends ViewCommand<TicketView> {
    public final String errorMessage;
    HandleNoConnectionEvent(String errorMessage) {
		// The tag is handleNoConnectionEvent, not the method name, and handleRequestErrorEvent
		// below has the same form, so lookups by tag need these exact strings.
		super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
		this.errorMessage = errorMessage;
    }

    @Override
    public void apply(TicketView view) {
        view.handleNoConnection(errorMessage);
    }
}

public class HandleRequestErrorEvent extends ViewCommand<TicketView> {
    public final String errorText;
    HandleRequestErrorEvent(String errorText) {
		super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
		this.errorText = errorText;
    }

    @Override
    public void apply(TicketView view) {
        view.handleRequestError(errorText);
    }
}

public class HandleRetryEvent extends ViewCommand<TicketView> {
    HandleRetryEvent() {
		// HandleRetryEvent holds no fields, so applying it again only repeats handleRetry on the
		// given view.
		super("handleRetry", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(TicketView view) {
        view.handleRetry();
    }
}
}
