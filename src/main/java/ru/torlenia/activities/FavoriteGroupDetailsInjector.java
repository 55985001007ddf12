package ru.torlenia.activities;

/**
 * Obtained in FavoriteGroupDetailsInjectingActivity.inject() and called once per activity.
 */
public interface FavoriteGroupDetailsInjector {
  void inject(FavoriteGroupDetailsActivity activity);
}
