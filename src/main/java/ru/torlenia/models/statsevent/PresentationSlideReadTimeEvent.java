/*
 * A stats event named presentation_slide_read_time, stamped now, whose value pairs the slide id
 * with a reading time in whole seconds.
 */
package ru.torlenia.models.statsevent;

import ru.torlenia.models.statsevent.value.PresentationSlideReadTimeEventValue;

public class PresentationSlideReadTimeEvent extends BaseStatsEvent<PresentationSlideReadTimeEventValue> {

    public PresentationSlideReadTimeEvent(String slideId, int readTimeSeconds) {
        super("presentation_slide_read_time", new PresentationSlideReadTimeEventValue(slideId, readTimeSeconds));
    }
}
