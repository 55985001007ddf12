package ru.torlenia.activities;

import viewmodels.WebViewModel;

/**
 * Assigns the assisted WebViewModel factory directly to the activity's field.
 */
public final class WebActivityBinder {
  public static void injectLoader(
      WebActivity target,
      WebViewModel.AssistedFactory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
