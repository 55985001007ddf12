/*
 * Turns each VidalView call into a Moxy ViewCommand holding its arguments, so the call reaches the
 * views attached now and can be replayed on views that attach later. Each of the five public
 * methods builds one inner event, passes it through viewCommands.beforeApply, loops over views,
 * then calls afterApply. Each event's apply repeats the same view method with its stored fields.
 * Every event uses OneExecutionStateStrategy, so once afterApply has run for an event, it is not
 * replayed on views that attach later.
 */
package app.views;

import app.core.AnalyticsHelper;
import ru.torlenia.models.vidal.DatabaseFileInfo;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Records each command in the view state and forwards it to the attached views.
public class VidalViewDispatcher extends MessageViewState<VidalView> implements VidalView {
    /**
     * Every method here builds its event first and hands it to viewCommands.beforeApply before any view is called,
     * even when no view is attached. viewCommands.afterApply runs only after the loop, so it is skipped when
     * views is null or empty. It is also skipped if a view throws, which leaves later views
     * uncalled.
     */
    @Override
    public void showDownloadOptions(boolean onDownloadClicked) {
        DownloadOptionsEvent downloadOptionsEvent = new DownloadOptionsEvent(onDownloadClicked);
        this.viewCommands.beforeApply(downloadOptionsEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (VidalView vidalView : this.views) {
                vidalView.showDownloadOptions(onDownloadClicked);
            }
            this.viewCommands.afterApply(downloadOptionsEvent);
        }
    }

    /**
     * Keeps the flag so that apply(...) can repeat showDownloadOptions on another view with the same
     * value.
     */
    public class DownloadOptionsEvent extends ViewCommand<VidalView> {
        public final boolean onDownloadClicked;

        DownloadOptionsEvent(boolean onDownloadClicked) {
            // Under Moxy's OneExecutionStateStrategy the command is queued in beforeApply and
            // removed in afterApply. If no view was attached, it stays queued and is applied once
            // to the next view that attaches. The tag string differs from the method name.
            super("showFragmentVidalDownloadOptions", OneExecutionStateStrategy.class);
            this.onDownloadClicked = onDownloadClicked;
        }

        @Override
        public void apply(VidalView vidalView) {
            vidalView.showDownloadOptions(onDownloadClicked);
        }
    }

    @Override
    public void openVidalDetails(boolean isAnnotations, int databaseId, AnalyticsHelper.FromType fromType) {
        // Arguments are captured before any view runs, so a later replay uses these exact values.
        // For example, isAnnotations true and databaseId 7 reach the next attaching view
        // unchanged.
        OpenVidalDetailsEvent openVidalDetailsEvent = new OpenVidalDetailsEvent(isAnnotations, databaseId, fromType);
        this.viewCommands.beforeApply(openVidalDetailsEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (VidalView vidalView : this.views) {
                vidalView.openVidalDetails(isAnnotations, databaseId, fromType);
            }
            this.viewCommands.afterApply(openVidalDetailsEvent);
        }
    }

    /**
     * Holds the three openVidalDetails arguments as public final fields, so apply can repeat the
     * call on a view that attaches after the original call.
     */
    public class OpenVidalDetailsEvent extends ViewCommand<VidalView> {
        public final boolean isAnnotations;
        public final int databaseId;
        public final AnalyticsHelper.FromType fromType;

        OpenVidalDetailsEvent(boolean isAnnotations, int databaseId, AnalyticsHelper.FromType fromType) {
            super("openFragmentVidalDetails", OneExecutionStateStrategy.class);
            this.isAnnotations = isAnnotations;
            this.databaseId = databaseId;
            this.fromType = fromType;
        }

        @Override
        public void apply(VidalView vidalView) {
            vidalView.openVidalDetails(isAnnotations, databaseId, fromType);
        }
    }

    @Override
    public void showVidalSearch(boolean isOpenSearch, String queryText, String searchHint) {
        VidalSearchEvent vidalSearchEvent = new VidalSearchEvent(isOpenSearch, queryText, searchHint);
        this.viewCommands.beforeApply(vidalSearchEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (VidalView vidalView : this.views) {
                vidalView.showVidalSearch(isOpenSearch, queryText, searchHint);
            }
            this.viewCommands.afterApply(vidalSearchEvent);
        }
    }

    public class VidalSearchEvent extends ViewCommand<VidalView> {
        public final boolean isOpenSearch;
        public final String queryText;
        public final String searchHint;

        VidalSearchEvent(boolean isOpenSearch, String queryText, String searchHint) {
            super("showVidalSearchFragment", OneExecutionStateStrategy.class);
            this.isOpenSearch = isOpenSearch;
            this.queryText = queryText;
            this.searchHint = searchHint;
        }

        @Override
        public void apply(VidalView vidalView) {
            vidalView.showVidalSearch(isOpenSearch, queryText, searchHint);
        }
    }

    @Override
    public void showIncompatibleVidalDb() {
        // The event carries no fields, so every replay is the same call. With no views attached,
        // it waits in viewCommands like the other events.
        IncompatibleVidalDbEvent incompatibleVidalDbEvent = new IncompatibleVidalDbEvent();
        this.viewCommands.beforeApply(incompatibleVidalDbEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (VidalView vidalView : this.views) {
                vidalView.showIncompatibleVidalDb();
            }
            this.viewCommands.afterApply(incompatibleVidalDbEvent);
        }
    }

    public class IncompatibleVidalDbEvent extends ViewCommand<VidalView> {
        IncompatibleVidalDbEvent() {
            super("showFragmentIncompatibleVidalDb", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VidalView vidalView) {
            vidalView.showIncompatibleVidalDb();
        }
    }

    @Override
    public void showDownloadProgress(String title, DatabaseFileInfo resultFileInfo, String oldVersion, int fileSize) {
        // No argument is checked here, so null or any int fileSize passes straight through. For
        // example, a call with fileSize 2048 and no view attached leaves one queued event whose
        // apply later calls the view with 2048.
        DownloadProgressEvent downloadProgressEvent = new DownloadProgressEvent(title, resultFileInfo, oldVersion, fileSize);
        this.viewCommands.beforeApply(downloadProgressEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (VidalView vidalView : this.views) {
                vidalView.showDownloadProgress(title, resultFileInfo, oldVersion, fileSize);
            }
            this.viewCommands.afterApply(downloadProgressEvent);
        }
    }

    /**
     * Stores all four progress arguments so apply replays showDownloadProgress with identical
     * values. The fields cannot be reassigned after construction, although resultFileInfo still
     * refers to the caller's object.
     */
    public class DownloadProgressEvent extends ViewCommand<VidalView> {
        public final String title;
        public final DatabaseFileInfo resultFileInfo;
        public final String oldVersion;
        public final int fileSize;

        DownloadProgressEvent(String title, DatabaseFileInfo resultFileInfo, String oldVersion, int fileSize) {
            super("showFragmentVidalDownloadProgress", OneExecutionStateStrategy.class);
            this.title = title;
            this.resultFileInfo = resultFileInfo;
            this.oldVersion = oldVersion;
            this.fileSize = fileSize;
        }

        @Override
        public void apply(VidalView vidalView) {
            vidalView.showDownloadProgress(title, resultFileInfo, oldVersion, fileSize);
        }
    }
}
