package ui;

import java.io.File;
import java.util.List;

import moxy.MvpView;

/**
 * The file picker dialog as FilePickerPresenter drives it.
 */
public interface FilePickerView extends MvpView {

    void launchFilePicker(List<String> mimeTypes);

    void onCameraFileReady(File temporaryFile);

    void onStoragePermissionResult(boolean success);

    void showTitle(String title);
}
