/*
 * Stores the supplied FavoriteLinkViewModel directly in the target fragment's viewModel field.
 */
package ui.base;

import app.presentation.FavoriteLinkViewModel;

public final class BaseListFavoriteFragmentInjector {

    public static void injectViewModel(BaseListFavoriteFragment target, FavoriteLinkViewModel viewModel) {
        target.viewModel = viewModel;
    }
}
