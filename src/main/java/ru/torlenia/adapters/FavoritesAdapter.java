/*
 * Shows favorites grouped into section cards, each listing up to three entries, and keeps those
 * cards in step with changes. toggleGroup finds the card of a given type and refreshes it, removes
 * it when its last entry goes, or puts back a card it removed earlier. bindCustomItem fills a
 * FavoritesViewHolder, and rows that are not SectionItem objects are left to the base adapter.
 */
package ru.torlenia.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import ru.torlenia.R;
import ru.torlenia.models.EmptyStateInfo;
import ru.torlenia.models.FavoriteItem;
import ru.torlenia.models.SectionItem;

public final class FavoritesAdapter extends BaseListAdapter {
    /**
     * Remembers only the most recently removed card and its position, so toggleGroup can restore
     * that one card.
     */
    private SectionItem removedGroup;
    private int removedPosition;

    public FavoritesAdapter(Context context, ArrayList items) {
        super(context, items, (String)null, new EmptyStateInfo("В избранном пока пусто.", "Воспользуйтесь главным меню для перехода в интересующие вас справочные материалы и добавляйте самые важные в Избранное"));
    }

    protected final RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_fav_item, parent, false);
        return new FavoritesViewHolder(this, view);
    }

    public final void onPageChanged(int position, RecyclerView recyclerView) {
    }

    public final void toggleGroup(int type, boolean removeIfLast) {
        int index = 0;

        int found;
        while(true) {
            // found is reset on each pass so that running off the end of the list leaves it at -1.
            found = -1;
            if(index >= this.items.size()) {
                break;
            }

            Object item = this.getItem(index);
            if(item instanceof SectionItem && ((SectionItem)item).type == type) {
                found = index;
                break;
            }

            ++index;
        }

        if(found == -1) {
            // With no card of this type present, only a remembered card of the same type can be
            // put back; e.g. a type 3 card removed at position 2 is reinserted at 2.
            if(this.removedGroup == null || this.removedGroup.type != type) {
                return;
            }

            this.removedGroup.updateTitle();
            this.items.add(this.removedPosition, this.removedGroup);
            this.notifyItemInserted(this.removedPosition);
        } else {
            SectionItem group = (SectionItem)this.getItem(found);
            // When removeIfLast is set and count2 is 1, the card is dropped and remembered instead
            // of refreshed.
            if(removeIfLast && group.count2 == 1) {
                this.items.remove(found);
                this.notifyItemRemoved(found);
                this.removedGroup = group;
                this.removedPosition = found;
                this.addEmptyItem();
            } else {
                group.updateTitle();
                this.notifyItemChanged(found);
            }
        }

    }

    protected final void bindCustomItem(RecyclerView.ViewHolder holder, int position) {
        SectionItem group = (SectionItem)this.items.get(position);
        FavoritesViewHolder viewHolder = (FavoritesViewHolder)holder;
        viewHolder.titleView.setText(group.title);
        viewHolder.countView.setText(group.countText);

        int i;
        FavoriteItem favorite;
        // Each entry fills one slot in order; e.g. two entries fill slots 0 and 1, and the next
        // loop hides slot 2.
        for(i = 0; i < group.items.size(); ++i) {
            favorite = (FavoriteItem)group.items.get(i);
            // Entry titles are parsed as HTML before display.
            viewHolder.lastOpenViews[i].setText(Html.fromHtml(favorite.title));
            viewHolder.lastOpenViews[i].setOnClickListener(new LastOpenClickListener(this, favorite, group));
            viewHolder.lastOpenViews[i].setVisibility(0);
        }

        // Unused slots are hidden so a recycled card does not show entries from the card it held
        // before.
        for(; i < 3; ++i) {
            viewHolder.lastOpenViews[i].setVisibility(8);
        }

    }

    public final boolean isCustomItem(int position) {
        return this.getItem(position) instanceof SectionItem;
    }
}
