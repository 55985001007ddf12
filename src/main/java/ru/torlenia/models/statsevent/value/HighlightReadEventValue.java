package ru.torlenia.models.statsevent.value;

import t8.c_2;

public class HighlightReadEventValue {

    @c_2("highlight_id")
    private String highlightId;

    /**
     * Stores the id as given; null is accepted.
     */
    public HighlightReadEventValue(String highlightId) {
        this.highlightId = highlightId;
    }

    public String getHighlightId() {
        return highlightId;
    }
}
