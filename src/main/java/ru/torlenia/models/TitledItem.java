/*
 * Declares the title getter shared by types that show a title.
 */
package ru.torlenia.models;

public interface TitledItem {
    String getTitle();
}
