package ru.torlenia.activities;

public interface FavoriteAddComponent {

  /**
   * Called from FavoriteAddInjectingActivity at most once per activity, guarded by injected.
   */
  void injectFavoriteAdd(FavoriteAddActivity instance);
}
