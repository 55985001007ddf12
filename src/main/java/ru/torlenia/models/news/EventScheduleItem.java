/*
 * Holds one schedule interval as two raw strings read from JSON and parses them into date4j
 * DateTime values on each call. getAsRangeString passes both parsed ends to DateFormatter with a
 * day-month-year hour:minute pattern and a dash separator.
 */
package ru.torlenia.models.news;

import app.core.DateFormatter;

import java.io.Serializable;

import hirondelle.date4j.DateTime;

import com.google.gson.annotations.SerializedName;

public class EventScheduleItem implements Serializable {

    @SerializedName("from")
    private String from;
    @SerializedName("to")
    private String to;

    public String getAsRangeString() {
        return DateFormatter.formatRange(
                getBegin(),
                getEnd(),
                "DD.MM.YYYY hh:mm",
                " - ");
    }

    public DateTime getBegin() {
        // Only the first 23 characters are parsed, and anything after them is ignored; a null or
        // shorter string throws here.
        return new DateTime(from.substring(0, 23));
    }

    public DateTime getEnd() {
        return new DateTime(to.substring(0, 23));
    }

    public String getTimeZone() {
        // Takes the six characters after the 23 that getBegin parses, and reads them from the
        // start string only.
        return from.substring(23, 29);
    }

}
