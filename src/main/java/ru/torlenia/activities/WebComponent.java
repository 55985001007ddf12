package ru.torlenia.activities;

public interface WebComponent {

  /**
   * Called from WebBaseActivity at most once per activity, guarded by injected5.
   */
  void injectWeb(WebActivity instance);
}
