/*
 * Static helpers that assign a MainActivity's mainViewModelFactory and navigator fields from
 * outside the activity, one field per call, with no null checks.
 */
package ru.torlenia.ui.activity;

import favorite.viewmodel.MainViewModel;

import navigation.NavigationHandler;

public final class MainActivityAccessor {

  public static void setMainViewModelFactory(MainActivity activity, MainViewModel.AssistedFactory factory) {
    activity.mainViewModelFactory = factory;
  }

  public static void setNavigator(MainActivity activity, NavigationHandler navigator) {
    activity.navigator = navigator;
  }
}
