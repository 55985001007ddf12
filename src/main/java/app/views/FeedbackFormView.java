/*
 * Lists the calls a presenter makes on the feedback form. Because it extends MvpView, a Moxy view
 * state can record these calls and replay them to the attached view.
 */
package app.views;

import java.io.File;
import java.util.List;

import app.items.SubjectItem;
import moxy.MvpView;
import ru.torlenia.models.Account;

/**
 * The feedback form as FeedbackPresenter drives it. The names are the ones FeedbackFragment
 * implements; its comments say what each one does there.
 */
public interface FeedbackFormView extends MvpView {

    void showPhotoPicker();

    void closeScreen();

    void showDocumentPicker();

    void showDocument(SubjectItem document);

    void showEmptyState();

    void showSelectedFiles(List<File> files);

    void showDefaultError(String error);

    void clearFiles();

    void hideErrorView();

    void hideEmptyState();

    void showAccountInfo(Account account);

    void openDocument(long maxFileSize);

    void refresh();

    void showDeleteDialog();

    void showSendError(String error);

    void showSubjects(List<SubjectItem> items);

    void removeDocument(long maxFileSize);

    void showUploadError(String error);

    void showUploadSuccess();

    void showTitle(String subject);

    void showTags(List<String> tags);

    /**
     * maxFileSize is a boxed Long here, unlike the primitive long in openDocument and
     * removeDocument, so a caller may pass null.
     */
    void setUploading(boolean isFileLimitOverlapped, Long maxFileSize);

    void showNoConnectionError(String error);
}
