package ru.torlenia.activities.base;

/**
 * Callback that receives the BaseActivity once its toolbar is ready.
 */
public interface ToolbarListener {
    void onToolbarReady(BaseActivity activity);
}
