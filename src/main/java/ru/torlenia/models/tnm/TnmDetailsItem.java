/*
 * Mutable display entry with a title and a description, plus an optional extra letter and extra
 * title.
 */
package ru.torlenia.models.tnm;

public class TnmDetailsItem {
    public String title;
    public String description;
    public String additionalLetter;
    public String additionalTitle;

    /**
     * Leaves additionalLetter and additionalTitle null, so readers must handle their absence.
     */
    public TnmDetailsItem(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public TnmDetailsItem(String title, String description, String additionalLetter, String additionalTitle) {
        this.title = title;
        this.description = description;
        this.additionalLetter = additionalLetter;
        this.additionalTitle = additionalTitle;
    }
}
