package ru.torlenia.activities;

import favorite.viewmodel.WebRouter;

public final class WebInjector {

  /**
   * Stores the WebCallback in the activity's viewModelFactory field, replacing any earlier value.
   */
  public static void setListener(WebActivity instance, WebRouter.WebCallback listener) {
    instance.viewModelFactory = listener;
  }
}
