/*
 * Copies the given view model factory into the activity's viewModelFactory field, overwriting any
 * earlier value.
 */
package ru.torlenia.activities;

import viewmodel.WebViewModel;

public final class WebActivityBinder {
  public static void injectLoader(
      WebActivity target,
      WebViewModel.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
