package ru.torlenia.models;

import com.google.gson.annotations.SerializedName;

/**
 * Category of clinical recommendations (an entry of library/recommendations/categories).
 */
public class RalteRoCategory {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("code")
    private String code;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }
}
