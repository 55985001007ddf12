package ru.torlenia.activities;

public interface FavoriteGroupDetailsComponent {

  /**
   * Called from FavoriteGroupDetailsInjectingActivity at most once per activity, guarded by injected.
   */
  void injectGroupDetails(FavoriteGroupDetailsActivity instance);
}
