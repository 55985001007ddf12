/*
 * Filled by Gson from id, title and description keys. With no setters, a missing key leaves id 0
 * or a null string.
 */
package ru.torlenia.models;

import com.google.gson.annotations.SerializedName;

/**
 * Category of a support ticket (an entry of tickets/meta ticket_categories).
 */
public class FeedbackTicketCategory {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
