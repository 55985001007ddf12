package app.ui.dialog;

import app.viewmodel.FavoriteLinkViewModel;

/**
 * инъекция поля viewModel для списочного фрагмента
 */
public final class ContextFieldSetter {

    /**
     * @param fragment фрагмент
     * @param viewModel логика
     */
    public static void injectViewModel(BaseListFavoriteFragment fragment, FavoriteLinkViewModel viewModel) {
        // Direct field assignment without checks. Any earlier viewModel is replaced.
        fragment.viewModel = viewModel;
    }
}
