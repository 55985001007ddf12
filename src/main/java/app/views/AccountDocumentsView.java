/*
 * Lists the display calls for an account documents screen on top of ErrorLoaderView: documents, a
 * single document, picked files with name and size, tags, title, selection, progress, errors,
 * permission request and delete confirmation.
 */
package app.views;

import java.io.File;
import java.util.List;

import app.feedback.FeedbackCategoryItem;
import ru.torlenia.models.Account;

public interface AccountDocumentsView extends ErrorLoaderView {
  void showPhotoPicker();

  void showAccountDocuments(Account account);

  void showEmptyState();

  void showContent();

  void showFiles(List<File> files);

  void showFileName(String pickedPhotoName);

  void showDocuments(List<FeedbackCategoryItem> accountDocuments);

  void showDocument(FeedbackCategoryItem document);

  void hideContent();

  void showRefreshing();

  void hideProgress();

  void showError(String errorMessage);

  void hideError();

  void showFileSize(long fileSize);

  void showTags(List<String> tags);

  void showTitle(String title);

  /**
   * The tag is a boxed Long, so it may be null.
   */
  void setSelected(boolean isEnabled, Long tag);

  void requestPermission();

  void showDocumentId(long docId);

  void showDeleteConfirmation();
}
