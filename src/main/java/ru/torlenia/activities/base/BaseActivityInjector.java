package ru.torlenia.activities.base;

/**
 * Receives the BaseActivity whose members are to be injected.
 */
public interface BaseActivityInjector {
    void injectBaseActivity(BaseActivity activity);
}
