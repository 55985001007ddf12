/*
 * A single slide that holds an id and the image address read from the JSON key image_url.
 */
package ru.torlenia.models.slides;

import com.google.gson.annotations.SerializedName;

public final class Slide {

    @SerializedName("id")
    private String id;
    @SerializedName("image_url")
    private String imageUrl;

    private Slide() {}

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
