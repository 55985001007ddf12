/*
 * Callback receiving an integer index; RadioDialogCallback calls it with the parsed choice index.
 */
package ru.torlenia.views;

public interface OnIndexChangedListener {
    void onIndexChanged(int value);
}
