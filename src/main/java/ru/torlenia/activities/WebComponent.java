package ru.torlenia.activities;

public interface WebComponent {

  /**
   * Called from WebInjectingActivity at most once per activity, guarded by injected.
   */
  void injectWeb(WebActivity instance);
}
