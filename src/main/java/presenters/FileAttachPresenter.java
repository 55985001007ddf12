/*
 * Runs the same flow as the dialog variant but against a FeedbackView. The title is shown once on
 * first attach, the log file from storage or null is handed to the feedback screen, and the
 * remaining actions only forward to the view.
 */
package presenters;

import app.ui.base.SkipFirstUpdatePresenter;
import app.views.FeedbackView;

import java.io.File;

import app.repository.VidalDbStorage;

public class FileAttachPresenter extends SkipFirstUpdatePresenter<FeedbackView> {
    private final VidalDbStorage fileStorage;
    private final String fileTitle;

    public FileAttachPresenter(VidalDbStorage fileStorage,
                               String fileTitle) {
        this.fileStorage = fileStorage;
        this.fileTitle = fileTitle;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showErrorMessage(fileTitle);
    }

    public void onFileSelected() {
        final File file = new File(fileStorage.getLogFilePath());
        getViewState().openFeedback(file);
    }

    public void clearFile() {
        // Passing null opens feedback with no file attached.
        getViewState().openFeedback(null);
    }

    public void showFilePicker() {
        getViewState().showAttachLogs();
    }

    public void showFileOptions() {
        getViewState().openDownloadOptions();
    }
}
