/*
 * Plain mutable data holder pairing a numeric id with a title.
 */
package ru.torlenia.models.tnm;

public class TnmCategory {
    public int id;
    public String title;
}
