package ru.torlenia.models.news;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Contains info about news-event if news related to event.
 */
public class NewsEvent implements Serializable {

    /**
     * Held inside NewsData and written with writeSerializable, so every field here must stay
     * Serializable.
     */
    @SerializedName("title")
    private String title;

    @SerializedName("location")
    private String location;

    @SerializedName("url")
    private String url;

    @SerializedName("comment")
    private String comment;

    /**
     * Declared as ArrayList, which is Serializable; null until parsed or set.
     */
    @SerializedName("schedule")
    private ArrayList<EventScheduleItem> scheduleItems;

    /**
     * Event comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * Set event comment
     *
     * @param comment text to set
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Get event location
     *
     * @return address string
     */
    public String getLocation() {
        return location;
    }

    /**
     * Set event location
     *
     * @param location address
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Get list of schedule of event with begin and end dates
     */
    public ArrayList<EventScheduleItem> getScheduleItems() {
        // Returns the stored list itself, not a copy, so changes by the caller show up here; may
        // be null.
        return scheduleItems;
    }

    /**
     * Set list of schedules with begin-end time boundary
     *
     * @param list schedule items to set
     */
    public void setScheduleItems(ArrayList<EventScheduleItem> list) {
        // Keeps the given list as is; later changes to it by the caller are seen here.
        this.scheduleItems = list;
    }

    /**
     * Get event title
     *
     * @return plain text title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Set event title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Get public url that provide info about event
     */
    public String getUrl() {
        return url;
    }

    /**
     * Set event info url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "NewsEvent{" +
                "title='" + title + '\'' +
                ", location='" + location + '\'' +
                ", url='" + url + '\'' +
                ", comment='" + comment + '\'' +
                ", scheduleItems=" + scheduleItems +
                '}';
    }

}
