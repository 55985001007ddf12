package ru.torlenia.activities;

public interface FavoriteAddComponent {

  /**
   * Called from FavoriteAddBaseActivity at most once per activity, guarded by injected2.
   */
  void injectFavoriteAdd(FavoriteAddActivity instance);
}
