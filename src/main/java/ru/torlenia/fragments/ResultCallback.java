/*
 * Callback that delivers a favorites main fragment as its result.
 */
package ru.torlenia.fragments;

public interface ResultCallback {
    void onResult(FavoriteMainFragment result);
}
