/*
 * Declares a single inject method that receives a WebActivity instance.
 */
package ru.torlenia.activities;

public interface WebActivityInjector {
  void inject(WebActivity activity);
}
