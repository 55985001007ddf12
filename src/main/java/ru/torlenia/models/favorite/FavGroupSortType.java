/*
 * Offers two sort orders for favorite categories, each pairing a title string resource with a
 * comparator: ascending by creation time or by title. getTitle resolves that resource through the
 * given Context.
 */
package ru.torlenia.models.favorite;

import android.content.Context;

import java.util.Comparator;

import ru.torlenia.R;

public enum FavGroupSortType {
    TIME(R.string.fav_group_sort_type_time,
            (category, t1) -> category.getCreatedAt().compareTo(t1.getCreatedAt())),
    /**
     * String.compareTo is case-sensitive, so uppercase titles sort before lowercase ones.
     */
    ALPHABET(R.string.fav_group_sort_type_alphabet,
            (category, t1) -> category.getTitle().compareTo(t1.getTitle()));

    private final int titleId;
    private final Comparator<FavoriteCategory> comparator;

    FavGroupSortType(int titleId, Comparator<FavoriteCategory> comparator) {
        this.titleId = titleId;
        this.comparator = comparator;
    }

    public Comparator<FavoriteCategory> getComparator() {
        return comparator;
    }

    public String getTitle(Context context) {
        return context.getString(titleId);
    }
}
