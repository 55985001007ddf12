/*
 * A stats event named highlight_read, stamped now, whose value holds the id of the highlight that
 * was read.
 */
package ru.torlenia.models.statsevent;

import ru.torlenia.models.statsevent.value.HighlightReadEventValue;

public class HighlightReadEvent extends BaseStatsEvent<HighlightReadEventValue> {
    public HighlightReadEvent(String highlightId) {
        super("highlight_read", new HighlightReadEventValue(highlightId));
    }
}
