package ru.torlenia.activities.base;

import app.presentation.FavoriteLinkViewModel;

public final class BaseFavoriteActivityMembersInjector {
    /**
     * Assigns the view model to the activity's viewModel field, replacing any previous one.
     */
    public static void injectViewModel(BaseFavoriteActivity activity, FavoriteLinkViewModel viewModel) {
        activity.viewModel = viewModel;
    }
}
