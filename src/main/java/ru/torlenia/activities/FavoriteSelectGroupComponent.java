package ru.torlenia.activities;

public interface FavoriteSelectGroupComponent {

  /**
   * Called from FavoriteSelectGroupInjectingActivity at most once per activity, guarded by injected.
   */
  void injectSelectGroup(FavoriteSelectGroupActivity instance);
}
