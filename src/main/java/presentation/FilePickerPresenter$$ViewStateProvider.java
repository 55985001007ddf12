package presentation;

import java.io.File;
import java.util.List;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;
import ui.FilePickerView;

// Moxy looks up a presenter's view state by name: presenter class + "$$ViewStateProvider".
// The dialog's calls are one-off actions, so they reach the attached views and are not kept.
public class FilePickerPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FilePickerViewState();
    }

    static class FilePickerViewState extends MvpViewState<FilePickerView> implements FilePickerView {

        @Override
        public void launchFilePicker(List<String> mimeTypes) {
            for (FilePickerView view : views) view.launchFilePicker(mimeTypes);
        }

        @Override
        public void onCameraFileReady(File temporaryFile) {
            for (FilePickerView view : views) view.onCameraFileReady(temporaryFile);
        }

        @Override
        public void onStoragePermissionResult(boolean success) {
            for (FilePickerView view : views) view.onStoragePermissionResult(success);
        }

        @Override
        public void showTitle(String title) {
            for (FilePickerView view : views) view.showTitle(title);
        }
    }
}
