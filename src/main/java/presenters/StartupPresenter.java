package presenters;

import app.ui.base.SkipFirstUpdateFragment;
import app.views.DownloadOptionsView;

import app.repository.PromoStore;

/**
 * Has no first-update work of its own; everything happens on an explicit startSession call.
 */
public class StartupPresenter extends SkipFirstUpdateFragment<DownloadOptionsView> {

    private final PromoStore sessionChecker;

    public StartupPresenter(PromoStore sessionChecker) {
        this.sessionChecker = sessionChecker;
    }

    /**
     * The database is deleted and its info cleared, and only then are the download options shown.
     */
    public void startSession() {
        sessionChecker.deleteDb();
        sessionChecker.clearDbInfo();
        getViewState().showDownloadOptions();
    }
}
