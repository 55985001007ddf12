/*
 * Callback with one method that receives a FavoriteMainFragment.
 */
package ru.torlenia.fragments;

public interface DownloadCallback {
    void accept(final FavoriteMainFragment fragment);

}
