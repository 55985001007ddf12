/*
 * Shows favorite categories as vertical rows, each holding a horizontal grid of its favorites.
 * setCategories stores the categories and builds an id-to-favorites map that onBindViewHolder
 * reads. Each bind attaches a new nested adapter, and all nested lists share one view pool. Taps
 * take three paths: the options button opens a popup that forwards edit or remove to
 * OnCategoryActionListener, the expand button starts FavoriteGroupDetailsActivity with the
 * category id, and a favorite tile opens the intent that AppLinkRouter builds for it, or shows a
 * toast when there is none. sortType starts as TIME and goes through saveState and restoreState
 * under a single bundle key.
 */
package ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.AnalyticsHelper;
import app.core.AppLinkRouter;
import app.core.ViewUtils;
import ru.torlenia.R;
import ru.torlenia.activities.FavoriteGroupDetailsActivity;
import ru.torlenia.models.favorite.FavGroupSortType;
import ru.torlenia.models.favorite.Favorite;
import ru.torlenia.models.favorite.FavoriteCategory;

public class FavoriteGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Width given to every favorite tile; each tile's color strip gets half of it.
     */
    private final int itemWidth;
    private FavGroupSortType sortType;
    private List<FavoriteCategory> categories = new ArrayList<>();
    /**
     * Filled only by setCategories. Until then categories is empty and getItemCount is 0, so
     * binding never reads this map before it exists.
     */
    private Map<String, List<Favorite>> favoritesByCategory;
    private OnCategoryActionListener actionListener;

    /**
     * One pool shared by every nested RecyclerView, so tile views freed in one category row can be
     * reused in another.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    public FavoriteGroupAdapter(Context context, int itemWidth, OnCategoryActionListener actionListener) {
        this.context = context;
        this.itemWidth = itemWidth;
        this.sortType = FavGroupSortType.TIME;
        this.actionListener = actionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.list_item_favorite_main_group, parent, false);
        return new GroupViewHolder(itemView, context, recycledViewPool);
    }

    public void restoreState(Bundle savedInstanceState) {
        // getSerializable returns null when the key is missing. A full rebind happens only when
        // the restored type differs from the current one.
        FavGroupSortType sortType = (FavGroupSortType) savedInstanceState.getSerializable("adapter.group_type");
        if (sortType != null && sortType != this.sortType) {
            this.sortType = sortType;
            refresh();
        }
    }

    public void saveState(Bundle outState){
        outState.putSerializable("adapter.group_type", this.sortType);
    }

    void refresh() {
        notifyDataSetChanged();
    }

    /**
     * The list is stored as given, not copied. If two categories share an id, the later one's
     * favorites replace the earlier in the map, and both rows show them.
     */
    public void setCategories(List<FavoriteCategory> categories) {
        this.categories = categories;

        favoritesByCategory = new HashMap<>();
        for (FavoriteCategory category : this.categories) {
            this.favoritesByCategory.put(category.getId(), category.getFavorites());
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupViewHolder groupHolder = (GroupViewHolder) holder;
        FavoriteCategory category = categories.get(position);
        // A category with no entry in the map is treated as empty.
        List<Favorite> favorites = favoritesByCategory.get(category.getId());
        if (favorites == null) {
            favorites = new ArrayList<>();
        }

        groupHolder.groupName.setText(category.getTitle());
        groupHolder.optionsButton.setTag(category);
        // The tag carries the category to one shared listener, so each row needs no listener of
        // its own.
        groupHolder.optionsButton.setOnClickListener(categoryClickListener);

        if (favorites.isEmpty()) {
            groupHolder.emptyText.setVisibility(View.VISIBLE);
            groupHolder.nestedList.setVisibility(View.GONE);
            groupHolder.expandButton.setVisibility(View.GONE);
        } else {
            groupHolder.emptyText.setVisibility(View.GONE);
            groupHolder.nestedList.setVisibility(View.VISIBLE);

            // In a horizontal grid the span count is the number of rows. Four favorites give one
            // row of four tiles, while six give two rows of three.
            if (favorites.size() < 5) {
                ((GridLayoutManager)groupHolder.nestedList.getLayoutManager()).setSpanCount(1);
            } else {
                ((GridLayoutManager)groupHolder.nestedList.getLayoutManager()).setSpanCount(2);
            }

            // A new adapter is created on every bind, so the nested list always shows this
            // category's current favorites.
            groupHolder.nestedList.setAdapter(new FavoriteItemAdapter(context, favorites, itemWidth));

            groupHolder.expandButton.setVisibility(View.VISIBLE);
            groupHolder.expandButton.setTag(category);
            groupHolder.expandButton.setOnClickListener(detailsClickListener);
        }
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // With no payload, the base method falls through to the full two-argument bind. Otherwise
        // only the first payload is used, and only a FavoriteCategory payload updates the title
        // and the two tags; any other payload changes nothing.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            final Object payload = payloads.get(0);
            if (payload instanceof FavoriteCategory) {
                GroupViewHolder groupHolder = (GroupViewHolder) holder;
                FavoriteCategory category = (FavoriteCategory) payload;

                groupHolder.groupName.setText(category.getTitle());
                groupHolder.optionsButton.setTag(payload);
                groupHolder.expandButton.setTag(payload);
            }
        }
    }

    /**
     * A view with no category tag is ignored.
     */
    private void onCategoryClick(View anchor) {
        FavoriteCategory category = (FavoriteCategory) anchor.getTag();
        if (category != null){
            showOptionsMenu(anchor, category);
        }
    }

    private void showOptionsMenu(View anchor, FavoriteCategory favoriteCategory) {
        PopupMenu menu = new PopupMenu(context, anchor);
        menu.getMenuInflater().inflate(R.menu.popup_favorite_main_group_item, menu.getMenu());
        // The lambda captures the category, so the chosen action always applies to the row that
        // opened the menu.
        menu.setOnMenuItemClickListener(menuItem -> {
            return onOptionsItemSelected(favoriteCategory, menuItem);
        });
        menu.show();
    }

    private boolean onOptionsItemSelected(FavoriteCategory favoriteCategory, MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_edit) {
            actionListener.onEditCategory(favoriteCategory);
            return true;
        }
        if (itemId == R.id.menu_remove) {
            actionListener.onRemoveCategory(favoriteCategory);
            return true;
        }
        // Returning false for other ids leaves them to the popup's default handling.
        return false;
    }

    private static class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView groupName;
        View optionsButton;
        View emptyText;
        View expandButton;
        RecyclerView nestedList;

        GroupViewHolder(View itemView, Context context, RecyclerView.RecycledViewPool recycledViewPool) {
            super(itemView);

            this.groupName = itemView.findViewById(R.id.tv_group_name);
            this.optionsButton = itemView.findViewById(R.id.iv_options);
            this.emptyText = itemView.findViewById(R.id.tv_empty_text);
            this.expandButton = itemView.findViewById(R.id.btn_expand);
            this.nestedList = itemView.findViewById(R.id.rv_nested);

            this.nestedList.setHasFixedSize(true);
            // The initial span count of 2 is replaced on each bind from the number of favorites.
            this.nestedList.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false));
            this.nestedList.setRecycledViewPool(recycledViewPool);
        }
    }

    private static class FavoriteItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private final int itemWidth;
        private List<Favorite> items;

        private FavoriteItemAdapter(Context context, List<Favorite> items, int itemWidth) {
            this.context = context;
            this.items = items;
            this.itemWidth = itemWidth;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View itemView = inflater.inflate(R.layout.list_item_favorite_main, parent, false);
            return new FavoriteItemViewHolder(itemView, itemWidth);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FavoriteItemViewHolder itemHolder = (FavoriteItemViewHolder) holder;
            Favorite item = items.get(position);

            itemHolder.title.setText(ViewUtils.fromHtml(item.getTitle()));
            itemHolder.type.setText(item.getLink().getType().getTitleId());
            itemHolder.icon.setImageResource(item.getLink().getType().getIconId());

            // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
            int color = Color.parseColor(item.getColor());
            // Alpha is ignored here, so "#80FFFFFF" also counts as white and hides the strip.
            if (isWhite(color)) {
                itemHolder.colorView.setVisibility(View.GONE);
            } else {
                itemHolder.colorView.setVisibility(View.VISIBLE);
                // mutate() gives this view its own drawable state, so setting the color does not
                // change other views built from the same resource.
                LayerDrawable layerDrawable = (LayerDrawable) itemHolder.colorView.getBackground().mutate();
                GradientDrawable colorDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.rect_drawable);
                colorDrawable.setColor(color);

                // Set again as the background so the view redraws with the recolored layer.
                androidx.core.view.ViewCompat.setBackground(itemHolder.colorView, layerDrawable);
            }

            itemHolder.itemView.setTag(item);
            itemHolder.itemView.setOnClickListener(this.itemClickListener);
        }

        private boolean isWhite(int color) {
            return (Color.red(color) == 255 && Color.green(color) == 255 && Color.blue(color) == 255);
        }

        private final View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Favorite favorite = (Favorite) v.getTag();
                if (favorite != null){
                    // The router may return null, in which case a toast is shown instead.
                    Intent intent = AppLinkRouter.createFavoriteIntent(context, favorite, AnalyticsHelper.FromType.FAVORITE);
                    if (intent != null) {
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, R.string.error_deep_link_open, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
    }

    private static class FavoriteItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView type;
        ImageView icon;
        View colorView;

        FavoriteItemViewHolder(View itemView, int fixedWidth) {
            super(itemView);

            this.title = itemView.findViewById(R.id.tv_title);
            this.type = itemView.findViewById(R.id.tv_type);
            this.icon = itemView.findViewById(R.id.icon_type);
            this.colorView = itemView.findViewById(R.id.v_color);

            // Widths are written straight into the layout params. These exist because the row was
            // inflated against its parent with attach set to false.
            itemView.getLayoutParams().width = fixedWidth;
            this.colorView.getLayoutParams().width = fixedWidth / 2;
        }
    }

    public interface OnCategoryActionListener {
        void onRemoveCategory(FavoriteCategory category);
        void onEditCategory(FavoriteCategory category);
    }

    private final View.OnClickListener categoryClickListener = this::onCategoryClick;

    /**
     * The category id is passed as the "group" extra for the details screen.
     */
    private final View.OnClickListener detailsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FavoriteCategory category = (FavoriteCategory) v.getTag();
            if (category != null) {
                Intent intent = new Intent(context, FavoriteGroupDetailsActivity.class);
                intent.putExtra("group", category.getId());
                context.startActivity(intent);
            }
        }};
}
