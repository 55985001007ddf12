/*
 * Payload for presentation_slide_open events, serialized as an object with one key, slide_id,
 * holding the opened slide's id.
 */
package ru.torlenia.models.statsevent.value;

import com.google.gson.annotations.SerializedName;

public class PresentationSlideOpenEventValue {

    @SerializedName("slide_id")
    private String slideId;

    public PresentationSlideOpenEventValue(String slideId) {
        this.slideId = slideId;
    }

    public String getSlideId() {
        return slideId;
    }
}
