/*
 * A category record with an id and a title; parentId refers to a parent category.
 */
package ru.torlenia.models.smp;

@SuppressWarnings("PublicField")
public class SmpCategory {

    public int id;
    public String title;
    public int parentId;
}
