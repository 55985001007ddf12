package ui.base;

import app.presentation.FavoriteLinkViewModel;

public final class ActivityPresenterInjector {

    /**
     * Assigns the field directly, so viewModel must stay non-private.
     */
    public static void injectPresenter(BaseFavoriteFragment target, FavoriteLinkViewModel viewModel) {
        target.viewModel = viewModel;
    }
}
