package ru.torlenia.models.slides;

import t8.c_2;

public final class Slide {

    @c_2("id")
    private String id;
    @c_2("image_url")
    private String imageUrl;

    /**
     * Private constructor and no setters, so other classes cannot build or change a slide.
     */
    private Slide() {}

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
