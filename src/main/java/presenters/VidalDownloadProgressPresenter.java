/*
 * Asks the view to start a drug database download when the first view attaches or a retry event
 * arrives, but only while the network is up; otherwise the no-internet screen opens. The callbacks
 * onProgress, onUnzipProgress and onDownloadState turn byte counts into a percentage and each
 * reported state into one screen action. The download target (dbId, dbVersion, fileInfo,
 * selectedDir) is fixed at construction and passed unchanged on every start.
 */
package presenters;

import org.greenrobot.eventbus.Subscribe;

import app.core.FileUtils;
import app.core.NetworkChecker;
import app.repository.VidalDbStorage;
import app.ui.base.ErrorHandlingPresenter;
import app.views.VidalDownloadProgressView;
import ru.torlenia.models.eventbus.VidalRetryDownloadEvent;
import ru.torlenia.models.vidal.DatabaseFileInfo;
import ru.torlenia.models.vidal.VidalDownloadState;

/**
 * Download and unzip of the chosen drug database file through VidalDownloadService: starts the
 * download (unless one is already running), turns the service's progress into percentages and its
 * states into screens.
 */
public class VidalDownloadProgressPresenter extends ErrorHandlingPresenter<VidalDownloadProgressView> {

    private final boolean alreadyDownloading;
    private final String selectedDir;
    private final DatabaseFileInfo fileInfo;
    private final String dbId;
    private final int dbVersion;
    private final NetworkChecker networkChecker;

    public VidalDownloadProgressPresenter(boolean alreadyDownloading, String selectedDir, DatabaseFileInfo fileInfo,
                                          String dbId, int dbVersion, DatabaseFileInfo currentDbInfo,
                                          FileUtils fileUtils, VidalDbStorage vidalStorage, NetworkChecker networkChecker) {
        this.alreadyDownloading = alreadyDownloading;
        this.selectedDir = selectedDir;
        this.fileInfo = fileInfo;
        this.dbId = dbId;
        this.dbVersion = dbVersion;
        this.networkChecker = networkChecker;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // When a download is already running, nothing new is started and the screen only follows
        // its progress.
        if (!alreadyDownloading) {
            startDownload();
        }
    }

    /**
     * Posted by the no-internet screen's retry button.
     */
    @Subscribe
    public void onEvent(VidalRetryDownloadEvent event) {
        startDownload();
    }

    private void startDownload() {
        if (!networkChecker.isNetworkAvailable()) {
            // The early return keeps an offline start from being sent. A retry event goes through
            // this same check again.
            getViewState().openNoInternet();
            return;
        }
        getViewState().startDownload(dbId, dbVersion, fileInfo, selectedDir);
    }

    public void onProgress(int downloaded, int total) {
        // The 100L makes the product a long, because 30,000,000 bytes times 100 would pass the int
        // limit. For example, 50 of 200 gives 5000 / 200 = 25. A total of zero throws
        // ArithmeticException.
        getViewState().setProgress((int) (downloaded * 100L / total), downloaded, total);
    }

    public void onUnzipProgress(long progress, long total) {
        // Both values are already long, so the product is not widened first. For example, 3 of 4
        // gives 300 / 4 = 75.
        getViewState().setProgress((int) (progress * 100 / total), progress, total);
    }

    public void onDownloadState(VidalDownloadState state, String errorMessage) {
        // A switch on a null enum throws NullPointerException, so a null state is dropped first.
        if (state == null) {
            return;
        }
        switch (state) {
            case FILE_UNZIP_STARTED:
                getViewState().setTextUnarchivingStarted();
                break;
            case FILE_DOWNLOADING_ERROR:
                getViewState().showUnknownError(errorMessage);
                break;
            case FILE_UNZIP_ERROR:
                getViewState().showUnzipError(errorMessage);
                break;
            case DOWNLOADED_AND_READY:
                getViewState().openVidalSearch();
                break;
            case CANCELED:
                getViewState().closeVidal();
                break;
            // Any other state leaves the screen as it is.
            default:
                break;
        }
    }

    /**
     * The cancel button: the service stops and reports CANCELED.
     */
    public void showReadyScreen() {
        getViewState().cancelDownloading();
    }
}
