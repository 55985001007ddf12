/*
 * Assigns the given assisted view model factory to the activity's field; each call overwrites any
 * earlier value.
 */
package ru.torlenia.activities;

import favorites.viewmodel.FavoriteAddViewModel;

public final class FavoriteAddActivityBinder {
  public static void injectListener(
      FavoriteAddActivity target,
      FavoriteAddViewModel.AssistedFactory addFavoriteViewModelFactory) {
    target.addFavoriteViewModelFactory = addFavoriteViewModelFactory;
  }
}
