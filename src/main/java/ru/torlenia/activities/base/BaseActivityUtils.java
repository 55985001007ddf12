/*
 * Assigns the given FavoriteLinkPresenter directly to the activity's presenter field, replacing
 * any previous one.
 */
package ru.torlenia.activities.base;

import presentation.FavoriteLinkPresenter;

public final class BaseActivityUtils {
    public static void setPresenter(BaseFavoriteActivity activity, FavoriteLinkPresenter presenter) {
        activity.presenter = presenter;
    }
}
