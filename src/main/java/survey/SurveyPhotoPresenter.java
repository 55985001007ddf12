/*
 * Keeps the image files picked for a survey answer. onAddClicked opens the picker while fewer than
 * maxCount files are held. UriFileTask turns each picked Uri into a File, which is then checked
 * for size and MIME type before it is added, and each addition or removal is pushed to the view. A
 * removal first goes through a confirm dialog and then through removeFile.
 */
package survey;

import app.core.FileUtils;
import app.ui.base.SkipFirstUpdatePresenter;
import app.uri.UriFileTask;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import survey.view.ImagePickerView;

public class SurveyPhotoPresenter extends SkipFirstUpdatePresenter<ImagePickerView> {

    private final int maxWidth = 1024;
    private final int maxHeight = 1024;
    /**
     * 5 × 1024 × 1024 = 5,242,880 bytes; the same value is passed to the too-big error message.
     */
    private final int maxFileSize = 5 * 1024 * 1024;
    private final int maxCount;
    private final FileUtils fileHelper;
    private ArrayList<String> allowedMimeTypes = new ArrayList<>(Arrays.asList("image/jpeg", "image/pjpeg", "image/png"));
    private List<File> files = new ArrayList<>();

    public SurveyPhotoPresenter(int maxCount, FileUtils fileHelper) {
        this.maxCount = maxCount;
        this.fileHelper = fileHelper;
    }

    private void addFileIfValid(Uri uri, File file) {
        // Size is checked before type, so a file failing both checks reports only the size error.
        // A rejected file is not kept.
        if (fileHelper.getFileSize(file) > maxFileSize) {
            getViewState().showErrorFileTooBig(maxFileSize);
        }
        else if (!allowedMimeTypes.contains(fileHelper.getMimeType(uri))){
            getViewState().showErrorFileTypeNotAllowed();
        }
        else {
            files.add(file);
            updateView();
        }
    }

    private void updateView() {
        getViewState().showSelectedImages(files);
    }

    public List<File> getFiles() {
        // Returns the field itself, so callers see later additions and removals.
        return files;
    }

    public boolean hasFiles() {
        return !files.isEmpty();
    }

    public void onAddClicked() {
        // The limit is checked only when the picker is opened and counts files already accepted.
        if (files.size() < maxCount) {
            getViewState().showImagePickerDialog(allowedMimeTypes);
        } else {
            getViewState().showErrorMaxCountImageSelected();
        }
    }

    public void onPicked(Uri uri) {
        // The Uri is resolved to a File by the task, and validation happens in its callback.
        new UriFileTask(fileHelper, (file) -> {
            addFileIfValid(uri, file);
        }).execute(uri);
    }

    public void onDestroy() {
    }

    /**
     * The file that was too big is already dropped, so closing the message needs nothing more.
     */
    public void onFileSizeDialogClosed() {
    }

    public void removeFile(int position) {
        files.remove(position);
        updateView();
    }

    public void onFileRemoved(File file, int position) {
        getViewState().showConfirmRemoveItemDialog(position);
    }
}
