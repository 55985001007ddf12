package ru.torlenia.models.slides;

import java.util.List;

import t8.c_2;

/**
 * Private constructor and no setters, so other classes cannot create or alter instances through
 * ordinary code.
 */
public final class Presentation {

    @c_2("id")
    private String id;
    @c_2("title")
    private String title;
    @c_2("slides")
    private List<Slide> slides;

    private Presentation() {}

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Slide> getSlides() {
        return slides;
    }
}
