/*
 * Decides what the database screen shows when it first attaches: details for a given database id
 * if the database is ready, otherwise a view chosen from the current download state. It also asks
 * the server for version info when the stored database is not marked outdated, and stores the
 * first returned version as the server version. The opening source string is parsed into an
 * analytics type at construction and logged on first attach. Error response events are absorbed so
 * that no error handling runs.
 */
package presenters;

import app.ui.base.ErrorHandlingPresenter;
import com.orhanobut.logger.Logger;
import app.core.AnalyticsHelper;
import app.core.AnalyticsHelper.FromType;
import app.core.VidalDbStateResolver;
import app.repository.VidalDbStorage;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import ru.torlenia.models.vidal.DatabaseDownload;
import ru.torlenia.models.vidal.DatabaseInfo;
import ru.torlenia.models.vidal.DbVersion;
import ru.torlenia.models.vidal.VidalDbState;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.DatabasesInfoEvent;
import ru.torlenia.network.events.ErrorResponseEvent;
import ru.torlenia.network.response.DatabasesInfoResponse;
import app.views.VidalView;

public class VidalContainerPresenter extends ErrorHandlingPresenter<VidalView> {
    private final VidalDbStateResolver dbStateProvider;
    private final MedApiClient apiClient;
    private final VidalDbStorage vidalDatabase;
    /**
     * -1 means no particular database was requested; it selects the search or state-driven views
     * instead of details.
     */
    private final int dbId;
    private final String dbTitle;
    private final String dbDescription;
    private FromType source;

    public VidalContainerPresenter(VidalDbStateResolver dbStateProvider, MedApiClient apiClient, VidalDbStorage vidalDatabase,
                                   int dbId, String source, String dbTitle, String dbDescription) {
        this.dbStateProvider = dbStateProvider;
        this.apiClient = apiClient;
        this.vidalDatabase = vidalDatabase;
        this.dbId = dbId;
        this.dbTitle = dbTitle;
        this.dbDescription = dbDescription;

        parseSource(source);
    }

    private void showDbView(boolean showUpdate) {
        getViewState().openVidalDetails(showUpdate, dbId, source);
    }

    private void initView() {
        VidalDbState dbState = dbStateProvider.getState();
        Logger.t("VidalContainerPresenter").d("initFragment" + dbState);
        // A state outside these cases shows nothing.
        switch (dbState) {
            case NOT_EXIST:
                getViewState().showDownloadOptions(false);
                break;
            case DOWNLOADING:
            // Both in-progress states show the same progress view with the current download's
            // details.
            case UNZIPPING:
                showDownloadProgress();
                break;
            case READY:
                getViewState().showVidalSearch(false, dbTitle, dbDescription);
                break;
            case INCOMPATIBLE:
                getViewState().showIncompatibleVidalDb();
                break;
        }
    }

    private void parseSource(String source) {
        try {
            // valueOf throws for null or an unknown name; the exception is caught, source stays
            // null and then falls back to HANDBOOKS, e.g. "UNKNOWN" gives HANDBOOKS.
            this.source = FromType.valueOf(source);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.source == null) {
            this.source = FromType.HANDBOOKS;
        }
    }

    private void trackOpen() {
        AnalyticsHelper.getInstance().logOpenFrom("vidal_open", source);
    }

    private void showDownloadProgress() {
        DatabaseDownload dbDownload = dbStateProvider.getDatabaseDownload();
        getViewState().showDownloadProgress(dbDownload.getSelectedFileDir(), dbDownload.getDownloadDBFileInfo(),
            dbDownload.getDbId(), dbDownload.getDbVersion());
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        ArrayList<DbVersion> supportedVersions = new ArrayList<>();
        // Version info is requested only when isDbOutdated is false. The request list holds a
        // single entry.
        if (!vidalDatabase.isDbOutdated()) {
            supportedVersions.add(vidalDatabase.getDbVersion());
            apiClient.getDatabasesInfo(supportedVersions);
        }

        // Details open directly, without update mode, only when an id was given and the database
        // is ready; every other case goes through initView.
        if (dbId != -1 && dbStateProvider.getState() == VidalDbState.READY) {
            showDbView(false);
        } else {
            initView();
        }

        trackOpen();
    }

    public void onUpdateClicked() {
        // Both branches pass true, opening the chosen view in update mode.
        if (dbId != -1) {
            showDbView(true);
        } else {
            getViewState().showVidalSearch(true, dbTitle, dbDescription);
        }
    }

    /**
     * Left empty so error events trigger none of the base class's handling on this screen.
     */
    @Override
    public void onEvent(ErrorResponseEvent event) {
    }

    @Subscribe
    public void onEvent(DatabasesInfoEvent event) {
        final List<DatabaseInfo> databasesInfoList = ((DatabasesInfoResponse) event.getResponse().getData())
            .getDatabasesInfoList();
        // A null or empty list leaves the stored server version as it was; otherwise only the
        // first entry counts.
        if (databasesInfoList != null && !databasesInfoList.isEmpty()) {
            final DatabaseInfo databaseInfo = databasesInfoList.get(0);
            vidalDatabase.setServerVersion(databaseInfo.getVersion());
        }
    }
}
