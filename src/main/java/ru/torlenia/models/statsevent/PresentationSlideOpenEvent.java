/*
 * A stats event named presentation_slide_open, stamped with the current time, whose value carries
 * the opened slide's id.
 */
package ru.torlenia.models.statsevent;

import ru.torlenia.models.statsevent.value.PresentationSlideOpenEventValue;

public class PresentationSlideOpenEvent extends BaseStatsEvent<PresentationSlideOpenEventValue> {

    public PresentationSlideOpenEvent(String slideId) {
        super("presentation_slide_open", new PresentationSlideOpenEventValue(slideId));
    }
}
