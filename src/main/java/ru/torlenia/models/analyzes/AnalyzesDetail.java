/*
 * Analysis detail record that adds an item id and detail text to the analysis item fields.
 */
package ru.torlenia.models.analyzes;

public class AnalyzesDetail extends AnalyzesItem {
    public int itemId;
    public String detailsText;
}
