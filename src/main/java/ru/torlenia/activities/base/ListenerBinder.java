package ru.torlenia.activities.base;

import app.presentation.FavoriteLinkViewModel;

public final class ListenerBinder {
    /**
     * Assigns the handler to the activity's viewModel field, replacing any previous one.
     */
    public static void setHandler(BaseFavoriteActivity activity, FavoriteLinkViewModel handler) {
        activity.viewModel = handler;
    }
}
