package ru.torlenia.models.survey;

import android.text.TextUtils;

import java.io.Serializable;

import t8.c_2;

public class SurveyAnswer implements Serializable {

    private int id;
    private String text;
    @c_2("thumbnail_url")
    private String thumbnailUrl;
    @c_2("image_url")
    private String imageUrl;
    /**
     * Package-private, unlike the other fields, so code in the same package can read and set it
     * directly.
     */
    @c_2("exclusive")
    boolean isExclusive;
    @c_2("is_custom")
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
     * Checks thumbnailUrl only; an answer with just imageUrl reports no image.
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
