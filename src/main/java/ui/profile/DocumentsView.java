/*
 * Declares the calls a document screen's view receives: show a document list or one document,
 * deletion, file and photo picking, upload progress and result, the empty state, title, tags and
 * account data. setUploading takes a boxed Long document id, which the type allows to be null.
 */
package ui.profile;

import java.io.File;
import java.util.List;

import ru.torlenia.documents.Document;
import ru.torlenia.models.Account;

public interface DocumentsView extends BaseView {

    void showDocuments(List<Document> documents);

    void showDocument(Document document);
    void openDocument(long documentId);

    void showDeleteDialog();
    void removeDocument(long oldDocumentId);
    void showPhotoPicker();
    void closeScreen();

    void showUploadError(String message);
    void showUploadSuccess();
    void showEmptyState();
    void hideEmptyState();

    void showDocumentName(String name);
    void showDocumentPicker();
    void clearFiles();
    void showSelectedFiles(List<File> files);
    void showTitle(String title);
    void showTags(List<String> tags);

    void showAccountInfo(Account account);

    void refresh();
    void setUploading(boolean uploading, Long documentId);
}
