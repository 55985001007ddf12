/*
 * Opens one favorite entry when its row in a card is tapped, passing the owner's context, the
 * entry and its card's type to FavoriteListFragment.openFavorite.
 */
package ru.torlenia.adapters;

import android.view.View;

import ru.torlenia.fragments.FavoriteListFragment;
import ru.torlenia.models.FavoriteItem;
import ru.torlenia.models.SectionItem;

final class LastOpenClickListener implements View.OnClickListener {
    private FavoritesAdapter owner;
    private FavoriteItem favorite;
    /**
     * Only the card's type is read, and only at click time.
     */
    private SectionItem group;

    LastOpenClickListener(FavoritesAdapter owner, FavoriteItem favorite, SectionItem group) {
        this.owner = owner;
        this.favorite = favorite;
        this.group = group;
    }

    public final void onClick(View view) {
        FavoriteListFragment.openFavorite(owner.context2, favorite, group.type);
    }
}
