package app.views;

import java.io.File;
import java.util.List;

/**
 * Implements FileView by wrapping each call in a command. It follows the same steps as the other
 * dispatchers: this.a.b first, then the views, then this.a.a only if this.b held a view.
 */
public class FilePickerDispatcher extends s1.a_2<FileView> implements FileView {
    @Override
    public void openCamera(File file) {
        // The file is stored with the command, so a replay passes the same File object.
        OpenCameraCommand openCameraCommand = new OpenCameraCommand(file);
        this.a.b(openCameraCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (FileView view : this.b) {
                view.openCamera(file);
            }
            this.a.a(openCameraCommand);
        }
    }

    @Override
    public void closePickerWithNoStoragePermissionsMessage(boolean granted) {
        ClosePickerNoStoragePermissionCommand closePickerNoStoragePermissionCommand = new ClosePickerNoStoragePermissionCommand(granted);
        this.a.b(closePickerNoStoragePermissionCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (FileView view : this.b) {
                view.closePickerWithNoStoragePermissionsMessage(granted);
            }
            this.a.a(closePickerNoStoragePermissionCommand);
        }
    }

    @Override
    public void openFileChooser(List<String> mimeTypes) {
        // The command keeps this same mimeTypes list, not a copy.
        OpenFileChooserCommand openFileChooserCommand = new OpenFileChooserCommand(mimeTypes);
        this.a.b(openFileChooserCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (FileView view : this.b) {
                view.openFileChooser(mimeTypes);
            }
            this.a.a(openFileChooserCommand);
        }
    }

    @Override
    public void setTitle(String title) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(title);
        this.a.b(setTitleCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (FileView view : this.b) {
                view.setTitle(title);
            }
            this.a.a(setTitleCommand);
        }
    }

    /**
     * Uses t1.c_2, as do OpenFileChooserCommand and ClosePickerNoStoragePermissionCommand.
     */
    public class OpenCameraCommand extends s1.b_2<FileView> {
        public final File file;

        OpenCameraCommand(File file) {
            super("openCamera", t1.c_2.class);
            this.file = file;
        }

        @Override
        public void a(FileView fileView) {
            fileView.openCamera(this.file);
        }
    }

    public class OpenFileChooserCommand extends s1.b_2<FileView> {
        public final List<String> mimeTypes;

        OpenFileChooserCommand(List<String> mimeTypes) {
            super("openFileChooser", t1.c_2.class);
            this.mimeTypes = mimeTypes;
        }

        @Override
        public void a(FileView fileView) {
            fileView.openFileChooser(this.mimeTypes);
        }
    }

    public class SetTitleCommand extends s1.b_2<FileView> {
        public final String title;

        SetTitleCommand(String title) {
            // Uses t1.d_2, the only command in these files that does.
            super("setTitle", t1.d_2.class);
            this.title = title;
        }

        @Override
        public void a(FileView fileView) {
            fileView.setTitle(this.title);
        }
    }

    public class ClosePickerNoStoragePermissionCommand extends s1.b_2<FileView> {
        public final boolean granted;

        /**
         * granted is stored unchanged and passed back on replay.
         */
        ClosePickerNoStoragePermissionCommand(boolean granted) {
            super("closePickerWithNoStoragePermissionsMessage", t1.c_2.class);
            this.granted = granted;
        }

        @Override
        public void a(FileView fileView) {
            fileView.closePickerWithNoStoragePermissionsMessage(this.granted);
        }
    }
}
