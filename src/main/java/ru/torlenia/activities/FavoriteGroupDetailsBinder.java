/*
 * Assigns the given group details view model factory to the activity's field; each call overwrites
 * any earlier value.
 */
package ru.torlenia.activities;

import favorites.viewmodel.FavoriteGroupDetailsViewModel;

public final class FavoriteGroupDetailsBinder {
  public static void injectOptions(
      FavoriteGroupDetailsActivity target,
      FavoriteGroupDetailsViewModel.AssistedFactory groupDetailsViewModelFactory) {
    target.groupDetailsViewModelFactory = groupDetailsViewModelFactory;
  }
}
