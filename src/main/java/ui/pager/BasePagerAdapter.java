/*
 * Base for view-based pagers over a list of items: the count is the list size, and each page
 * object is removed from its container as a View when destroyed. The inflate helpers record the
 * container's context, so getTextById also works after the one-argument constructor, which leaves
 * context null.
 */
package ui.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class BasePagerAdapter<ItemType> extends PagerAdapter {
    protected List<ItemType> items = new ArrayList<>();
    protected Context context;

    public BasePagerAdapter(List<ItemType> items) {
        // Stores the caller's list itself, so later changes to it show up in getCount.
        this.items = items;
    }

    public BasePagerAdapter(Context context, List<ItemType> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches only when the page object is the View itself, which destroyItem also relies on
        // when it casts.
        return view.equals(object);
    }

    protected View inflateView(int resId, ViewGroup container) {
        this.context = container.getContext();
        return LayoutInflater.from(container.getContext()).inflate(resId, container, false);
    }

    protected <T extends ViewDataBinding> T inflateBinding(int resId, ViewGroup container) {
        this.context = container.getContext();
        return DataBindingUtil.inflate(LayoutInflater.from(context), resId, container, false);
    }

    /**
     * context is null until the two-argument constructor or an inflate helper sets it.
     */
    protected String getTextById(int id) {
        return context.getString(id);
    }
}
