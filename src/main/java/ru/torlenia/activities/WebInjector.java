package ru.torlenia.activities;

import viewmodel.WebViewModel;

public final class WebInjector {

  /**
   * Stores the factory in the activity's viewModelFactory field, replacing any earlier value.
   */
  public static void injectViewModelFactory(WebActivity instance, WebViewModel.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
