/*
 * Base screen for items that can be marked as favorite. onCreate opens the favorite store and
 * reads the stored flag. The options menu shows an add or remove icon from that flag. Tapping the
 * icon flips the flag, writes it, sends a toggle_favorite event and offers an undo snackbar.
 * Subclasses supply the item id and the view the snackbar attaches to. onCreate must run before
 * any toggle, because the store field is only assigned there.
 */
package ru.torlenia.activities;

import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import ru.torlenia.R;
import ru.torlenia.database.FavoriteDao;

public abstract class BaseFavoriteActivity extends NavigationActivity {
    private FavoriteDao favoriteStore;
    protected boolean isFavorite;

    // Toggles the favorite state, stores it and broadcasts the change.
    void buildMenuItems() {
        // The flag is flipped first, so the store write, the event action and the menu icon below
        // all use the new state.
        this.isFavorite = !this.isFavorite;
        setFavoriteState(this.isFavorite, null);
        int favoriteId = getFavoriteId();
        Bundle bundle = new Bundle();
        if (this.isFavorite) {
            bundle.putInt("toggle_favorite_action", 10013);
        } else {
            bundle.putInt("toggle_favorite_action", 10012);
        }
        // Type 2 and level -1 match the values setFavoriteState writes, so the event describes the
        // same record that was just stored.
        bundle.putInt("type", 2);
        bundle.putInt("favorite_level", -1);
        bundle.putInt("id", favoriteId);
        android.support.v4.os.a_2.a(getApplicationContext(), "toggle_favorite", bundle);
        // Forces onCreateOptionsMenu to run again, so the icon switches between add and remove to
        // match the new flag.
        invalidateOptionsMenu();
    }

    protected abstract int getFavoriteId();

    protected void setFavoriteState(boolean favorite, Object data) {
        this.favoriteStore.setFavorite(2, getFavoriteId(), -1, data, Boolean.valueOf(favorite));
    }

    protected final boolean queryFavoriteState(int queryId, int type, int rub) {
        return this.favoriteStore.containsItem(queryId, type, rub);
    }

    protected abstract View setupDrawerToggle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store is opened here, before the query below, because queryFavoriteState reads
        // through it.
        this.favoriteStore = FavoriteDao.getInstance(this);
        this.favoriteStore.open();
        // Uses the same 2, id, -1 triple that setFavoriteState writes, so the flag reflects this
        // item's stored record.
        this.isFavorite = queryFavoriteState(2, getFavoriteId(), -1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fragment_base_favorite, menu);
        menu.findItem(R.id.action_favorite).setIcon(this.isFavorite ? R.drawable.ic_delete_from_favs_w : R.drawable.ic_add_to_favs_w);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean z = true;
        if (item.getItemId() == R.id.action_favorite) {
            buildMenuItems();
            // The undo action calls buildMenuItems again, which flips the flag back and stores and
            // broadcasts the reversal.
            Snackbar.make(setupDrawerToggle(), this.isFavorite ? R.string.snackbar_text_add_to_fav : R.string.snackbar_text_del_from_fav, 0).setAction(R.string.snackbar_action_add_to_fav_undo, new FavoriteUndoListener(this)).b();
        } else {
            z = super.onOptionsItemSelected(item);
        }
        return z;
    }
}
