/*
 * Drives the feedback form through FeedbackFormView and EventBus events. Each repository call only
 * starts a request, and its answer comes back to one of the onEvent methods on the main thread,
 * matched by event type and, for errors, by request tag. With no files, send creates the ticket
 * directly. Otherwise sendFilesInfo returns one upload form per file, and uploadFiles sends them.
 * Once every upload has answered, the ticket is created with attachments built from the forms. The
 * presenter registers on the default EventBus when it is built and unregisters in onDestroy.
 */
package app.presenters;

import android.net.Uri;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountPreferences;
import app.core.DeviceHelper;
import app.core.FileUtils;
import app.data.FeedbackRemoteRepository;
import app.files.MimeTypeResolver;
import app.items.SubjectItem;
import app.validation.FieldValidator;
import app.views.FeedbackFormView;
import data.AuthStorage;
import moxy.MvpPresenter;
import ru.torlenia.models.AttachmentLimits;
import ru.torlenia.models.FeedbackCategoriesResponse;
import ru.torlenia.models.FeedbackTicket;
import ru.torlenia.models.FeedbackTicketCategory;
import ru.torlenia.models.PresignedUrl;
import ru.torlenia.models.StorageFileAttachment;
import ru.torlenia.network.apiclient.FileUploadApiClient;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.error.NoConnectionError;
import ru.torlenia.network.events.CreateFeedbackTicketResponseEvent;
import ru.torlenia.network.events.ErrorResponseEvent;
import ru.torlenia.network.events.FeedbackTicketCategoryEvent;
import ru.torlenia.network.events.SendFilesInfoResponseEvent;
import ru.torlenia.network.events.SendFilesResponseEvent;

/**
 * The feedback form: loads the ticket categories and attachment limits, keeps the chosen category
 * and files, and sends the ticket. Files are first announced (one upload form each), then
 * uploaded, and the ticket names them by their upload keys.
 */
public class FeedbackPresenter extends MvpPresenter<FeedbackFormView> {

    private final FeedbackTicket.Type mode;
    private final boolean openedFromMenu;
    private final FileUtils fileUtils;
    private final DeviceHelper deviceHelper;
    private final AccountPreferences accountPreferences;
    private final FeedbackRemoteRepository repository;
    private final FieldValidator validator;
    private final MimeTypeResolver mimeTypeResolver;

    /**
     * The files to send; when attachments are built, this same list is paired by position with
     * uploadForms.
     */
    private final List<File> files = new ArrayList<>();
    private List<SubjectItem> subjects = new ArrayList<>();
    /**
     * Null until the categories event arrives; attachFile does nothing without it, and showFiles
     * then skips the limit state.
     */
    private AttachmentLimits limits;
    private SubjectItem subject;

    /**
     * Upload state of one send: the ticket waiting for its attachments, the forms returned by
     * sendFilesInfo, and how many uploads have yet to answer.
     */
    private FeedbackTicket ticket;
    private List<PresignedUrl> uploadForms;
    private int uploadsLeft;

    public FeedbackPresenter(FeedbackTicket.Type mode, boolean openedFromMenu, List<File> defaultFiles,
                             FileUtils fileUtils, DeviceHelper deviceHelper, AccountPreferences accountPreferences,
                             FeedbackRemoteRepository repository, FieldValidator validator,
                             MimeTypeResolver mimeTypeResolver) {
        this.mode = mode;
        this.openedFromMenu = openedFromMenu;
        this.fileUtils = fileUtils;
        this.deviceHelper = deviceHelper;
        this.accountPreferences = accountPreferences;
        this.repository = repository;
        this.validator = validator;
        this.mimeTypeResolver = mimeTypeResolver;
        if (defaultFiles != null) {
            files.addAll(defaultFiles);
        }
        // This registration pairs with the unregister in onDestroy; until then, events of the
        // handled types posted to the default bus reach this presenter.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        if (AuthStorage.getInstance().isAuthorized()) {
            getViewState().showAccountInfo(accountPreferences.getAccount());
        }
        // A copy is passed because the view state keeps this command for replay while files keeps
        // changing.
        getViewState().showSelectedFiles(new ArrayList<>(files));
        repository.loadCategories(MedApiClient.REQUEST_FEEDBACK_CATEGORIES);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void retry() {
        getViewState().hideErrorView();
        repository.loadCategories(MedApiClient.REQUEST_FEEDBACK_CATEGORIES);
    }

    public void openSubjects() {
        getViewState().showSubjects(subjects);
    }

    /**
     * position indexes subjects, which stays empty until categories load, so it must come from the
     * list passed to showSubjects.
     */
    public void selectSubject(int position) {
        subject = subjects.get(position);
        getViewState().showDocument(subject);
        getViewState().showPhotoPicker();
    }

    public void attachFile() {
        if (limits == null) {
            return;
        }
        getViewState().showTags(new ArrayList<>(limits.getAllowedMimeTypes()));
    }

    public void addFile(Uri uri) {
        File file = fileUtils.getFileFromUri(uri);
        if (file == null) {
            return;
        }
        // Type is checked first, then size, and a file is added only if both pass; for example,
        // with a max size of 100, an allowed file of size 150 calls removeDocument(100) and files
        // is unchanged.
        if (!mimeTypeResolver.isAllowed(fileUtils.getMimeType(file), limits.getAllowedMimeTypes())) {
            getViewState().closeScreen();
        } else if (fileUtils.getFileSize(file) > limits.getMaxSize()) {
            getViewState().removeDocument(limits.getMaxSize());
        } else {
            files.add(file);
            showFiles();
        }
    }

    public void removeFile(File file, int position) {
        files.remove(file);
        showFiles();
    }

    /**
     * The size-limit dialog only informs; nothing changes when it is closed.
     */
    public void confirmFileSizeLimit() {
    }

    /**
     * A category and a message are required; name and email are sent as entered.
     */
    public void send(String name, String email, String message) {
        // An empty category calls showEmptyState and an unfilled message calls showUploadSuccess;
        // either case returns before any request is made.
        if (subject == null) {
            getViewState().showEmptyState();
            return;
        }
        if (!validator.isFilled(message)) {
            getViewState().showUploadSuccess();
            return;
        }
        getViewState().refresh();
        // The ticket starts with no attachments; they are set in the SendFilesResponseEvent
        // handler when files are attached.
        ticket = new FeedbackTicket(name, message, mode, email, subject.getSubject().getId(),
                deviceHelper.getDeviceInfo(), new ArrayList<>());
        if (files.isEmpty()) {
            repository.createTicket(MedApiClient.REQUEST_SEND_FEEDBACK, ticket);
        } else {
            repository.sendFilesInfo(FileUploadApiClient.REQUEST_SEND_FILES_INFO, files);
        }
    }

    private void showFiles() {
        getViewState().showSelectedFiles(new ArrayList<>(files));
        if (limits != null) {
            // Example: with maxQuantity 3, three files give setUploading(true, null) and two files
            // give setUploading(false, maxSize).
            boolean full = files.size() >= limits.getMaxQuantity();
            getViewState().setUploading(full, full ? null : limits.getMaxSize());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedbackTicketCategoryEvent event) {
        FeedbackCategoriesResponse response = event.getResponse().getData();
        subjects = new ArrayList<>();
        for (FeedbackTicketCategory category : response.getFeedbackTicketCategories()) {
            subjects.add(new SubjectItem(category));
        }
        limits = response.getAttachmentLimits();
        // No limits, or a maxQuantity of 0, calls clearFiles; otherwise openDocument is called and
        // the current files are shown with the limit state.
        if (limits == null || limits.getMaxQuantity() == 0) {
            getViewState().clearFiles();
        } else {
            getViewState().openDocument(limits.getMaxSize());
            showFiles();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendFilesInfoResponseEvent event) {
        uploadForms = event.getResponse().getData();
        // One upload is counted for each form returned, and the upload answers count it down.
        uploadsLeft = uploadForms.size();
        repository.uploadFiles(FileUploadApiClient.REQUEST_SEND_FILES, uploadForms, files);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendFilesResponseEvent event) {
        // Each upload answer lowers the count, and the ticket is created only when it reaches 0;
        // for example, two forms give 1 after the first answer, then 0 and createTicket after the
        // second.
        uploadsLeft--;
        if (uploadsLeft == 0) {
            List<StorageFileAttachment> attachments = new ArrayList<>();
            for (int i = 0; i < uploadForms.size(); i++) {
                PresignedUrl form = uploadForms.get(i);
                // The i-th form is paired with the i-th file, taking the form's url and key and
                // the file's name.
                attachments.add(new StorageFileAttachment(form.getData().getUrl(),
                        form.getData().getFields().getKey(), files.get(i).getName()));
            }
            ticket.setAttachments(attachments);
            repository.createTicket(MedApiClient.REQUEST_SEND_FEEDBACK, ticket);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CreateFeedbackTicketResponseEvent event) {
        // When the form was opened from the menu, the answer's message goes to showSendError plus
        // showDeleteDialog; otherwise it goes to showTitle.
        if (openedFromMenu) {
            getViewState().showSendError(event.getMessage());
            getViewState().showDeleteDialog();
        } else {
            getViewState().showTitle(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorResponseEvent event) {
        String tag = event.getRequestTag();
        String error = event.getResponse().getMessage();
        // Errors are routed by request tag, and a tag matching none of the four requests is
        // ignored.
        if (MedApiClient.REQUEST_FEEDBACK_CATEGORIES.equals(tag)) {
            if (event.getResponse() instanceof NoConnectionError) {
                getViewState().showNoConnectionError(error);
            } else {
                getViewState().showDefaultError(error);
            }
        } else if (MedApiClient.REQUEST_SEND_FEEDBACK.equals(tag)) {
            // A send error with no message calls showDocumentPicker instead of showSendError.
            if (error != null) {
                getViewState().showSendError(error);
            } else {
                getViewState().showDocumentPicker();
            }
        } else if (FileUploadApiClient.REQUEST_SEND_FILES_INFO.equals(tag)
                || FileUploadApiClient.REQUEST_SEND_FILES.equals(tag)) {
            // Outside the menu the form closes with the error; in the menu it stays open.
            if (openedFromMenu) {
                getViewState().showSendError(error);
            } else {
                getViewState().showUploadError(error);
            }
        }
    }
}
