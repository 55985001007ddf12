/*
 * Builds a Conference from one JSON object. Scalar fields are copied, image paths get an API base
 * URL from a system property in front, and the subscriptions, partners and conference_dates arrays
 * become lists of strings, ConferencePartner objects and ConferenceDates objects. Every key is
 * read with a get method, so a missing key or a value that method cannot convert throws
 * JSONException and no partly filled object is returned. The lists are raw and public, so callers
 * cast their elements themselves.
 */
package ru.torlenia.models.conference;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Conference implements Serializable {

    public int conferenceId;
    public String title;
    public String contentUrl;
    public String description;
    public String videoUrl;

    public String color;

    public List subscriptions;
    public boolean withMaterials;
    public String city;
    public String imageUrl;

    public List partners;
    public List dates;

    public static Conference fromJson(JSONObject json) throws JSONException {
        Conference conference = new Conference();

        // General conference info
        conference.conferenceId = json.getInt("id");
        conference.title = json.getString("title");
        conference.contentUrl = json.getString("content_url");
        conference.description = json.getString("description");
        conference.videoUrl = json.getString("youtube_url");
        conference.color = json.getString("color");
        conference.withMaterials = json.getBoolean("with_materials");
        // The base is read on every call and falls back to the default when the property is unset.
        // The two strings are joined with no separator added.
        conference.imageUrl = System.getProperty("ru.torlenia.api.url", "http://portal.example") + json.getString("image");

        // Subscriptions
        conference.subscriptions = new ArrayList();
        JSONArray subscriptions = json.getJSONArray("subscriptions");
        if (subscriptions.length() > 0) {
            for (int i = 0; i < subscriptions.length(); i++) {
                conference.subscriptions.add(subscriptions.getString(i));
            }
        }

        // City
        JSONObject city = json.getJSONObject("city");
        // Only the city name is kept; a missing city object throws.
        conference.city = city.getString("name");

        // Partners
        JSONArray partners = json.getJSONArray("partners");
        conference.partners = new ArrayList();

        if (partners.length() > 0) {
            for (int i = 0; i < partners.length(); i++) {
                JSONObject partnerObj = partners.getJSONObject(i);
                ConferencePartner partner = new ConferencePartner();
                // Partner id is read but not stored
                partnerObj.getInt("id");
                partner.title = partnerObj.getString("title");
                partner.imageUrl = System.getProperty("ru.torlenia.api.url", "http://portal.example") + partnerObj.getString("image");
                conference.partners.add(partner);
            }
        }

        // Dates
        JSONArray dates = json.getJSONArray("conference_dates");
        conference.dates = new ArrayList();

        // Dates keep array order. Each entry is parsed by ConferenceDates.fromJson, and any
        // exception it throws ends the whole parse.
        for (int i = 0; i < dates.length(); i++) {
            JSONObject dateObj = dates.getJSONObject(i);
            ConferenceDates date = ConferenceDates.fromJson(dateObj);
            conference.dates.add(date);
        }

        return conference;
    }

}
