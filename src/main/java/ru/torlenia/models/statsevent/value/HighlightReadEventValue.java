/*
 * Payload for highlight_read events; Gson writes the id under the key highlight_id inside the
 * event's value object.
 */
package ru.torlenia.models.statsevent.value;

import com.google.gson.annotations.SerializedName;

public class HighlightReadEventValue {

    @SerializedName("highlight_id")
    private String highlightId;

    public HighlightReadEventValue(String highlightId) {
        this.highlightId = highlightId;
    }

    public String getHighlightId() {
        return highlightId;
    }
}
