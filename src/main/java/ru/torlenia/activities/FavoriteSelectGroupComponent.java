package ru.torlenia.activities;

public interface FavoriteSelectGroupComponent {

  /**
   * Called from FavoriteSelectGroupBaseActivity at most once per activity, guarded by injected4.
   */
  void injectSelectGroup(FavoriteSelectGroupActivity instance);
}
