package ui.base;

import app.presentation.FavoriteLinkViewModel;

public final class RootPresenterInjector {

    /**
     * Assigns the field directly, so viewModel must stay non-private.
     */
    public static void injectRootPresenter(BaseListFavoriteFragment target, FavoriteLinkViewModel rootPresenter) {
        target.viewModel = rootPresenter;
    }
}
