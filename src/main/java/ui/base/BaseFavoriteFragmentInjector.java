/*
 * Sets a BaseFavoriteFragment's viewModel field directly to the FavoriteLinkViewModel it is given.
 */
package ui.base;

import app.presentation.FavoriteLinkViewModel;

public final class BaseFavoriteFragmentInjector {

    public static void injectViewModel(BaseFavoriteFragment target, FavoriteLinkViewModel viewModel) {
        target.viewModel = viewModel;
    }
}
