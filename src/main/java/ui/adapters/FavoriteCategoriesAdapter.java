/*
 * Shows favorite categories as a list of checkboxes and reports each user toggle to a
 * CategoryCheckListener. One shared change listener serves all rows and finds the category through
 * the checkbox's tag. Binding sets the title, checked state and tag with the listener detached, so
 * only user changes reach the callback. setCategories replaces the whole list and redraws
 * everything.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.favorite.CheckableFavoriteCategory;

public class FavoriteCategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private CategoryCheckListener callback;
    private List<CheckableFavoriteCategory> categories = new ArrayList<>();
    /**
     * A single listener instance is shared by every row. It does not know its row, so it reads the
     * category from the button's tag.
     */
    private final CompoundButton.OnCheckedChangeListener checkListener =
            (buttonView, isChecked) -> onCategoryChecked(buttonView, isChecked);

    public FavoriteCategoriesAdapter(Context context, CategoryCheckListener callback) {
        this.context = context;
        this.callback = callback;
    }

    private void onCategoryChecked(CompoundButton buttonView, boolean isChecked) {
        CheckableFavoriteCategory category = (CheckableFavoriteCategory) buttonView.getTag();
        // A checkbox that has not been bound yet has no tag. Its changes are ignored.
        if (category != null) {
            callback.onChecked(category, isChecked);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new CategoryViewHolder(inflater.inflate(R.layout.list_item_favorite_group_checkbox, parent, false));
    }

    public void setCategories(List<CheckableFavoriteCategory> categories) {
        // The caller's list is kept as given, not copied, so later changes to it are seen without
        // notification until the next redraw.
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            CheckableFavoriteCategory category = categories.get(position);
            categoryHolder.checkBox.setText(category.getTitle());
            // Detaching the listener first keeps setChecked on a recycled view from firing the
            // callback. Without this, the category still tagged from the view's previous row would
            // be reported. The tag is updated before the listener is attached again.
            categoryHolder.checkBox.setOnCheckedChangeListener(null);
            categoryHolder.checkBox.setChecked(category.getChecked());
            categoryHolder.checkBox.setTag(category);
            categoryHolder.checkBox.setOnCheckedChangeListener(checkListener);
        }
    }

    private static class CategoryViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        CategoryViewHolder(View itemView) {
            super(itemView);
            // The row layout's root view is the CheckBox itself, so the whole item view is cast.
            checkBox = (CheckBox) itemView;
        }
    }

    public interface CategoryCheckListener {
        void onChecked(CheckableFavoriteCategory category, boolean isChecked);
    }
}
