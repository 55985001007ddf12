/*
 * Shows saved RalteRoItem rows under an age-filter header and supports text search through
 * Filterable. submitList keeps an unfiltered copy in items, and the Filter from getFilter narrows
 * that copy by title or ICD code, then hands the result straight to the base class so the copy
 * stays whole. Position 0 is the header, whose popup menu changes the age filter and reports it to
 * the AgeFilterListener. Each item row shows its ICD code, title and age groups; tapping the row
 * goes to the ItemClickListener, and the options icon opens a menu whose remove entry asks the
 * SavedItemListener to remove the item.
 */
package raltero;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.core.AsyncListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import listeners.ItemClickListener;
import listener.ViewPositionClickListener;

import ru.torlenia.R;
import ru.torlenia.models.RalteRoAgeFilter;
import ru.torlenia.models.RalteRoItem;

public class SavedRalteRoAdapter extends AsyncListAdapter<RalteRoItem, RecyclerView.ViewHolder>
        implements Filterable {

    private Context context;
    private RalteRoAgeFilter ageFilter;
    private ItemClickListener<RalteRoItem> itemListener;
    private AgeFilterListener ageFilterListener;
    private SavedItemListener savedItemListener;

    /**
     * Unfiltered copy of the last list given to submitList; every search runs over this list, not
     * over the rows currently shown.
     */
    private List<RalteRoItem> items = Collections.emptyList();
    /**
     * Last query the filter ran with; empty means no search is active, and submitList re-runs a
     * non-empty one on new data.
     */
    private String filterText = "";

    /**
     * Shared by every options icon; the item to act on comes from the icon's tag.
     */
    private final View.OnClickListener clickListener = view -> onOptionsClick(view);
    /**
     * Shared by every item row, forwarding the clicked view and its adapter position to
     * onItemClick.
     */
    private final ViewPositionClickListener itemClickListener = (view, position) ->
            onItemClick(view, position);

    public SavedRalteRoAdapter(Context context) {
        // Rows are matched by id and their contents compared with equals, so a same-id row that
        // changed is rebound in place.
        super(1, new DiffUtil.ItemCallback<RalteRoItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull RalteRoItem oldItem,
                                           @NonNull RalteRoItem newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull RalteRoItem oldItem,
                                              @NonNull RalteRoItem newItem) {
                return oldItem.equals(newItem);
            }
        });

        this.context = context;
        this.ageFilter = RalteRoAgeFilter.ALL;
    }

    /**
     * Example: an item flagged both adult and child gives the adult string, " / ", then the child
     * string; one with neither flag gives an empty string.
     */
    private String buildAgeText(RalteRoItem item) {
        String text = "";

        if (item.isAdult()) {
            text += context.getString(R.string.clinical_recomm_adult);
            if (item.isChild()) {
                text += " / ";
            }
        }
        if (item.isChild()) {
            text += context.getString(R.string.clinical_recomm_child);
        }

        return text;
    }

    /**
     * The tag is set in onBindViewHolder; an untagged icon opens no menu.
     */
    private void onOptionsClick(View anchor) {
        RalteRoItem item = (RalteRoItem) anchor.getTag();

        if (item != null) {
            showSavedItemMenu(anchor, item);
        }
    }

    private void onItemClick(View view, int position) {
        RalteRoItem item = (RalteRoItem) view.getTag();

        if (item != null && itemListener != null) {
            itemListener.onItemClick(item, position);
        }
    }

    /**
     * The position is read at click time, so it stays right after diffs move the row; it is
     * RecyclerView.NO_POSITION if none can be computed.
     */
    private void onItemViewClick(@NonNull RecyclerView.ViewHolder holder, View view) {
        itemClickListener.onViewClick(view, holder.getAdapterPosition());
    }

    /**
     * The four known ids each store their filter, notify the listener and return true; any other
     * id changes nothing and returns false.
     */
    private boolean onAgeMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_all:
                ageFilter = RalteRoAgeFilter.ALL;
                notifyAgeFilterChanged();
                return true;
            case R.id.menu_adult:
                ageFilter = RalteRoAgeFilter.ADULT;
                notifyAgeFilterChanged();
                return true;
            case R.id.menu_child:
                ageFilter = RalteRoAgeFilter.CHILD;
                notifyAgeFilterChanged();
                return true;
            case R.id.menu_adult_and_child:
                ageFilter = RalteRoAgeFilter.ADULT_AND_CHILD;
                notifyAgeFilterChanged();
                return true;
        }

        return false;
    }

    /**
     * Only the remove entry is handled; it returns true even when no SavedItemListener is set, and
     * the adapter does not take the item out of its own list.
     */
    private boolean onSavedMenuItemClick(RalteRoItem item, MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_remove) {

            if (savedItemListener != null) {
                savedItemListener.onRemoveRequested(item);
            }
            return true;
        }

        return false;
    }

    private void notifyAgeFilterChanged() {
        if (ageFilterListener != null) {
            ageFilterListener.onAgeFilterChanged(ageFilter);
        }
    }

    /**
     * Rebinds the header at position 0 without calling the AgeFilterListener.
     */
    public void setAgeFilter(RalteRoAgeFilter ageFilter) {
        this.ageFilter = ageFilter;

        notifyItemChanged(0);
    }

    public void setAgeFilterListener(AgeFilterListener ageFilterListener) {
        this.ageFilterListener = ageFilterListener;
    }

    public void setSavedItemListener(SavedItemListener savedItemListener) {
        this.savedItemListener = savedItemListener;
    }

    public void setItemListener(ItemClickListener<RalteRoItem> itemListener) {
        this.itemListener = itemListener;
    }

    private void showAgeFilterMenu(View anchor) {
        PopupMenu menu = new PopupMenu(context, anchor);
        menu.getMenuInflater().inflate(R.menu.popup_clinical_rec_age_filter, menu.getMenu());
        menu.setOnMenuItemClickListener(this::onAgeMenuItemClick);
        menu.show();
    }

    /**
     * The item is captured by the menu's lambda, so rebinding the icon to another item later does
     * not change what this menu acts on.
     */
    private void showSavedItemMenu(View anchor, RalteRoItem item) {
        PopupMenu menu = new PopupMenu(context, anchor);
        menu.getMenuInflater().inflate(R.menu.popup_clinical_rec_saved_item, menu.getMenu());
        menu.setOnMenuItemClickListener(menuItem -> onSavedMenuItemClick(item, menuItem));
        menu.show();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(context);

        // 10 is the header view type
        if (viewType == 10) {
            View view = inflater.inflate(R.layout.list_item_clinical_rec_header, parent, false);
            return new GroupHeaderViewHolder(view);
        } else {
            // All other view types get the saved-item layout with age text and an options icon.
            View view = inflater.inflate(R.layout.list_item_clinical_rec_saved, parent, false);
            return new SavedItemViewHolder(view);
        }
    }

    /**
     * Overrides submitList so a caller's list is both shown and stored as the unfiltered copy;
     * filter results go to super.submitList directly, so they never replace that copy.
     */
    @Override
    public void submitList(List<RalteRoItem> list) {
        // The full list is shown first; when a search is active, the filtered result replaces it
        // once filtering finishes.
        super.submitList(list);

        // A null list is stored as an empty list, so filtering never iterates over null.
        if (list != null) {
            //store new items to filter from
            this.items = new ArrayList<>(list);
        } else {
            this.items = Collections.emptyList();
        }
        //after change data set - refilter with current filter
        if (!filterText.isEmpty()) {
            // apply current filter to new data set
            getFilter().filter(filterText);
        }
    }

    /**
     * A new Filter is built on each call; Android runs performFiltering on a worker thread and
     * publishResults on the main thread.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {

            // Stores the query as the active one before filtering, so a later submitList applies
            // it again; an empty query returns a copy of the whole list.
            private List<?> filterItems(String searchQuery) {
                SavedRalteRoAdapter.this.filterText = searchQuery;

                List filteredList;
                if (searchQuery.isEmpty()) {
                    filteredList = new ArrayList<>(items);
                } else {
                    // the query is matched literally, not as a regular expression
                    String filter = Pattern.quote(searchQuery.toUpperCase());

                    // Example: query "ab" is quoted as \QAB\E, giving the pattern ^.*\QAB\E.*$;
                    // the title "Cabin" becomes "CABIN" and matches.
                    filteredList = new ArrayList<RalteRoItem>();
                    for (RalteRoItem item : items) {
                        String title = item.getTitle().toUpperCase();
                        // Titles are upper-cased before matching but ICD codes are not, so a code
                        // matches only where its letters are already upper case.
                        if (title.matches("^.*" + filter + ".*$")
                                || item.getIcd().matches("^.*" + filter + ".*$")) {
                            filteredList.add(item);
                        }
                    }
                }
                return filteredList;
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Returns null, which publishResults ignores, when the constraint is null or both
                // the stored and the new query are empty. Example: stored "" and new "" sum to 0
                // and nothing changes; stored "ab" and new "" sum to 2, so the full list comes
                // back and the stored query is cleared.
                if (constraint != null && filterText.length() + constraint.length() != 0) {
                    FilterResults results = new FilterResults();
                    List result = filterItems(constraint.toString());
                    results.values = result;
                    results.count = result.size();
                    return results;
                } else {
                    return null;
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Results go to the base class, not to this class's submitList, which would
                // replace items with the filtered list and start the filter again.
                if (results != null) {
                    if (results.count > 0) {
                        SavedRalteRoAdapter.super.submitList((List) results.values);
                    } else {
                        // A zero count shows a new empty list whatever results.values holds.
                        SavedRalteRoAdapter.super.submitList(new ArrayList<>());
                    }
                }
            }
        };
    }

    /**
     * Position 0 is the header; every later position is an item row.
     */
    @Override
    public int getItemViewType(int position) {
        // the first row is the age filter header
        if (position == 0) {
            return 10;
        } else {
            return 11;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
        // The header is bound as in the other age-filter adapters: filter title, sort icon below
        // API 23, and a tap that opens the filter menu.
        if (holder instanceof GroupHeaderViewHolder) {
            GroupHeaderViewHolder groupHeaderViewHolder = (GroupHeaderViewHolder) holder;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Drawable drawable = AppUtils.getTintedIcon(context, R.drawable.ic_sort_w,
                        R.color.brownish_grey);
                groupHeaderViewHolder.groupTypeView
                        .setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            groupHeaderViewHolder.groupTypeView.setText(ageFilter.getTitle(context));

            groupHeaderViewHolder.groupTypeView.setOnClickListener(anchor -> showAgeFilterMenu(anchor));

        } else if (holder instanceof SavedItemViewHolder) {
            SavedItemViewHolder itemViewHolder = (SavedItemViewHolder) holder;

            RalteRoItem recItem = getItem(index);

            // The options icon carries the item as its tag so the shared clickListener knows which
            // item's menu to open; the same listener instance is set again on each bind.
            itemViewHolder.optionsView.setTag(recItem);
            itemViewHolder.optionsView.setOnClickListener(clickListener);

            itemViewHolder.icdView.setText(recItem.getIcd());
            itemViewHolder.titleView.setText(recItem.getTitle());

            itemViewHolder.ageView.setText(buildAgeText(recItem));

            // store the item so the click handler can pass it on
            itemViewHolder.itemView.setTag(recItem);

            // The row listener is attached only once per recycled view and reads the tag and
            // position when clicked.
            if (!holder.itemView.hasOnClickListeners()) {
                holder.itemView.setOnClickListener(itemView -> onItemViewClick(holder, itemView));
            }

        }
    }

    /**
     * Holds an item row's ICD, title and age text views and the options icon that opens the remove
     * menu.
     */
    static class SavedItemViewHolder extends RecyclerView.ViewHolder {
        TextView icdView;
        TextView titleView;
        TextView ageView;
        View optionsView;

        SavedItemViewHolder(@NonNull View itemView) {
            super(itemView);

            icdView = itemView.findViewById(R.id.tv_icd);
            titleView = itemView.findViewById(R.id.tv_title);
            ageView = itemView.findViewById(R.id.tv_age);
            optionsView = itemView.findViewById(R.id.iv_options);
        }
    }


    static class GroupHeaderViewHolder extends RecyclerView.ViewHolder {

        TextView groupTypeView;

        GroupHeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            groupTypeView = itemView.findViewById(R.id.tv_group_type);
        }
    }

    /**
     * Receives the filter picked from the header menu; setAgeFilter does not call it.
     */
    public interface AgeFilterListener {
        void onAgeFilterChanged(RalteRoAgeFilter newFilter);
    }

    /**
     * Receives the item whose remove entry was chosen; removing it from the data is left to the
     * listener.
     */
    public interface SavedItemListener {
        void onRemoveRequested(RalteRoItem removeItem);
    }
}
