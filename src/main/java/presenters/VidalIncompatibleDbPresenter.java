package presenters;

import app.ui.base.SkipFirstUpdatePresenter;
import app.views.DownloadOptionsView;

import app.repository.PromoStore;

/**
 * Has no first-update work of its own; everything happens on an explicit updateDatabase call.
 */
public class VidalIncompatibleDbPresenter extends SkipFirstUpdatePresenter<DownloadOptionsView> {

    private final PromoStore vidalStorage;

    public VidalIncompatibleDbPresenter(PromoStore vidalStorage) {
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
