/*
 * Payload for presentation_slide_read_time events, serialized with the keys slide_id and
 * read_time_seconds.
 */
package ru.torlenia.models.statsevent.value;

import com.google.gson.annotations.SerializedName;

public class PresentationSlideReadTimeEventValue {

    @SerializedName("slide_id")
    private String slideId;
    @SerializedName("read_time_seconds")
    private int readTimeSeconds;

    /**
     * Stores both values as given; the seconds are not range-checked, so zero or negative values
     * pass through.
     */
    public PresentationSlideReadTimeEventValue(String slideId, int readTimeSeconds) {
        this.slideId = slideId;
        this.readTimeSeconds = readTimeSeconds;
    }

    public int getReadTimeSeconds() {
        return readTimeSeconds;
    }

    public String getSlideId() {
        return slideId;
    }
}
