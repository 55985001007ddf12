package ru.torlenia.models.survey.input;

import t8.c_2;

public class LocationAnswerInput extends BaseAnswerInput {

    @c_2("location_id")
    private int locationId;

    public LocationAnswerInput(int locationId) {
        this.locationId = locationId;
    }

    public int getLocationId() {
        return locationId;
    }

    /**
     * Returns itself rather than the bare int, so callers get the whole object with its annotated
     * field.
     */
    @Override
    public Object getServerObject() {
        return this;
    }
}
