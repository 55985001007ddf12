package presenters;

import app.ui.base.SkipFirstUpdateFragment;
import app.views.DownloadOptionsView;

import data.PromoStore;

/**
 * Has no first-update work of its own; everything happens on an explicit startSession call.
 */
public class StartupPresenter extends SkipFirstUpdateFragment<DownloadOptionsView> {

    private final PromoStore sessionChecker;

    public StartupPresenter(PromoStore sessionChecker) {
        this.sessionChecker = sessionChecker;
    }

    /**
     * The store is cleared, then loaded, and only then are the download options shown.
     */
    public void startSession() {
        sessionChecker.clear();
        sessionChecker.load();
        getViewState().showDownloadOptions();
    }
}
