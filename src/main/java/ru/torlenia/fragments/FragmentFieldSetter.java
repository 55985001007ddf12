/*
 * Static helper that writes a FavoriteGroupsViewModel into a FavoriteMainFragment's viewModel
 * field.
 */
package ru.torlenia.fragments;

import favorite.viewmodel.FavoriteGroupsViewModel;

public final class FragmentFieldSetter {

    public static void setDownloadStatus(final FavoriteMainFragment fragment, final FavoriteGroupsViewModel viewModel) {
        fragment.viewModel = viewModel;
    }

}
