/*
 * On the first attach, the download button is disabled and the server is asked for the databases
 * matching the locally stored version. The answer arrives as a DatabasesInfoEvent: its first
 * database becomes databaseInfo and its mappable files fill the option list. Choosing an option
 * stores it and enables the button. A press then checks, in order, that an option is chosen and
 * that storage is writable, and asks for permission if it is not. A grant goes straight to
 * openDownload, which asks FileUtils for a directory with room for the file and opens the progress
 * screen there.
 */
package presenters;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import app.core.FileUtils;
import app.repository.VidalDbStorage;
import app.ui.base.ErrorHandlingPresenter;
import app.views.DatabaseDownloadView;
import mappers.DatabaseFileInfoMapper;
import optionitems.DatabaseFileItem;
import ru.torlenia.models.vidal.DatabaseFileInfo;
import ru.torlenia.models.vidal.DatabaseInfo;
import ru.torlenia.models.vidal.DbVersion;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.DatabasesInfoEvent;
import ru.torlenia.network.response.DatabasesInfoResponse;

/**
 * Download options of the drug database: asks the server for the files of the current version,
 * lets one be chosen and, once storage can be written and holds enough free space, opens the
 * download of that file.
 */
public class VidalOptionsPresenter extends ErrorHandlingPresenter<DatabaseDownloadView> {

    private final FileUtils fileUtils;
    private final MedApiClient apiClient;
    private final DatabaseFileInfoMapper mapper;
    private final VidalDbStorage vidalStorage;
    /**
     * This starts from the constructor value and is overwritten by each permission result. After a
     * denial, every press asks for permission again.
     */
    private boolean storageWritable;

    /**
     * This is the first database of the last server answer, or null when that answer was empty.
     * openDownload reads its id and version from here.
     */
    private DatabaseInfo databaseInfo;
    /**
     * This stays null until an option is chosen. showDownloadOptions checks it before storage.
     */
    private DatabaseFileItem selectedItem;

    public VidalOptionsPresenter(FileUtils fileUtils, MedApiClient apiClient, DatabaseFileInfoMapper mapper,
                                 VidalDbStorage vidalStorage, boolean storageWritable) {
        this.fileUtils = fileUtils;
        this.apiClient = apiClient;
        this.mapper = mapper;
        this.vidalStorage = vidalStorage;
        this.storageWritable = storageWritable;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // The button stays off until selectDownload is called, since there is nothing to download
        // before an option is chosen.
        getViewState().disableDownloadButton();
        loadDatabasesInfo();
    }

    private void loadDatabasesInfo() {
        getViewState().showLoader();
        ArrayList<DbVersion> versions = new ArrayList<>();
        // The request carries a single entry: the version held in local storage.
        versions.add(vidalStorage.getDbVersion());
        apiClient.getDatabasesInfo(versions);
    }

    public void reloadDatabasesInfo() {
        getViewState().handleRetry();
        loadDatabasesInfo();
    }

    @Subscribe
    public void onEvent(DatabasesInfoEvent event) {
        getViewState().hideLoader();
        List<DatabaseInfo> databases = ((DatabasesInfoResponse) event.getResponse().getData()).getDatabasesInfoList();
        // Only the first database is used. A null or empty list leaves databaseInfo null, which
        // yields no items and shows the empty view.
        databaseInfo = databases == null || databases.isEmpty() ? null : databases.get(0);

        // The mapper gives null for file types it does not offer; those are left out.
        List<DatabaseFileItem> items = new ArrayList<>();
        if (databaseInfo != null && databaseInfo.getDownloads() != null) {
            for (DatabaseFileInfo fileInfo : databaseInfo.getDownloads()) {
                DatabaseFileItem item = mapper.map(fileInfo);
                if (item != null) {
                    items.add(item);
                }
            }
        }

        if (items.isEmpty()) {
            getViewState().hideContentView();
            getViewState().showEmptyView();
        } else {
            getViewState().hideEmptyView();
            getViewState().showDatabaseDownloadOptions(items);
            getViewState().showContentView();
        }
    }

    public void selectDownload(DatabaseFileItem item, int position) {
        selectedItem = item;
        getViewState().enableDownloadButton();
    }

    /**
     * The download button: a file must be chosen and storage writable first.
     */
    public void showDownloadOptions() {
        if (selectedItem == null) {
            getViewState().showNoDownloadVariantSelectedError();
        } else if (!storageWritable) {
            getViewState().requestExternalStoragePermission();
        } else {
            openDownload();
        }
    }

    public void handlePermissionResult(boolean granted, boolean showRationale) {
        // The result is stored, so once permission is granted, later presses skip the request.
        storageWritable = granted;
        if (granted) {
            openDownload();
        } else {
            getViewState().showNoExternalStoragePermissionMessage(showRationale);
        }
    }

    private void openDownload() {
        DatabaseFileInfo fileInfo = selectedItem.getDatabaseFileInfo();
        // A null directory is treated as having no room for getRequiredDiskSpaceBytes of the
        // chosen file.
        File directory = fileUtils.getWritableDirectory("vidal", fileInfo.getRequiredDiskSpaceBytes());
        if (directory == null) {
            getViewState().showFragmentNotEnoughSpace();
        } else {
            getViewState().openScreenVidalDownloadProgress(directory.getPath(), fileInfo,
                    databaseInfo.getId(), databaseInfo.getVersion());
        }
    }
}
