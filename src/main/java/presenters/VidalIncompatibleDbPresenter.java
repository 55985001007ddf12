package presenters;

import app.ui.base.SkipFirstUpdatePresenter;
import app.views.DownloadOptionsView;

import app.repository.VidalDbStorage;

/**
 * Has no first-update work of its own; everything happens on an explicit updateDatabase call.
 */
public class VidalIncompatibleDbPresenter extends SkipFirstUpdatePresenter<DownloadOptionsView> {

    private final VidalDbStorage vidalStorage;

    public VidalIncompatibleDbPresenter(VidalDbStorage vidalStorage) {
        this.vidalStorage = vidalStorage;
    }

    /**
     * The database is deleted and its info cleared, and only then are the download options shown.
     */
    public void updateDatabase() {
        vidalStorage.deleteDb();
        vidalStorage.clearDbInfo();
        getViewState().showDownloadOptions();
    }
}
