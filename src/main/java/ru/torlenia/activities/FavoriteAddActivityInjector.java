package ru.torlenia.activities;

/**
 * Obtained in FavoriteAddInjectingActivity.inject() and called once per activity.
 */
public interface FavoriteAddActivityInjector {
  void inject(FavoriteAddActivity activity);
}
