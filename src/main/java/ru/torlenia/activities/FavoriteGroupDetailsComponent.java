package ru.torlenia.activities;

public interface FavoriteGroupDetailsComponent {

  /**
   * Called from FavoriteGroupDetailsBaseActivity at most once per activity, guarded by injected3.
   */
  void injectGroupDetails(FavoriteGroupDetailsActivity instance);
}
