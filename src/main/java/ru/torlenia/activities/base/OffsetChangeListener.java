package ru.torlenia.activities.base;

/**
 * Callback that receives the BaseFavoriteActivity whose offset changed.
 */
public interface OffsetChangeListener {
    void onOffsetChanged(BaseFavoriteActivity activity);
}
