/*
 * Records FileView calls as Moxy commands so that a view attaching later can be brought up to
 * date. Each command's class name and tag differ from the FileView method its apply(view) calls.
 * Match a command to its method by the override that builds it. For example, showFile builds
 * OpenCameraCommand, whose apply(view) calls showFile with the stored File. Three commands are
 * dropped once delivered, and the fourth resets the whole queue, as the strategy notes on the
 * command classes describe.
 */
package app.views;

import java.io.File;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;

/**
 * Implements FileView by wrapping each call in a command. It follows the same steps as the other
 * dispatchers: viewCommands.beforeApply first, then the views, then viewCommands.afterApply only if views held a view.
 */
public class FilePickerDispatcher extends MessageViewState<FileView> implements FileView {
    @Override
    public void showFile(File file) {
        // OpenCameraCommand keeps the same File reference, and apply(view) hands it to showFile.
        OpenCameraCommand openCameraCommand = new OpenCameraCommand(file);
        this.viewCommands.beforeApply(openCameraCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (FileView view : this.views) {
                view.showFile(file);
            }
            this.viewCommands.afterApply(openCameraCommand);
        }
    }

    @Override
    public void setLoading(boolean granted) {
        // The boolean given to setLoading is stored in the command's granted field and passed back
        // to setLoading on replay.
        ClosePickerNoStoragePermissionCommand closePickerNoStoragePermissionCommand = new ClosePickerNoStoragePermissionCommand(granted);
        this.viewCommands.beforeApply(closePickerNoStoragePermissionCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (FileView view : this.views) {
                view.setLoading(granted);
            }
            this.viewCommands.afterApply(closePickerNoStoragePermissionCommand);
        }
    }

    @Override
    public void showMessages(List<String> mimeTypes) {
        // The command holds the caller's mimeTypes list, so a replaying view sees the list as it
        // is at replay time.
        OpenFileChooserCommand openFileChooserCommand = new OpenFileChooserCommand(mimeTypes);
        this.viewCommands.beforeApply(openFileChooserCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (FileView view : this.views) {
                view.showMessages(mimeTypes);
            }
            this.viewCommands.afterApply(openFileChooserCommand);
        }
    }

    @Override
    public void showError(String title) {
        // SingleStateStrategy clears every queued command before adding this one. After a
        // showError call, a view that attaches later replays only that showError until new
        // commands are queued.
        SetTitleCommand setTitleCommand = new SetTitleCommand(title);
        this.viewCommands.beforeApply(setTitleCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (FileView view : this.views) {
                view.showError(title);
            }
            this.viewCommands.afterApply(setTitleCommand);
        }
    }

    /**
     * Uses OneExecutionStateStrategy, as do OpenFileChooserCommand and ClosePickerNoStoragePermissionCommand.
     */
    public class OpenCameraCommand extends ViewCommand<FileView> {
        public final File file;

        OpenCameraCommand(File file) {
            // Because OneExecutionStateStrategy removes the command after delivery, a File shown
            // to attached views is not shown again to a view that attaches afterwards. When no
            // view is attached, the command waits for one.
            super("openCamera", OneExecutionStateStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(FileView fileView) {
            fileView.showFile(this.file);
        }
    }

    public class OpenFileChooserCommand extends ViewCommand<FileView> {
        public final List<String> mimeTypes;

        OpenFileChooserCommand(List<String> mimeTypes) {
            super("openFileChooser", OneExecutionStateStrategy.class);
            this.mimeTypes = mimeTypes;
        }

        @Override
        public void apply(FileView fileView) {
            fileView.showMessages(this.mimeTypes);
        }
    }

    public class SetTitleCommand extends ViewCommand<FileView> {
        public final String title;

        SetTitleCommand(String title) {
            // Uses SingleStateStrategy, the only command in these files that does.
            super("setTitle", SingleStateStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(FileView fileView) {
            fileView.showError(this.title);
        }
    }

    public class ClosePickerNoStoragePermissionCommand extends ViewCommand<FileView> {
        public final boolean granted;

        ClosePickerNoStoragePermissionCommand(boolean granted) {
            // The tag names a closing action, but apply(view) only calls setLoading with the
            // stored flag.
            super("closePickerWithNoStoragePermissionsMessage", OneExecutionStateStrategy.class);
            this.granted = granted;
        }

        @Override
        public void apply(FileView fileView) {
            fileView.setLoading(this.granted);
        }
    }
}
