/*
 * Answer holding a single location id. The object itself is the server payload, and its field
 * carries the Gson name location_id.
 */
package ru.torlenia.models.survey.input;

import com.google.gson.annotations.SerializedName;

public class LocationAnswerInput extends BaseAnswerInput {

    @SerializedName("location_id")
    private int locationId;

    public LocationAnswerInput(int locationId) {
        this.locationId = locationId;
    }

    public int getLocationId() {
        return locationId;
    }

    @Override
    public Object getServerObject() {
        return this;
    }
}
