package presenters;

import app.ui.base.SkipFirstUpdatePresenter;
import app.core.ResourceHelper;
import app.repository.VidalDbStorage;
import java.io.File;
import ru.torlenia.R;
import ru.torlenia.models.AppTheme;
import ru.torlenia.models.vidal.DatabaseFileInfo;
import app.views.DocumentSignView;

/**
 * Settings screen for the local Vidal database. It shows version and size, and handles deleting
 * and sharing the file.
 */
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

        // Without file info, the deleted subtitle is shown and the sign is hidden.
        if (dbFileInfo != null) {
            int dbVersion = vidalDatabase.getDbVersion().getVersion();
            // Integer division truncates to whole megabytes. For example, 5,767,168 bytes / 1024 /
            // 1024 = 5, and anything under 1,048,576 bytes gives 0.
            long size = dbFileInfo.getDbFileSize() / 1024L / 1024L;

            getViewState().showSignError(resources.getFormattedString(R.string.fragment_settings_subtitle_delete_vidal_db_format, dbVersion, size));
            getViewState().setSignVisible(true);
        } else {
            getViewState().showSignError(resources.getString(R.string.fragment_settings_subtitle_delete_vidal_db_deleted));
            getViewState().setSignVisible(false);
        }

        // The enabled state follows whether a database folder is stored, whether or not a file exists.
        if (vidalDatabase.getDbFolderPath() != null) {
            getViewState().setSignEnabled(true);
        } else {
            getViewState().setSignEnabled(false);
        }
    }

    public void onDeleteRequested() {
        getViewState().showSignSuccess();
    }

    public void onDeleteCancelled() {
        getViewState().showSignSkipped();
    }

    public void deleteVidalDatabase() {
        // After deleting, the view is put into the same state onStart shows when there is no file
        // info.
        vidalDatabase.deleteDb();

        getViewState().hideSignProgress();
        getViewState().setSignVisible(false);
        getViewState().setSignEnabled(false);
        getViewState().showSignError(resources.getString(R.string.fragment_settings_subtitle_delete_vidal_db_deleted));
    }

    public void shareDatabaseFile() {
        getViewState().openFile(new File(vidalDatabase.getDbFolderPath(), vidalDatabase.getDbFileInfo().getDbFileName()));
    }

    public void onSettingsClosed() {
        getViewState().showSignRetry();
    }
    public void applyTheme(AppTheme theme) {
        getViewState().setRotation(theme.getTitleId());
    }
}
