/*
 * Shows RalteRoItem rows under a header row whose label names the current age filter. Items reach
 * the base AsyncListAdapter with a DiffUtil callback that matches rows by id and compares their
 * contents with equals. Position 0 is always the header; tapping it opens a popup menu, and a
 * chosen entry stores the new filter and reports it to the AgeFilterListener. Tapping any other
 * row reads the item from the view's tag and passes it, with the adapter position at click time,
 * to the ItemClickListener. setAgeFilter sets the filter from outside and rebinds only the header.
 */
package raltero;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.core.AsyncListAdapter;

import listeners.ItemClickListener;
import listener.ViewPositionClickListener;

import ru.torlenia.R;
import ru.torlenia.models.RalteRoAgeFilter;
import ru.torlenia.models.RalteRoItem;

public class RalteRoAgeAdapter extends AsyncListAdapter<RalteRoItem, RecyclerView.ViewHolder> {

    private Context context;
    private ItemClickListener<RalteRoItem> itemListener;
    private AgeFilterListener ageFilterListener;
    /**
     * Starts as ALL; the header shows this value only when that row is bound, so a change appears
     * once position 0 is rebound.
     */
    private RalteRoAgeFilter ageFilter = RalteRoAgeFilter.ALL;

    /**
     * One handler shared by all rows: it takes the clicked view and its adapter position and
     * forwards both to onItemClick.
     */
    private final ViewPositionClickListener clickListener = (view, position) ->
            onItemClick(view, position);


    public RalteRoAgeAdapter(Context context) {
        // Rows with equal ids count as the same item, so DiffUtil rebinds a same-id row whose
        // equals differs in place instead of removing and inserting it.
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
    }

    /**
     * The item comes from the tag set in onBindViewHolder; a view without a tag, or a click before
     * setItemListener, is ignored.
     */
    private void onItemClick(View view, int position) {
        RalteRoItem item = (RalteRoItem) view.getTag();

        if (item != null && itemListener != null) {
            itemListener.onItemClick(item, position);
        }
    }

    /**
     * The position is read when the click happens, not captured at bind time, so a row moved by a
     * later diff reports where it is now; it is RecyclerView.NO_POSITION if none can be computed.
     */
    private void onItemViewClick(@NonNull RecyclerView.ViewHolder holder, View view) {
        clickListener.onViewClick(view, holder.getAdapterPosition());
    }

    /**
     * Each of the four known menu ids stores its filter, tells the listener and returns true to
     * mark the click handled; any other id leaves the filter unchanged and returns false.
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
     * Does nothing until a listener has been given to setAgeFilterListener.
     */
    private void notifyAgeFilterChanged() {
        if (ageFilterListener != null) {
            ageFilterListener.onAgeFilterChanged(ageFilter);
        }
    }

    /**
     * Builds a fresh popup on each tap, anchored to the header label, and sends the chosen entry
     * to onAgeMenuItemClick.
     */
    private void showAgeFilterMenu(View anchor) {
        PopupMenu menu = new PopupMenu(context, anchor);
        menu.getMenuInflater().inflate(R.menu.popup_clinical_rec_age_filter, menu.getMenu());
        menu.setOnMenuItemClickListener(this::onAgeMenuItemClick);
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
            // Every view type other than 10, including the 11 from getItemViewType, gets an item
            // row.
            View view = inflater.inflate(R.layout.list_item_icd, parent, false);
            return new ItemViewHolder(view);
        }
    }

    /**
     * Stores the filter without calling the AgeFilterListener, then rebinds position 0 so the
     * header label shows the new title.
     */
    public void setAgeFilter(RalteRoAgeFilter ageFilter) {
        this.ageFilter = ageFilter;

        notifyItemChanged(0);
    }

    public void setAgeFilterListener(AgeFilterListener ageFilterListener) {
        this.ageFilterListener = ageFilterListener;
    }

    public void setItemListener(ItemClickListener<RalteRoItem> itemListener) {
        this.itemListener = itemListener;
    }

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
        // The header gets its label text and click handler again on every bind.
        if (holder instanceof GroupHeaderViewHolder) {
            GroupHeaderViewHolder groupHeaderViewHolder = (GroupHeaderViewHolder) holder;

            // Below API 23 (Marshmallow), the label's left drawable is set in code to the icon
            // AppUtils.getTintedIcon builds from the sort drawable and the brownish_grey color.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Drawable drawable = AppUtils.getTintedIcon(context, R.drawable.ic_sort_w,
                        R.color.brownish_grey);
                groupHeaderViewHolder.groupTypeView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            groupHeaderViewHolder.groupTypeView.setText(ageFilter.getTitle(context));

            groupHeaderViewHolder.groupTypeView.setOnClickListener(anchor -> showAgeFilterMenu(anchor));

        } else if (holder instanceof ItemViewHolder) {
            RalteRoItem recItem = getItem(index);
            ItemViewHolder viewHolder = (ItemViewHolder) holder;

            viewHolder.codeView.setText(recItem.getIcd());
            viewHolder.titleView.setText(recItem.getTitle());

            // store the item so the click handler can pass it on
            viewHolder.itemView.setTag(recItem);

            // Views are recycled, so the listener is attached only once per view; because it reads
            // the tag and position at click time, it stays correct for whatever item is bound
            // later.
            if (!holder.itemView.hasOnClickListeners()) {
                holder.itemView.setOnClickListener(itemView -> onItemViewClick(holder, itemView));
            }

        }
    }

    /**
     * Holds an item row's code and title views; the code is kept to one line and cut with an
     * ellipsis at its end.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView codeView;
        TextView titleView;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            codeView = itemView.findViewById(R.id.name);
            titleView = itemView.findViewById(R.id.desc);

            codeView.setSingleLine();
            codeView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * Holds the header label, which shows the filter title and opens the filter menu.
     */
    static class GroupHeaderViewHolder extends RecyclerView.ViewHolder {

        TextView groupTypeView;

        GroupHeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            groupTypeView = itemView.findViewById(R.id.tv_group_type);
        }
    }

    /**
     * Called with the filter picked from the header menu; setAgeFilter does not call it.
     */
    public interface AgeFilterListener {
        void onAgeFilterChanged(RalteRoAgeFilter newFilter);
    }

}
