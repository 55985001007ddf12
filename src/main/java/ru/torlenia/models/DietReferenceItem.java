/*
 * Plain public-field record holding an id, a title and two further int ids.
 */
package ru.torlenia.models;

public class DietReferenceItem {
    public int id;
    public String title;
    public int standardDietId;
    public int therapeuticDietId;
}
