package ru.torlenia.models.conference;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import hirondelle.date4j.DateTime;

/**
 * One date entry of a conference. start, end and time stay null when the server sends "null".
 */
public final class ConferenceDates implements Serializable {

    public DateTime start;
    public DateTime end;
    public String time;

    public static ConferenceDates fromJson(JSONObject json) throws JSONException {
        ConferenceDates date = new ConferenceDates();
        // getString throws JSONException when "from" is missing, and that aborts the whole
        // conference parse.
        String from = json.getString("from");

        // This compares against the literal text "null", not a JSON null.
        if (!from.equals("null")) {
            // Needs at least 29 characters: the first 23 go to DateTime and characters 23 to 28 become
            // time. Shorter text throws StringIndexOutOfBoundsException.
            date.start = new DateTime(from.substring(0, 23));
            date.time = from.substring(23, 29);
        }

        String to = json.getString("to");
        if (!to.equals("null")) {
            // Only the first 23 characters are used; no time is taken from "to".
            date.end = new DateTime(to.substring(0, 23));
        }

        return date;
    }
}
