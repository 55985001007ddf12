/*
 * Turns each DatabaseDownloadView call into a Moxy ViewCommand, queues it in viewCommands and
 * forwards the call to every attached view. Every override builds a command holding its arguments
 * and hands it to viewCommands.beforeApply. It then calls the same method on each view in views,
 * and then hands the command to viewCommands.afterApply. Each command's apply(view) repeats that
 * call with the stored arguments, which is how the queue is replayed to a view. The strategy class
 * passed to each command's constructor decides how long the command stays queued. Show, hide and
 * enable calls use AddToEndSingleStrategy, while opening screens, permission prompts and two error
 * messages use OneExecutionStateStrategy.
 */
package app.views;

import java.util.List;

import optionitems.DatabaseFileItem;
import ru.torlenia.models.vidal.DatabaseFileInfo;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DatabaseDownloadDispatcher extends ErrorLoaderViewState<DatabaseDownloadView> implements DatabaseDownloadView {
    @Override
    public void handleNoConnection(String message) {
        // The command captures the message first, so a later call to its apply(view) passes the same
        // string the caller gave here.
        HandleNoConnectionCommand handleNoConnectionCommand = new HandleNoConnectionCommand(message);
        // Each command goes to viewCommands.beforeApply before any view is called, even when the check below then
        // skips every view.
        this.viewCommands.beforeApply(handleNoConnectionCommand);
        // If views is null or empty, no view is called and viewCommands.afterApply is skipped. The call then
        // exists only as the command handed to viewCommands.beforeApply.
        if (this.views != null && !this.views.isEmpty()) {
            // If a view throws, the loop stops, and the remaining views and viewCommands.afterApply are skipped.
            for (DatabaseDownloadView view : this.views) {
                view.handleNoConnection(message);
            }
            // Runs only after every view in views has been called, so it never sees a command
            // that reached no view.
            this.viewCommands.afterApply(handleNoConnectionCommand);
        }
    }

    @Override
    public void showEmptyView() {
        // The command takes no arguments, so it carries nothing but its tag and strategy.
        ShowEmptyViewCommand showEmptyViewCommand = new ShowEmptyViewCommand();
        this.viewCommands.beforeApply(showEmptyViewCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (DatabaseDownloadView view : this.views) {
                view.showEmptyView();
            }
            this.viewCommands.afterApply(showEmptyViewCommand);
        }
    }

    @Override
    public void openScreenVidalDownloadProgress(String dbId, DatabaseFileInfo fileInfo, String checksum, int variant) {
        // All four arguments are stored in the command as given, so a replay passes the same dbId,
        // fileInfo, checksum and variant, including any null reference.
        OpenDownloadProgressCommand openDownloadProgressCommand = new OpenDownloadProgressCommand(dbId, fileInfo, checksum, variant);
        // Under OneExecutionStateStrategy, afterApply is what removes this command, so when no
        // view is attached it stays queued until a view can run it once.
        this.viewCommands.beforeApply(openDownloadProgressCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (DatabaseDownloadView view : this.views) {
                view.openScreenVidalDownloadProgress(dbId, fileInfo, checksum, variant);
            }
            this.viewCommands.afterApply(openDownloadProgressCommand);
        }
    }

    @Override
    public void handleRequestError(String error) {
        HandleRequestErrorCommand handleRequestErrorCommand = new HandleRequestErrorCommand(error);
        // The command's tag is "handleRequestErrorEvent" rather than this method's name, but its
        // apply(view) calls handleRequestError.
        this.viewCommands.beforeApply(handleRequestErrorCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (DatabaseDownloadView view : this.views) {
                view.handleRequestError(error);
            }
            this.viewCommands.afterApply(handleRequestErrorCommand);
        }
    }

    @Override
    public void showFragmentNotEnoughSpace() {
        ShowNotEnoughSpaceCommand showNotEnoughSpaceCommand = new ShowNotEnoughSpaceCommand();
        // ShowNotEnoughSpaceCommand is removed from the queue by afterApply once every attached
        // view has run it, so a view that attaches afterwards does not show it again.
        this.viewCommands.beforeApply(showNotEnoughSpaceCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (DatabaseDownloadView view : this.views) {
                view.showFragmentNotEnoughSpace();
            }
            this.viewCommands.afterApply(showNotEnoughSpaceCommand);
        }
    }

    @Override
    public void handleRetry() {
        HandleRetryCommand handleRetryCommand = new HandleRetryCommand();
        // Under AddToEndSingleStrategy, repeated handleRetry calls leave only one
        // HandleRetryCommand queued, moved to the end by the latest call.
        this.viewCommands.beforeApply(handleRetryCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (DatabaseDownloadView view : this.views) {
                view.handleRetry();
            }
            this.viewCommands.afterApply(handleRetryCommand);
        }
    }

    @Override
    public void showLoader() {
        ShowLoaderCommand showLoaderCommand = new ShowLoaderCommand();
        // ShowLoaderCommand and HideLoaderCommand are different classes, so AddToEndSingleStrategy
        // lets one of each sit in the queue at once. For example, showLoader then hideLoader
        // queues both, and a replaying view runs them in that order and ends with the loader
        // hidden.
        this.viewCommands.beforeApply(showLoaderCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (DatabaseDownloadView view : this.views) {
                view.showLoader();
            }
            this.viewCommands.afterApply(showLoaderCommand);
        }
    }

    @Override
    public void enableDownloadButton() {
        EnableDownloadButtonCommand enableDownloadButtonCommand = new EnableDownloadButtonCommand();
        // EnableDownloadButtonCommand and DisableDownloadButtonCommand pair the same way as the
        // loader commands: both can be queued, and the one called last runs last on replay and
        // sets the button's final state.
        this.viewCommands.beforeApply(enableDownloadButtonCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (DatabaseDownloadView view : this.views) {
                view.enableDownloadButton();
            }
            this.viewCommands.afterApply(enableDownloadButtonCommand);
        }
    }

    @Override
    public void showNoExternalStoragePermissionMessage(boolean showRationale) {
        ShowNoStoragePermissionCommand showNoStoragePermissionCommand = new ShowNoStoragePermissionCommand(showRationale);
        // showRationale is a primitive copied into the command, so the replayed value matches this
        // call whatever the caller does afterwards.
        this.viewCommands.beforeApply(showNoStoragePermissionCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (DatabaseDownloadView view : this.views) {
                view.showNoExternalStoragePermissionMessage(showRationale);
            }
            this.viewCommands.afterApply(showNoStoragePermissionCommand);
        }
    }

    @Override
    public void requestExternalStoragePermission() {
        RequestStoragePermissionCommand requestStoragePermissionCommand = new RequestStoragePermissionCommand();
        // This command is one-shot: after every attached view has run it, afterApply removes it,
        // so a view that attaches later is not asked to request the permission again.
        this.viewCommands.beforeApply(requestStoragePermissionCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (DatabaseDownloadView view : this.views) {
                view.requestExternalStoragePermission();
            }
            this.viewCommands.afterApply(requestStoragePermissionCommand);
        }
    }

    @Override
    public void disableDownloadButton() {
        DisableDownloadButtonCommand disableDownloadButtonCommand = new DisableDownloadButtonCommand();
        this.viewCommands.beforeApply(disableDownloadButtonCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (DatabaseDownloadView view : this.views) {
                view.disableDownloadButton();
            }
            this.viewCommands.afterApply(disableDownloadButtonCommand);
        }
    }

    @Override
    public void hideEmptyView() {
        HideEmptyViewCommand hideEmptyViewCommand = new HideEmptyViewCommand();
        this.viewCommands.beforeApply(hideEmptyViewCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (DatabaseDownloadView view : this.views) {
                view.hideEmptyView();
            }
            this.viewCommands.afterApply(hideEmptyViewCommand);
        }
    }

    @Override
    public void showDatabaseDownloadOptions(List<DatabaseFileItem> options) {
        ShowDownloadOptionsCommand showDownloadOptionsCommand = new ShowDownloadOptionsCommand(options);
        // The command keeps this same list reference, so a replaying view receives the list as it
        // stands at replay time, including any edits made after this call.
        this.viewCommands.beforeApply(showDownloadOptionsCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (DatabaseDownloadView view : this.views) {
                view.showDatabaseDownloadOptions(options);
            }
            this.viewCommands.afterApply(showDownloadOptionsCommand);
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderCommand hideLoaderCommand = new HideLoaderCommand();
        this.viewCommands.beforeApply(hideLoaderCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (DatabaseDownloadView view : this.views) {
                view.hideLoader();
            }
            this.viewCommands.afterApply(hideLoaderCommand);
        }
    }

    @Override
    public void showNoDownloadVariantSelectedError() {
        ShowNoVariantSelectedErrorCommand showNoVariantSelectedErrorCommand = new ShowNoVariantSelectedErrorCommand();
        // Like the other OneExecutionStateStrategy commands, this error is delivered once to the
        // views attached now, or held until a view attaches if there are none.
        this.viewCommands.beforeApply(showNoVariantSelectedErrorCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (DatabaseDownloadView view : this.views) {
                view.showNoDownloadVariantSelectedError();
            }
            this.viewCommands.afterApply(showNoVariantSelectedErrorCommand);
        }
    }

    @Override
    public void showContentView() {
        ShowContentViewCommand showContentViewCommand = new ShowContentViewCommand();
        // showContentView and hideContentView queue separate command classes, so the order in
        // which they were last called decides what a replaying view ends up showing.
        this.viewCommands.beforeApply(showContentViewCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (DatabaseDownloadView view : this.views) {
                view.showContentView();
            }
            this.viewCommands.afterApply(showContentViewCommand);
        }
    }

    @Override
    public void hideContentView() {
        HideContentViewCommand hideContentViewCommand = new HideContentViewCommand();
        this.viewCommands.beforeApply(hideContentViewCommand);
        if (this.views != null && !this.views.isEmpty()) {
            for (DatabaseDownloadView view : this.views) {
                view.hideContentView();
            }
            this.viewCommands.afterApply(hideContentViewCommand);
        }
    }

    /**
     * Each command passes a tag and a strategy class to the ViewCommand constructor, and its
     * apply(view) repeats the dispatcher call. The constructors have no access modifier, so code
     * outside app.views cannot create these commands.
     */
    public class ShowEmptyViewCommand extends ViewCommand<DatabaseDownloadView> {
        ShowEmptyViewCommand() {
            super("showEmptyView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.showEmptyView();
        }
    }

    /**
     * This command pairs with ShowEmptyViewCommand: both can be queued together, and the later
     * call decides whether a replaying view shows the empty view.
     */
    public class HideEmptyViewCommand extends ViewCommand<DatabaseDownloadView> {
        HideEmptyViewCommand() {
            super("hideEmptyView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.hideEmptyView();
        }
    }

    /**
     * Uses OneExecutionStateStrategy, as do ShowNoStoragePermissionCommand, ShowNotEnoughSpaceCommand,
     * ShowNoVariantSelectedErrorCommand and OpenDownloadProgressCommand. Every other command here
     * uses AddToEndSingleStrategy.
     */
    public class RequestStoragePermissionCommand extends ViewCommand<DatabaseDownloadView> {
        RequestStoragePermissionCommand() {
            super("requestExternalStoragePermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.requestExternalStoragePermission();
        }
    }

    public class ShowNoStoragePermissionCommand extends ViewCommand<DatabaseDownloadView> {
        /**
         * The field is final, so the flag recorded when the command was queued is the one
         * apply(view) passes on.
         */
        public final boolean showRationale;

        ShowNoStoragePermissionCommand(boolean showRationale) {
            super("showNoExternalStoragePermissionMessage", OneExecutionStateStrategy.class);
            this.showRationale = showRationale;
        }

        @Override
        public void apply(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.showNoExternalStoragePermissionMessage(this.showRationale);
        }
    }

    public class ShowLoaderCommand extends ViewCommand<DatabaseDownloadView> {
        ShowLoaderCommand() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.showLoader();
        }
    }

    public class HideLoaderCommand extends ViewCommand<DatabaseDownloadView> {
        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.hideLoader();
        }
    }

    public class HandleNoConnectionCommand extends ViewCommand<DatabaseDownloadView> {
        /**
         * The tag "handleNoConnectionEvent" differs from the method name, but apply(view) calls
         * handleNoConnection with the stored message.
         */
        public final String message;

        HandleNoConnectionCommand(String message) {
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.handleNoConnection(this.message);
        }
    }

    public class HandleRequestErrorCommand extends ViewCommand<DatabaseDownloadView> {
        public final String error;

        HandleRequestErrorCommand(String error) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.handleRequestError(this.error);
        }
    }

    public class HandleRetryCommand extends ViewCommand<DatabaseDownloadView> {
        /**
         * The command holds no arguments, so replacing a queued instance under
         * AddToEndSingleStrategy loses nothing but its old position in the queue.
         */
        HandleRetryCommand() {
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.handleRetry();
        }
    }

    public class ShowNotEnoughSpaceCommand extends ViewCommand<DatabaseDownloadView> {
        ShowNotEnoughSpaceCommand() {
            super("showFragmentNotEnoughSpace", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.showFragmentNotEnoughSpace();
        }
    }

    public class EnableDownloadButtonCommand extends ViewCommand<DatabaseDownloadView> {
        EnableDownloadButtonCommand() {
            super("enableDownloadButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.enableDownloadButton();
        }
    }

    public class DisableDownloadButtonCommand extends ViewCommand<DatabaseDownloadView> {
        DisableDownloadButtonCommand() {
            super("disableDownloadButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.disableDownloadButton();
        }
    }

    public class ShowDownloadOptionsCommand extends ViewCommand<DatabaseDownloadView> {
        /**
         * This is the caller's list reference from showDatabaseDownloadOptions, not a copy made
         * here.
         */
        public final List<DatabaseFileItem> options;

        ShowDownloadOptionsCommand(List<DatabaseFileItem> options) {
            super("showDatabaseDownloadOptions", AddToEndSingleStrategy.class);
            this.options = options;
        }

        @Override
        public void apply(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.showDatabaseDownloadOptions(this.options);
        }
    }

    public class ShowNoVariantSelectedErrorCommand extends ViewCommand<DatabaseDownloadView> {
        ShowNoVariantSelectedErrorCommand() {
            super("showNoDownloadVariantSelectedError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.showNoDownloadVariantSelectedError();
        }
    }

    public class OpenDownloadProgressCommand extends ViewCommand<DatabaseDownloadView> {
        /**
         * These fields hold the arguments of openScreenVidalDownloadProgress in the same order,
         * and apply(view) passes them back in that order.
         */
        public final String dbId;
        public final DatabaseFileInfo fileInfo;
        public final String checksum;
        public final int variant;

        OpenDownloadProgressCommand(String dbId, DatabaseFileInfo fileInfo, String checksum, int variant) {
            super("openScreenVidalDownloadProgress", OneExecutionStateStrategy.class);
            this.dbId = dbId;
            this.fileInfo = fileInfo;
            this.checksum = checksum;
            this.variant = variant;
        }

        @Override
        public void apply(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.openScreenVidalDownloadProgress(this.dbId, this.fileInfo, this.checksum, this.variant);
        }
    }

    /**
     * Together with HideContentViewCommand, replay runs whichever of the two is later in the queue
     * last.
     */
    public class ShowContentViewCommand extends ViewCommand<DatabaseDownloadView> {
        ShowContentViewCommand() {
            super("showContentView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.showContentView();
        }
    }

    public class HideContentViewCommand extends ViewCommand<DatabaseDownloadView> {
        HideContentViewCommand() {
            super("hideContentView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DatabaseDownloadView databaseDownloadView) {
            databaseDownloadView.hideContentView();
        }
    }
}
