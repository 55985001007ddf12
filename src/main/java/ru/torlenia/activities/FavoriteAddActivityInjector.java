package ru.torlenia.activities;

import favorites.viewmodel.FavoriteAddViewModel;

/**
 * Obtained in FavoriteAddInjectingActivity.inject() and called once per activity.
 */
public interface FavoriteAddActivityInjector {
  void inject(FavoriteAddActivity activity);

  /**
   * Stores the view model factory in the activity's field, replacing any earlier value.
   */
  static void injectViewModelFactory(FavoriteAddActivity activity, FavoriteAddViewModel.AssistedFactory factory) {
    activity.addFavoriteViewModelFactory = factory;
  }
}
