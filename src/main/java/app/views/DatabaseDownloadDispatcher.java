package app.views;

import java.util.List;

import downloads.DatabaseFileItem;
import ru.torlenia.models.vidal.DatabaseFileInfo;

/**
 * Implements DatabaseDownloadView by wrapping each call in a nested command object. Every override
 * follows the same steps, so a new view method needs both an override here and a matching command
 * class below.
 */
public class DatabaseDownloadDispatcher extends s1.a_2<DatabaseDownloadView> implements DatabaseDownloadView {
    @Override
    public void handleNoConnectionEvent(String message) {
        // The command captures the message first, so a later call to its a(view) passes the same
        // string the caller gave here.
        HandleNoConnectionCommand handleNoConnectionCommand = new HandleNoConnectionCommand(message);
        // Each command goes to this.a.b before any view is called, even when the check below then
        // skips every view.
        this.a.b(handleNoConnectionCommand);
        // If this.b is null or empty, no view is called and this.a.a is skipped. The call then
        // exists only as the command handed to this.a.b.
        if (this.b != null && !this.b.isEmpty()) {
            // If a view throws, the loop stops, and the remaining views and this.a.a are skipped.
            for (DatabaseDownloadView view : this.b) {
                view.handleNoConnectionEvent(message);
            }
            // Runs only after every view in this.b has been called, so it never sees a command
            // that reached no view.
            this.a.a(handleNoConnectionCommand);
        }
    }

    @Override
    public void showEmptyView() {
        // Follows the same steps as handleNoConnectionEvent; this command stores no arguments.
        ShowEmptyViewCommand showEmptyViewCommand = new ShowEmptyViewCommand();
        this.a.b(showEmptyViewCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DatabaseDownloadView view : this.b) {
                view.showEmptyView();
            }
            this.a.a(showEmptyViewCommand);
        }
    }

    @Override
    public void openScreenVidalDownloadProgress(String dbId, DatabaseFileInfo fileInfo, String checksum, int variant) {
        // All four arguments, including variant, are stored, so replaying the command calls the
        // view with the same download data.
        OpenDownloadProgressCommand openDownloadProgressCommand = new OpenDownloadProgressCommand(dbId, fileInfo, checksum, variant);
        this.a.b(openDownloadProgressCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DatabaseDownloadView view : this.b) {
                view.openScreenVidalDownloadProgress(dbId, fileInfo, checksum, variant);
            }
            this.a.a(openDownloadProgressCommand);
        }
    }

    @Override
    public void handleRequestErrorEvent(String error) {
        // The error string is kept unchanged in the command for replay.
        HandleRequestErrorCommand handleRequestErrorCommand = new HandleRequestErrorCommand(error);
        this.a.b(handleRequestErrorCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DatabaseDownloadView view : this.b) {
                view.handleRequestErrorEvent(error);
            }
            this.a.a(handleRequestErrorCommand);
        }
    }

    @Override
    public void showFragmentNotEnoughSpace() {
        ShowNotEnoughSpaceCommand showNotEnoughSpaceCommand = new ShowNotEnoughSpaceCommand();
        this.a.b(showNotEnoughSpaceCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DatabaseDownloadView view : this.b) {
                view.showFragmentNotEnoughSpace();
            }
            this.a.a(showNotEnoughSpaceCommand);
        }
    }

    @Override
    public void handleRetry() {
        HandleRetryCommand handleRetryCommand = new HandleRetryCommand();
        this.a.b(handleRetryCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DatabaseDownloadView view : this.b) {
                view.handleRetry();
            }
            this.a.a(handleRetryCommand);
        }
    }

    @Override
    public void showLoader() {
        ShowLoaderCommand showLoaderCommand = new ShowLoaderCommand();
        this.a.b(showLoaderCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DatabaseDownloadView view : this.b) {
                view.showLoader();
            }
            this.a.a(showLoaderCommand);
        }
    }

    @Override
    public void enableDownloadButton() {
        EnableDownloadButtonCommand enableDownloadButtonCommand = new EnableDownloadButtonCommand();
        this.a.b(enableDownloadButtonCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DatabaseDownloadView view : this.b) {
                view.enableDownloadButton();
            }
            this.a.a(enableDownloadButtonCommand);
        }
    }

    @Override
    public void showNoExternalStoragePermissionMessage(boolean showRationale) {
        // showRationale is stored, so a replay shows the same form of the message as the original
        // call.
        ShowNoStoragePermissionCommand showNoStoragePermissionCommand = new ShowNoStoragePermissionCommand(showRationale);
        this.a.b(showNoStoragePermissionCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DatabaseDownloadView view : this.b) {
                view.showNoExternalStoragePermissionMessage(showRationale);
            }
            this.a.a(showNoStoragePermissionCommand);
        }
    }

    @Override
    public void requestExternalStoragePermission() {
        RequestStoragePermissionCommand requestStoragePermissionCommand = new RequestStoragePermissionCommand();
        this.a.b(requestStoragePermissionCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DatabaseDownloadView view : this.b) {
                view.requestExternalStoragePermission();
            }
            this.a.a(requestStoragePermissionCommand);
        }
    }

    @Override
    public void disableDownloadButton() {
        DisableDownloadButtonCommand disableDownloadButtonCommand = new DisableDownloadButtonCommand();
        this.a.b(disableDownloadButtonCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DatabaseDownloadView view : this.b) {
                view.disableDownloadButton();
            }
            this.a.a(disableDownloadButtonCommand);
        }
    }

    @Override
    public void hideEmptyView() {
        HideEmptyViewCommand hideEmptyViewCommand = new HideEmptyViewCommand();
        this.a.b(hideEmptyViewCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DatabaseDownloadView view : this.b) {
                view.hideEmptyView();
            }
            this.a.a(hideEmptyViewCommand);
        }
    }

    @Override
    public void showDatabaseDownloadOptions(List<DatabaseFileItem> options) {
        // The command keeps this same list object, not a copy. Changes made to options after this
        // call are seen when the command is replayed.
        ShowDownloadOptionsCommand showDownloadOptionsCommand = new ShowDownloadOptionsCommand(options);
        this.a.b(showDownloadOptionsCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DatabaseDownloadView view : this.b) {
                view.showDatabaseDownloadOptions(options);
            }
            this.a.a(showDownloadOptionsCommand);
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderCommand hideLoaderCommand = new HideLoaderCommand();
        this.a.b(hideLoaderCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DatabaseDownloadView view : this.b) {
                view.hideLoader();
            }
            this.a.a(hideLoaderCommand);
        }
    }

    @Override
    public void showNoDownloadVariantSelectedError() {
        ShowNoVariantSelectedErrorCommand showNoVariantSelectedErrorCommand = new ShowNoVariantSelectedErrorCommand();
        this.a.b(showNoVariantSelectedErrorCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DatabaseDownloadView view : this.b) {
                view.showNoDownloadVariantSelectedError();
            }
            this.a.a(showNoVariantSelectedErrorCommand);
        }
    }

    @Override
    public void showContentView() {
        ShowContentViewCommand showContentViewCommand = new ShowContentViewCommand();
        this.a.b(showContentViewCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DatabaseDownloadView view : this.b) {
                view.showContentView();
            }
            this.a.a(showContentViewCommand);
        }
    }

    @Override
    public void hideContentView() {
        HideContentViewCommand hideContentViewCommand = new HideContentViewCommand();
        this.a.b(hideContentViewCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (DatabaseDownloadView view : this.b) {
                view.hideContentView();
            }
            this.a.a(hideContentViewCommand);
        }
    }

    /**
     * Each command passes the exact name of the view method it calls. Keep the string in step if
     * that method is renamed.
     */
    public class ShowEmptyViewCommand extends s1.b_2<DatabaseDownloadView> {
        ShowEmptyViewCommand() {
            super("showEmptyView", t1.a_2.class);
        }

        /**
         * Replays the call on the given view with no stored state.
         */
        @Override
        public void a(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.showEmptyView();
        }
    }

    public class HideEmptyViewCommand extends s1.b_2<DatabaseDownloadView> {
        HideEmptyViewCommand() {
            super("hideEmptyView", t1.a_2.class);
        }

        @Override
        public void a(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.hideEmptyView();
        }
    }

    /**
     * Uses t1.c_2, as do ShowNoStoragePermissionCommand, ShowNotEnoughSpaceCommand,
     * ShowNoVariantSelectedErrorCommand and OpenDownloadProgressCommand. Every other command here
     * uses t1.a_2.
     */
    public class RequestStoragePermissionCommand extends s1.b_2<DatabaseDownloadView> {
        RequestStoragePermissionCommand() {
            super("requestExternalStoragePermission", t1.c_2.class);
        }

        @Override
        public void a(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.requestExternalStoragePermission();
        }
    }

    public class ShowNoStoragePermissionCommand extends s1.b_2<DatabaseDownloadView> {
        /**
         * Final, so every replay passes the value captured at construction.
         */
        public final boolean showRationale;

        ShowNoStoragePermissionCommand(boolean showRationale) {
            super("showNoExternalStoragePermissionMessage", t1.c_2.class);
            this.showRationale = showRationale;
        }

        /**
         * Passes the stored flag rather than reading any current state.
         */
        @Override
        public void a(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.showNoExternalStoragePermissionMessage(this.showRationale);
        }
    }

    public class ShowLoaderCommand extends s1.b_2<DatabaseDownloadView> {
        ShowLoaderCommand() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.showLoader();
        }
    }

    public class HideLoaderCommand extends s1.b_2<DatabaseDownloadView> {
        HideLoaderCommand() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.hideLoader();
        }
    }

    public class HandleNoConnectionCommand extends s1.b_2<DatabaseDownloadView> {
        /**
         * May be null if the caller passed null; it is stored and passed on as given.
         */
        public final String message;

        HandleNoConnectionCommand(String message) {
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.handleNoConnectionEvent(this.message);
        }
    }

    public class HandleRequestErrorCommand extends s1.b_2<DatabaseDownloadView> {
        /**
         * Stored as given, with no check for null or empty.
         */
        public final String error;

        HandleRequestErrorCommand(String error) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.error = error;
        }

        @Override
        public void a(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.handleRequestErrorEvent(this.error);
        }
    }

    public class HandleRetryCommand extends s1.b_2<DatabaseDownloadView> {
        HandleRetryCommand() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.handleRetry();
        }
    }

    public class ShowNotEnoughSpaceCommand extends s1.b_2<DatabaseDownloadView> {
        ShowNotEnoughSpaceCommand() {
            super("showFragmentNotEnoughSpace", t1.c_2.class);
        }

        @Override
        public void a(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.showFragmentNotEnoughSpace();
        }
    }

    public class EnableDownloadButtonCommand extends s1.b_2<DatabaseDownloadView> {
        EnableDownloadButtonCommand() {
            super("enableDownloadButton", t1.a_2.class);
        }

        @Override
        public void a(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.enableDownloadButton();
        }
    }

    public class DisableDownloadButtonCommand extends s1.b_2<DatabaseDownloadView> {
        DisableDownloadButtonCommand() {
            super("disableDownloadButton", t1.a_2.class);
        }

        @Override
        public void a(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.disableDownloadButton();
        }
    }

    public class ShowDownloadOptionsCommand extends s1.b_2<DatabaseDownloadView> {
        /**
         * Shares the caller's list reference; see showDatabaseDownloadOptions.
         */
        public final List<DatabaseFileItem> options;

        ShowDownloadOptionsCommand(List<DatabaseFileItem> options) {
            super("showDatabaseDownloadOptions", t1.a_2.class);
            this.options = options;
        }

        @Override
        public void a(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.showDatabaseDownloadOptions(this.options);
        }
    }

    public class ShowNoVariantSelectedErrorCommand extends s1.b_2<DatabaseDownloadView> {
        ShowNoVariantSelectedErrorCommand() {
            super("showNoDownloadVariantSelectedError", t1.c_2.class);
        }

        @Override
        public void a(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.showNoDownloadVariantSelectedError();
        }
    }

    /**
     * Holds every argument of openScreenVidalDownloadProgress so the call can be repeated exactly.
     */
    public class OpenDownloadProgressCommand extends s1.b_2<DatabaseDownloadView> {
        public final String dbId;
        public final DatabaseFileInfo fileInfo;
        public final String checksum;
        /**
         * Stored as given; no range check is made here.
         */
        public final int variant;

        OpenDownloadProgressCommand(String dbId, DatabaseFileInfo fileInfo, String checksum, int variant) {
            super("openScreenVidalDownloadProgress", t1.c_2.class);
            this.dbId = dbId;
            this.fileInfo = fileInfo;
            this.checksum = checksum;
            this.variant = variant;
        }

        /**
         * Arguments are passed in the same order as the view method declares them.
         */
        @Override
        public void a(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.openScreenVidalDownloadProgress(this.dbId, this.fileInfo, this.checksum, this.variant);
        }
    }

    public class ShowContentViewCommand extends s1.b_2<DatabaseDownloadView> {
        ShowContentViewCommand() {
            super("showContentView", t1.a_2.class);
        }

        @Override
        public void a(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.showContentView();
        }
    }

    public class HideContentViewCommand extends s1.b_2<DatabaseDownloadView> {
        HideContentViewCommand() {
            super("hideContentView", t1.a_2.class);
        }

        @Override
        public void a(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.hideContentView();
        }
    }
}
