/*
 * Mutable bean of id, title and description set through setters; NestleProduct extends it with an
 * instruction id.
 */
package ru.torlenia.models;

public class PartnerProduct {

    private int id;
    private String title;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
