/*
 * Describes one handbook entry: a title id, a class to open, and a description given either as an
 * id or as ready text, depending on the constructor used. Logo and additional-description ids are
 * optional and stay null until their setters run.
 */
package ru.torlenia.models;

public class HandBookItem {

    public Integer   additionalDescriptionsId;
    public CharSequence description;
    public int       descriptionId;
    public Integer   logoId;
    public int       titleId;
    public Class     classToOpen;

    /**
     * Leaves description null, so only descriptionId carries the text for entries built here.
     */
    public HandBookItem(int titleId, Class classToOpen, int descriptionId) {
        this.titleId = titleId;
        this.descriptionId = descriptionId;
        this.classToOpen = classToOpen;
    }

    /**
     * Leaves descriptionId at 0 because the text is passed directly.
     */
    public HandBookItem(int titleId, Class classToOpen, CharSequence description) {
        this.titleId = titleId;
        this.classToOpen = classToOpen;
        this.description = description;
    }

    public Integer getAdditionalDescriptionsId() {
        return additionalDescriptionsId;
    }

    public Class getClassToOpen() {
        return classToOpen;
    }

    public CharSequence getDescription() {
        return description;
    }

    public int getDescriptionId() {
        return descriptionId;
    }

    public Integer getLogoId() {
        return logoId;
    }

    public int getTitleId() {
        return titleId;
    }

    /**
     * Boxes the int into the Integer field, so the field is no longer null after this call.
     */
    public void setAdditionalDescriptions(int additionalDescriptionsId) {
        this.additionalDescriptionsId = additionalDescriptionsId;
    }

    public void setLogo(int logoId) {
        this.logoId = logoId;
    }

}
