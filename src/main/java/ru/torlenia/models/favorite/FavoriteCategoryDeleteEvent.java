/*
 * Immutable event holding the FavoriteCategory passed at construction, returned unchanged by
 * getCategory.
 */
package ru.torlenia.models.favorite;

public class FavoriteCategoryDeleteEvent {
    private final FavoriteCategory category;

    public FavoriteCategoryDeleteEvent(FavoriteCategory item) {
        this.category = item;
    }

    public FavoriteCategory getCategory() {
        return category;
    }
}
