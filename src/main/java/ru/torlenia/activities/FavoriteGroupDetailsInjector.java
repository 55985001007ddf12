package ru.torlenia.activities;

import favorites.viewmodel.FavoriteGroupDetailsViewModel;

/**
 * Obtained in FavoriteGroupDetailsInjectingActivity.inject() and called once per activity.
 */
public interface FavoriteGroupDetailsInjector {
  void inject(FavoriteGroupDetailsActivity activity);

  /**
   * Stores the view model factory in the activity's field, replacing any earlier value.
   */
  static void injectViewModelFactory(FavoriteGroupDetailsActivity activity, FavoriteGroupDetailsViewModel.AssistedFactory factory) {
    activity.groupDetailsViewModelFactory = factory;
  }
}
