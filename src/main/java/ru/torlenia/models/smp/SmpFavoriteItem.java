/*
 * A saved favorite entry with a name, a category id and a diagnosis id.
 */
package ru.torlenia.models.smp;

@SuppressWarnings("PublicField")
public class SmpFavoriteItem {

    public int id;
    public String name;
    public int categoryId;
    public int diagnosisId;
}
