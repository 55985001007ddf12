/*
 * Assigns the given select-group view model factory to the activity's field; each call overwrites
 * any earlier value.
 */
package ru.torlenia.activities;

import favorites.viewmodel.FavoritesSelectGroupViewModel;

public final class FavoriteSelectGroupBinder {
  public static void injectCallback(
      FavoriteSelectGroupActivity target,
      FavoritesSelectGroupViewModel.AssistedFactory groupSelectViewModelFactory) {
    target.groupSelectViewModelFactory = groupSelectViewModelFactory;
  }
}
