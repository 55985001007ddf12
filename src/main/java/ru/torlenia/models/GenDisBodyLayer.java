/*
 * Groups a title id, a subfolder name and a varargs list of category ids. The constructor never
 * sets checkedCount, so it starts at zero.
 */
package ru.torlenia.models;

public class GenDisBodyLayer {

    public int titleId;
    public String subfolder;
    public int checkedCount;
    public int[] categoryIds;

    public GenDisBodyLayer(int titleId, String subfolder, int... categoryIds) {
        this.titleId = titleId;
        this.subfolder = subfolder;
        this.categoryIds = categoryIds;
    }
}
