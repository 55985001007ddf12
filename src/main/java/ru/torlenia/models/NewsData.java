/*
 * News article model filled from a JSON API response and passed between Android components as a
 * Parcelable. fillFromJson reads the "data" object for body fields. It also builds related
 * NewsData items from "spotlight", prefixing image URLs with a configurable base, and optionally a
 * Conference with its schedule from "news_event". writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, and NewsDataCreator rebuilds instances through that
 * constructor.
 */
package ru.torlenia.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.torlenia.models.conference.Conference;
import ru.torlenia.models.conference.ConferenceDates;

public class NewsData implements Parcelable {
    public String title;
    public String sid;
    public int id;
    public String lead;
    public String content;
    public String source;
    public String primaryImageUrl;
    public String thumbImageUrl;
    public String publicationDate;
    private String subtitle;
    public String kicker;
    public Boolean premium;
    public String imageCaption;
    /**
     * Raw list filled with NewsData spotlight items, each carrying only list-level fields such as
     * title, images, id, date and statistics flags.
     */
    public List spotlight;

    //statistics
    public boolean shareStatistics;
    /**
     * Statistics flags default to false; for spotlight items they change only when the matching
     * JSON key is present, and each is parcelled as one byte.
     */
    public boolean timeStatistics;
    public boolean showStatistics;
    public boolean perusalStatistics;
    public boolean sourceStatistics;

    /**
     * Set only when the JSON contains "news_event", and parcelled through Java serialization.
     */
    public Conference newsEvent;

    public NewsData() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or moving one
     * on either side shifts every later read.
     */
    protected NewsData(Parcel in) {
        primaryImageUrl = in.readString();
        title = in.readString();
        subtitle = in.readString();
        sid = in.readString();
        imageCaption = in.readString();
        id = in.readInt();
        // premium is a nullable Boolean, so it goes through readValue and writeValue, keeping null
        // distinct from false.
        premium = (Boolean) in.readValue(Boolean.class.getClassLoader());
        publicationDate = in.readString();
        thumbImageUrl = in.readString();
        kicker = in.readString();
        content = in.readString();
        lead = in.readString();
        source = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written in writeToParcel.
        timeStatistics = in.readByte() != 0;
        shareStatistics = in.readByte() != 0;
        sourceStatistics = in.readByte() != 0;
        perusalStatistics = in.readByte() != 0;
        showStatistics = in.readByte() != 0;
        newsEvent = (Conference) in.readSerializable();
        // Spotlight items are rebuilt with this class's CREATOR, so each goes through this
        // constructor too.
        spotlight = in.createTypedArrayList(CREATOR);
    }

    @Override
    public String toString() {
        return "NewsData{" +
                "title='" + title + '\'' +
                '}';
    }

    /**
     * Android looks up this static CREATOR field to rebuild NewsData from a Parcel; it also
     * rebuilds the spotlight list here.
     */
    public static final Parcelable.Creator CREATOR = new NewsDataCreator();

    /**
     * Sets only content, source, lead, spotlight and newsEvent, and leaves the other fields as
     * they were. A missing required key throws JSONException, and fields assigned before that key
     * keep their new values.
     */
    public final void fillFromJson(JSONObject response) throws JSONException {
        JSONObject jObject = response.getJSONObject("data");

        content = jObject.getString("content");
        source = jObject.getString("source");

        String leadString = jObject.getString("lead");
        // Empty text and the literal "null" both become a null lead, while "Intro" stays "Intro".
        lead = TextUtils.isEmpty(leadString) || leadString.equals("null") ? null : leadString;

        // A fresh list on each call, so refilling replaces earlier spotlight items instead of
        // adding to them.
        spotlight = new ArrayList();
        JSONArray jsonArraySpotlight = jObject.getJSONArray("spotlight");
        for (int i = 0; i < jsonArraySpotlight.length(); i++) {
            JSONObject jsonObjectSpotlight = jsonArraySpotlight.getJSONObject(i);
            NewsData spotlightItem = new NewsData();
            spotlightItem.title = jsonObjectSpotlight.getString("heading");
            // The base comes from the ru.torlenia.api.url system property, falling back to the
            // built-in default, and is joined by plain concatenation. With base B and
            // thumb_image_url "/t.jpg" the result is B + "/t.jpg".
            spotlightItem.thumbImageUrl = System.getProperty("ru.torlenia.api.url", "http://portal.example") + jsonObjectSpotlight.getString("thumb_image_url");
            spotlightItem.primaryImageUrl = System.getProperty("ru.torlenia.api.url", "http://portal.example") + jsonObjectSpotlight.getString("primary_image_url");
            spotlightItem.id = jsonObjectSpotlight.getInt("id");
            spotlightItem.sid = jsonObjectSpotlight.getString("sid");
            spotlightItem.premium = jsonObjectSpotlight.getBoolean("premium");
            spotlightItem.publicationDate = jsonObjectSpotlight.getString("human_publication_date");
            // The key must exist; only its literal "null" text is skipped, leaving imageCaption
            // null.
            if(!jsonObjectSpotlight.getString("image_caption").equals("null")) {
                spotlightItem.imageCaption = jsonObjectSpotlight.getString("image_caption");
            }

            // Optional flags: when a key is absent the item keeps false.
            if(jsonObjectSpotlight.has("share_statistics")){
                spotlightItem.shareStatistics = jsonObjectSpotlight.getBoolean("share_statistics");
            }

            if(jsonObjectSpotlight.has("time_statistics")){
                spotlightItem.timeStatistics = jsonObjectSpotlight.getBoolean("time_statistics");
            }

            if(jsonObjectSpotlight.has("show_statistics")){
                spotlightItem.showStatistics = jsonObjectSpotlight.getBoolean("show_statistics");
            }

            if(jsonObjectSpotlight.has("perusal_statistics")){
                spotlightItem.perusalStatistics = jsonObjectSpotlight.getBoolean("perusal_statistics");
            }

            if(jsonObjectSpotlight.has("source_statistics")){
                spotlightItem.sourceStatistics = jsonObjectSpotlight.getBoolean("source_statistics");
            }

            spotlight.add(spotlightItem);
        }

        // Without "news_event", newsEvent keeps its previous value, which is null on a freshly
        // built object.
        if(jObject.has("news_event")){
            JSONObject newsEventObject = jObject.getJSONObject("news_event");
            newsEvent = new Conference();
            newsEvent.title = newsEventObject.getString("title");
            newsEvent.city = newsEventObject.getString("location");
            newsEvent.contentUrl = newsEventObject.getString("url");
            newsEvent.description = newsEventObject.getString("comment");
            JSONArray jsonArraySchedule = newsEventObject.getJSONArray("schedule");
            newsEvent.dates = new ArrayList<>();
            for (int i = 0; i < jsonArraySchedule.length(); i++) {
                // Schedule entries are parsed by ConferenceDates.fromJson and kept in array order.
                ConferenceDates conferenceDate = ConferenceDates.fromJson(jsonArraySchedule.getJSONObject(i));
                newsEvent.dates.add(conferenceDate);
            }
        }
    }

    @Override
    public int describeContents() {
        // Zero declares no file descriptors among the parcelled contents.
        return 0;
    }

    /**
     * Write order must match the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(primaryImageUrl);
        parcel.writeString(title);
        parcel.writeString(subtitle);
        parcel.writeString(sid);
        parcel.writeString(imageCaption);
        parcel.writeInt(id);
        parcel.writeValue(premium);
        parcel.writeString(publicationDate);
        parcel.writeString(thumbImageUrl);
        parcel.writeString(kicker);
        parcel.writeString(content);
        parcel.writeString(lead);
        parcel.writeString(source);
        parcel.writeByte((byte) (timeStatistics ? 1 : 0));
        parcel.writeByte((byte) (shareStatistics ? 1 : 0));
        parcel.writeByte((byte) (sourceStatistics ? 1 : 0));
        parcel.writeByte((byte) (perusalStatistics ? 1 : 0));
        parcel.writeByte((byte) (showStatistics ? 1 : 0));
        parcel.writeSerializable(newsEvent);
        // writeTypedList needs Parcelable elements, and fillFromJson puts only NewsData into
        // spotlight.
        parcel.writeTypedList(spotlight);
    }
}
