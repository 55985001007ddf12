package ru.torlenia.activities;

/**
 * Obtained in FavoriteSelectGroupInjectingActivity.inject() and called once per activity.
 */
public interface FavoriteSelectGroupInjector {
  void inject(FavoriteSelectGroupActivity activity);
}
