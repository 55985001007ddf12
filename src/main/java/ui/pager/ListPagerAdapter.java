/*
 * Fragment pager over a mutable item list that subclasses read. setItems replaces the whole
 * contents and notifies the pager.
 */
package ui.pager;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListPagerAdapter<ItemType> extends FragmentStatePagerAdapter {
    private final Context context;
    protected List<ItemType> items = new ArrayList<>();

    public ListPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    protected String getTextById(int id) {
        return context.getString(id);
    }

    public void setItems(List<ItemType> items) {
        // Copies the items into the adapter's own list, so later changes to the caller's list do
        // not change the pages.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
