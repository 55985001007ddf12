package ru.torlenia.activities;

import viewmodel.WebViewModel;

public final class WebInjector {

  /**
   * Stores the WebCallback in the activity's viewModelFactory field, replacing any earlier value.
   */
  public static void setListener(WebActivity instance, WebViewModel.Factory listener) {
    instance.viewModelFactory = listener;
  }
}
