/*
 * Callback for a selected position, held by BasePagerIndicator through setIndexListener.
 */
package ru.torlenia.views;

public interface OnIndexSelectedListener {
    void onIndexSelected(int pos);
}
