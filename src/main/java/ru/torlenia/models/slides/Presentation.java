/*
 * Gson-mapped presentation holding an id, a title and its ordered list of slides. It has getters
 * and no setters.
 */
package ru.torlenia.models.slides;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class Presentation {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("slides")
    private List<Slide> slides;

    /**
     * Private, so no other class can construct one; Gson's reflection can still call it.
     */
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
