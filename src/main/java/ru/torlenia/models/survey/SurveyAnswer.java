/*
 * A single survey choice with an id, text, thumbnail and full image addresses, and flags marking
 * it exclusive or custom.
 */
package ru.torlenia.models.survey;

import android.text.TextUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SurveyAnswer implements Serializable {

    private int id;
    private String text;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * Package-private, unlike the other fields, so classes in this package can read it without the
     * getter.
     */
    @SerializedName("exclusive")
    boolean isExclusive;
    @SerializedName("is_custom")
    boolean isCustom;

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * Checks only the thumbnail address, so an answer with an imageUrl but no thumbnailUrl reports
     * no image.
     */
    public boolean hasImage() {
        return !TextUtils.isEmpty(thumbnailUrl);
    }

    public boolean isCustom() {
        return isCustom;
    }

    public boolean isExclusive() {
        return isExclusive;
    }
}
