package app.ui.dialog;

import app.viewmodel.FavoriteLinkViewModel;

/**
 * инъект поля viewModel
 */
public final class ComponentFieldSetter {

    /**
     * @param fragment  фрагмент с полем для заполнения
     * @param viewModel логика
     */
    public static void injectViewModel(BaseFavoriteFragment fragment, FavoriteLinkViewModel viewModel) {
        // Plain field write with no checks; a null viewModel is stored as is.
        fragment.viewModel = viewModel;
    }
}
