/*
 * Data holder that exposes a list of HighlightItem, used as the data of HighlightsResponseEvent.
 */
package ru.torlenia.network.events;

import java.util.List;

import ru.torlenia.models.highlights.HighlightItem;

public class HighlightsResponse {
    private List<HighlightItem> highlights;

    public List<HighlightItem> getHighlights() {
        return highlights;
    }
}
