/*
 * Holds the id and title of the section an article belongs to, as filled by Gson.
 */
package ru.torlenia.models;

public class ThesaurusArticleSection {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
