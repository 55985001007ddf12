package presentation;

import java.util.List;

import app.core.FileUtils;
import moxy.MvpPresenter;
import ui.FilePickerView;

/**
 * Picks a file of the allowed MIME types, or a new photo taken into a temporary file.
 */
public class FilePickerPresenter extends MvpPresenter<FilePickerView> {

    private final FileUtils fileUtils;
    private final List<String> mimeTypes;
    private final String title;

    public FilePickerPresenter(FileUtils fileUtils, List<String> mimeTypes, String title) {
        this.fileUtils = fileUtils;
        this.mimeTypes = mimeTypes;
        this.title = title;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showTitle(title);
    }

    @Override
    public void attachView(FilePickerView view) {
        super.attachView(view);
        view.showTitle(title);
    }

    public void onTakePhotoClicked() {
        getViewState().onCameraFileReady(fileUtils.createFileWithExtension("jpg"));
    }

    public void onLoadPhotoClicked() {
        getViewState().launchFilePicker(mimeTypes);
    }

    /**
     * While the system may still ask again, the user is told the permission is needed; once it
     * will not, the dialog offers the app's settings instead.
     */
    public void onStoragePermissionDenied(boolean shouldShowRationale) {
        getViewState().onStoragePermissionResult(shouldShowRationale);
    }
}
