/*
 * Plain public-field record with id, parentId and five string fields.
 */
package ru.torlenia.models;

public class EstPeriodItem {
    public int id;
    public int parentId;
    public String title;
    public String titleUpper;
    public String rows;
    public String code;
}
