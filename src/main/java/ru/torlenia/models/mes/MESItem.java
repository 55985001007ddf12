/*
 * Category subtype that adds a category id, two time strings and an actual flag.
 */
package ru.torlenia.models.mes;

public class MESItem extends Category {

    public int categoryId;
    public String time;
    public boolean actual;
    public String timeUpdated;

}
