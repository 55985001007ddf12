package ru.torlenia.models;

/**
 * A notice row shown above the list rows.
 */
public class WarningItem {
    private final String text;

    public WarningItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
