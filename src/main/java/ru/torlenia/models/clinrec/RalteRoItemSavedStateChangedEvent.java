/*
 * Immutable event carrying a recommendation id and whether that item is now saved; both values are
 * fixed at construction and only read afterward.
 */
package ru.torlenia.models.clinrec;

public class RalteRoItemSavedStateChangedEvent {
    private final int recommendationId;
    private final boolean isSaved;

    public RalteRoItemSavedStateChangedEvent(int recommendationId, boolean isSaved) {
        this.recommendationId = recommendationId;
        this.isSaved = isSaved;
    }

    public int getRecommendationId() {
        return recommendationId;
    }

    public boolean isSaved() {
        return isSaved;
    }
}
