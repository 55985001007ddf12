package ru.torlenia.models.statsevent.value;

import t8.c_2;

/**
 * No setters, so the slide id stays as set at construction.
 */
public class PresentationSlideOpenEventValue {

    @c_2("slide_id")
    private String slideId;

    public PresentationSlideOpenEventValue(String slideId) {
        this.slideId = slideId;
    }

    public String getSlideId() {
        return slideId;
    }
}
