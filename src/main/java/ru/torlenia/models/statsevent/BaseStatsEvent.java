/*
 * A generic statistics event with a name, a timestamp string and a typed payload, which Gson
 * writes under name, time and value. Subclasses fix the name and the payload type and use the
 * constructor that stamps the current time.
 */
package ru.torlenia.models.statsevent;

import app.core.DateFormatter;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class BaseStatsEvent<T> {

    @SerializedName("name")
    private String name;
    @SerializedName("time")
    private String time;
    @SerializedName("value")
    private T value;

    public BaseStatsEvent(String name, T value) {
        this.name = name;
        // Formats the current moment with milliseconds and a Z-pattern zone offset, so the time is
        // fixed when the event is built, not when it is sent.
        this.time = DateFormatter.format(new Date(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        this.value = value;
    }

    /**
     * Takes a time string from the caller and stores it unchanged, with no format check.
     */
    public BaseStatsEvent(String name, String time, T value) {
        this.name = name;
        this.time = time;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public T getValue() {
        return value;
    }
}
