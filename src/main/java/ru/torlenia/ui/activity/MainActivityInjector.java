package ru.torlenia.ui.activity;

/**
 * Single-method contract for supplying dependencies to a given MainActivity.
 */
public interface MainActivityInjector {
    void injectMembers(MainActivity mainActivity);
}
