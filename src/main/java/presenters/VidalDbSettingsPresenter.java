/*
 * Fills the database section of a settings screen on first attach: with file info present it shows
 * version and size and enables deletion, otherwise it shows the deleted subtitle and disables
 * deletion. Deletion goes through a confirm dialog and then puts the view into the same state as a
 * missing file. Sharing builds the file from the stored folder and file name. Theme selection only
 * updates the subtitle.
 */
package presenters;

import app.ui.base.SkipFirstUpdatePresenter;
import app.core.ResourceHelper;
import app.repository.VidalDbStorage;
import java.io.File;
import ru.torlenia.R;
import ru.torlenia.models.AppTheme;
import ru.torlenia.models.vidal.DatabaseFileInfo;
import app.views.DocumentSignView;

public class VidalDbSettingsPresenter extends SkipFirstUpdatePresenter<DocumentSignView> {
    private final ResourceHelper resources;
    private final VidalDbStorage vidalDatabase;

    public VidalDbSettingsPresenter(ResourceHelper resources, VidalDbStorage vidalDatabase) {
        this.resources = resources;
        this.vidalDatabase = vidalDatabase;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        DatabaseFileInfo dbFileInfo = vidalDatabase.getDbFileInfo();

        if (dbFileInfo != null) {
            int dbVersion = vidalDatabase.getDbVersion().getVersion();
            // Integer division gives whole mebibytes, e.g. 157,286,400 bytes shows 150 and
            // anything under 1,048,576 bytes shows 0.
            long size = dbFileInfo.getDbFileSize() / 1024L / 1024L;

            getViewState().setDeleteVidalDbSubtitle(resources.getFormattedString(R.string.fragment_settings_subtitle_delete_vidal_db_format, dbVersion, size));
            getViewState().setDeleteVidalDbButtonEnabled(true);
        } else {
            getViewState().setDeleteVidalDbSubtitle(resources.getString(R.string.fragment_settings_subtitle_delete_vidal_db_deleted));
            getViewState().setDeleteVidalDbButtonEnabled(false);
        }

        // The enabled state follows whether a database folder is stored, whether or not a file exists.
        if (vidalDatabase.getDbFolderPath() != null) {
            getViewState().setBtnSendJournalEnabled(true);
        } else {
            getViewState().setBtnSendJournalEnabled(false);
        }
    }

    public void onDeleteRequested() {
        getViewState().showDialogDeleteVidalDb();
    }

    public void onDeleteCancelled() {
        getViewState().cancelDeleteVidalDialog();
    }

    public void deleteVidalDatabase() {
        // The database is deleted first; the view then mirrors the branch for missing file info.
        vidalDatabase.deleteDb();

        getViewState().dismissDeleteVidalDialog();
        getViewState().setDeleteVidalDbButtonEnabled(false);
        getViewState().setBtnSendJournalEnabled(false);
        getViewState().setDeleteVidalDbSubtitle(resources.getString(R.string.fragment_settings_subtitle_delete_vidal_db_deleted));
    }

    public void shareDatabaseFile() {
        // Builds the path as folder plus file name; both come from storage at call time.
        getViewState().openScreenContactUs(new File(vidalDatabase.getDbFolderPath(), vidalDatabase.getDbFileInfo().getDbFileName()));
    }

    public void onSettingsClosed() {
        getViewState().openDialogAppTheme();
    }
    public void applyTheme(AppTheme theme) {
        // Only the subtitle changes, using the theme's title resource id.
        getViewState().setSelectedThemeSubtitle(theme.getTitleId());
    }
}
