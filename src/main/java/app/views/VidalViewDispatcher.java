package app.views;

import app.core.AnalyticsHelper;
import ru.torlenia.models.vidal.DatabaseFileInfo;

// Records each command in the view state and forwards it to the attached views.
public class VidalViewDispatcher extends s1.a_2<VidalView> implements VidalView {
    /**
     * Every method here builds its event first and hands it to this.a.b before any view is called,
     * even when no view is attached. this.a.a runs only after the loop, so it is skipped when
     * this.b is null or empty. It is also skipped if a view throws, which leaves later views
     * uncalled.
     */
    @Override
    public void showDownloadOptions(boolean onDownloadClicked) {
        DownloadOptionsEvent downloadOptionsEvent = new DownloadOptionsEvent(onDownloadClicked);
        this.a.b(downloadOptionsEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (VidalView vidalView : this.b) {
                vidalView.showDownloadOptions(onDownloadClicked);
            }
            this.a.a(downloadOptionsEvent);
        }
    }

    /**
     * Keeps the flag so that a(...) can repeat showDownloadOptions on another view with the same
     * value.
     */
    public class DownloadOptionsEvent extends s1.b_2<VidalView> {
        public final boolean onDownloadClicked;

        DownloadOptionsEvent(boolean onDownloadClicked) {
            super("showFragmentVidalDownloadOptions", t1.c_2.class);
            this.onDownloadClicked = onDownloadClicked;
        }

        @Override
        public void a(VidalView vidalView) {
            vidalView.showDownloadOptions(onDownloadClicked);
        }
    }

    /**
     * Same order as showDownloadOptions. databaseId and fromType reach the views and the event
     * unchanged.
     */
    @Override
    public void openVidalDetails(boolean isAnnotations, int databaseId, AnalyticsHelper.FromType fromType) {
        OpenVidalDetailsEvent openVidalDetailsEvent = new OpenVidalDetailsEvent(isAnnotations, databaseId, fromType);
        this.a.b(openVidalDetailsEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (VidalView vidalView : this.b) {
                vidalView.openVidalDetails(isAnnotations, databaseId, fromType);
            }
            this.a.a(openVidalDetailsEvent);
        }
    }

    public class OpenVidalDetailsEvent extends s1.b_2<VidalView> {
        public final boolean isAnnotations;
        public final int databaseId;
        public final AnalyticsHelper.FromType fromType;

        OpenVidalDetailsEvent(boolean isAnnotations, int databaseId, AnalyticsHelper.FromType fromType) {
            super("openFragmentVidalDetails", t1.c_2.class);
            this.isAnnotations = isAnnotations;
            this.databaseId = databaseId;
            this.fromType = fromType;
        }

        @Override
        public void a(VidalView vidalView) {
            vidalView.openVidalDetails(isAnnotations, databaseId, fromType);
        }
    }

    /**
     * VidalView marks queryText and searchHint as nullable, so this event can store nulls and
     * replay them.
     */
    @Override
    public void showVidalSearch(boolean isOpenSearch, String queryText, String searchHint) {
        VidalSearchEvent vidalSearchEvent = new VidalSearchEvent(isOpenSearch, queryText, searchHint);
        this.a.b(vidalSearchEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (VidalView vidalView : this.b) {
                vidalView.showVidalSearch(isOpenSearch, queryText, searchHint);
            }
            this.a.a(vidalSearchEvent);
        }
    }

    public class VidalSearchEvent extends s1.b_2<VidalView> {
        public final boolean isOpenSearch;
        public final String queryText;
        public final String searchHint;

        VidalSearchEvent(boolean isOpenSearch, String queryText, String searchHint) {
            super("showVidalSearchFragment", t1.c_2.class);
            this.isOpenSearch = isOpenSearch;
            this.queryText = queryText;
            this.searchHint = searchHint;
        }

        @Override
        public void a(VidalView vidalView) {
            vidalView.showVidalSearch(isOpenSearch, queryText, searchHint);
        }
    }

    @Override
    public void showIncompatibleVidalDb() {
        IncompatibleVidalDbEvent incompatibleVidalDbEvent = new IncompatibleVidalDbEvent();
        this.a.b(incompatibleVidalDbEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (VidalView vidalView : this.b) {
                vidalView.showIncompatibleVidalDb();
            }
            this.a.a(incompatibleVidalDbEvent);
        }
    }

    /**
     * Has no arguments, so every replay of it is identical.
     */
    public class IncompatibleVidalDbEvent extends s1.b_2<VidalView> {
        IncompatibleVidalDbEvent() {
            super("showFragmentIncompatibleVidalDb", t1.c_2.class);
        }

        @Override
        public void a(VidalView vidalView) {
            vidalView.showIncompatibleVidalDb();
        }
    }

    /**
     * resultFileInfo is stored as the same object rather than a copy, so a replay sees that object
     * as it is at replay time.
     */
    @Override
    public void showDownloadProgress(String title, DatabaseFileInfo resultFileInfo, String oldVersion, int fileSize) {
        DownloadProgressEvent downloadProgressEvent = new DownloadProgressEvent(title, resultFileInfo, oldVersion, fileSize);
        this.a.b(downloadProgressEvent);
        if (this.b != null && !this.b.isEmpty()) {
            for (VidalView vidalView : this.b) {
                vidalView.showDownloadProgress(title, resultFileInfo, oldVersion, fileSize);
            }
            this.a.a(downloadProgressEvent);
        }
    }

    public class DownloadProgressEvent extends s1.b_2<VidalView> {
        public final String title;
        public final DatabaseFileInfo resultFileInfo;
        public final String oldVersion;
        public final int fileSize;

        DownloadProgressEvent(String title, DatabaseFileInfo resultFileInfo, String oldVersion, int fileSize) {
            super("showFragmentVidalDownloadProgress", t1.c_2.class);
            this.title = title;
            this.resultFileInfo = resultFileInfo;
            this.oldVersion = oldVersion;
            this.fileSize = fileSize;
        }

        @Override
        public void a(VidalView vidalView) {
            vidalView.showDownloadProgress(title, resultFileInfo, oldVersion, fileSize);
        }
    }
}
