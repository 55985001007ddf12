package ru.torlenia.activities;

import favorites.viewmodel.FavoritesSelectGroupViewModel;

/**
 * Obtained in FavoriteSelectGroupInjectingActivity.inject() and called once per activity.
 */
public interface FavoriteSelectGroupInjector {
  void inject(FavoriteSelectGroupActivity activity);

  /**
   * Stores the view model factory in the activity's field, replacing any earlier value.
   */
  static void injectViewModelFactory(FavoriteSelectGroupActivity activity, FavoritesSelectGroupViewModel.AssistedFactory factory) {
    activity.groupSelectViewModelFactory = factory;
  }
}
