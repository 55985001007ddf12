package ru.torlenia.activities.base;

/**
 * Receives the BaseFavoriteActivity whose members are to be injected.
 */
public interface BaseFavoriteInjector {
    void injectBaseFavorite(BaseFavoriteActivity activity);
}
