/*
 * Drives a log-attachment dialog. On first attach it shows the given title through the
 * error-message slot. Its actions open the feedback screen with the stored log file or with
 * nothing attached, show the attach dialog, or open the download options.
 */
package presenters;

import app.ui.base.SkipFirstUpdatePresenter;
import app.views.DocumentsView;

import java.io.File;

import app.repository.VidalDbStorage;

public class FileAttachDialogPresenter extends SkipFirstUpdatePresenter<DocumentsView> {
    private final VidalDbStorage fileStorage;
    private final String fileTitle;

    public FileAttachDialogPresenter(VidalDbStorage fileStorage,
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
        // The File is built from the storage's log path without checking that the file exists.
        final File file = new File(fileStorage.getLogFilePath());
        getViewState().openScreenFeedback(file);
    }

    public void clearFile() {
        // The feedback screen opens with null as its attachment.
        getViewState().openScreenFeedback(null);
    }

    public void showFilePicker() {
        getViewState().showAttachLogsDialog();
    }

    public void showFileOptions() {
        getViewState().openDownloadOptionsScreen();
    }

    public void onDismiss() {
        // No op
    }
}
