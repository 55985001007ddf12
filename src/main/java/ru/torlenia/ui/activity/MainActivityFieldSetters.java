/*
 * Writes dependencies straight into MainActivity's mainViewModelFactory and navigator fields, one
 * static setter per field.
 */
package ru.torlenia.ui.activity;

import favorites.viewmodel.MainViewModel;

import navigation.NavigationHandler;

public final class MainActivityFieldSetters {
    /**
     * Overwrites any existing value and does no null check.
     */
    public static void setInjectorEntry(MainActivity target, MainViewModel.AssistedFactory mainViewModelFactory) {
        target.mainViewModelFactory = mainViewModelFactory;
    }

    public static void setProvider(MainActivity target, NavigationHandler navigator) {
        target.navigator = navigator;
    }
}
