/*
 * Holds one text search hit: a page number and the text around it.
 */
package ru.torlenia.models.femb;

public class FembSearchTextResult {
    public int page;
    public String contextOfSearch;
}
