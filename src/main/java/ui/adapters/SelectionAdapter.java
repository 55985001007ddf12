/*
 * Wraps each item in a SelectionItem whose selected flag is preset from selectedItems, and shows
 * the wrappers as checkable rows in single-choice or multi-choice mode with text filtering.
 * allItems holds every wrapper and is the source for both the filter and getSelectedItems.
 * shownItems is what the RecyclerView displays: either allItems itself or a filtered list of the
 * same wrapper objects, so a flag set on a filtered row also shows in allItems. Static helpers
 * give the filter and the holder raw-typed access to the adapter's fields.
 */
package ui.adapters;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.torlenia.R;
import ru.torlenia.models.SelectionItem;
import ru.torlenia.models.TitledItem;

public class SelectionAdapter<T extends TitledItem> extends RecyclerView.Adapter<SelectionAdapter<T>.SelectionViewHolder> implements Filterable {

    private final Context context;
    private final boolean multiChoice;

    private final ArrayList<SelectionItem> allItems;
    private List<SelectionItem> shownItems;

    /**
     * selectedItems must be non-null whenever items is, and membership uses contains, so it
     * depends on T's equals; a null items list gives an empty adapter.
     */
    public SelectionAdapter(Context context, List<T> items, List<T> selectedItems, boolean multiChoice) {
        this.context = context;
        this.multiChoice = multiChoice;

        allItems = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                allItems.add(new SelectionItem(item, selectedItems.contains(item)));
            }
        }

        // The shown list starts as the same object as allItems.
        shownItems = allItems;
    }

    @Override
    public void onBindViewHolder(SelectionViewHolder holder, int position) {

        SelectionItem item = shownItems.get(position);

        holder.getTextView().setText(item.getItem().getTitle());

        // The check mark comes from the theme's standard multiple-choice or single-choice
        // indicator and is resolved again on every bind.
        if (multiChoice) {
            TypedValue outValue = new TypedValue();
            holder.getTextView().getContext().getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, outValue, true);

            int resId = outValue.resourceId;
            holder.getTextView().setCheckMarkDrawable(resId);
        } else {
            TypedValue outValue = new TypedValue();
            holder.getTextView().getContext().getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorSingle, outValue, true);

            int resId = outValue.resourceId;
            holder.getTextView().setCheckMarkDrawable(resId);
        }

        holder.getTextView().setChecked(item.isSelected());

        // Selected rows get the surface_2 background. Other rows get background_1 and, from API 23
        // where View.setForeground exists, a ripple foreground.
        if (item.isSelected()) {
            holder.getTextView().setBackgroundColor(ContextCompat.getColor(context, R.color.surface_2));
        } else {
            holder.getTextView().setBackgroundColor(ContextCompat.getColor(context, R.color.background_1));
            if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M) {
                holder.getTextView().setForeground(ContextCompat.getDrawable(context, R.drawable.ripple_standard));
            }
        }
    }

    @Override
    public SelectionAdapter<T>.SelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selection_item, parent, false);

        return new SelectionViewHolder(view);
    }

    private Filter filter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            final ArrayList<SelectionItem> tempList = new ArrayList<>();

            // An empty or null query returns allItems itself, so shownItems goes back to the full
            // list.
            if (constraint == null || constraint.length() == 0) {
                results.count = getAllItems(SelectionAdapter.this).size();
                results.values = getAllItems(SelectionAdapter.this);
            } else {
                Locale locale = Locale.getDefault();
                // Both the query and each title are lowercased with the default locale, giving a
                // case-insensitive substring match; for example, "asp" keeps the title "Aspirin".
                String filterPattern = constraint.toString().toLowerCase(locale);

                for (int i = 0; i < getAllItems(SelectionAdapter.this).size(); i++) {
                    SelectionItem item = (SelectionItem) getAllItems(SelectionAdapter.this).get(i);

                    String title = item.getItem().getTitle().toLowerCase(locale);
                    if (title.contains(filterPattern.toString())) {
                        tempList.add(item);
                    }
                }

                results.count = tempList.size();
                results.values = tempList;
            }
            return results;
        }


        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            // Both branches produce an ArrayList, which matches this cast.
            setShownItems(SelectionAdapter.this, (ArrayList<SelectionItem>) results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Only the flags change; the caller refreshes the rows.
     */
    private void clearSelection(List<SelectionItem> items) {
        for (SelectionItem item : items) {
            item.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }

    /**
     * Reads allItems, so selections hidden by the current filter are still returned, in their
     * original order.
     */
    public ArrayList<T> getSelectedItems() {
        ArrayList<T> selected = new ArrayList<>();
        for (SelectionItem item : allItems) {
            if (item.isSelected())
                selected.add((T) item.getItem());
        }

        return selected;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }



    class SelectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CheckedTextView textView;

        SelectionViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            textView = itemView.findViewById(R.id.selection_text_item);

        }

        public CheckedTextView getTextView() {
            return textView;
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION means the row is not currently bound to an adapter position, and such
            // taps are ignored.
            if (position == RecyclerView.NO_POSITION) return;
            SelectionItem item = (SelectionItem) getShownItems(SelectionAdapter.this).get(position);
            // In single-choice mode every flag in both lists is cleared before the toggle, so at
            // most one item stays selected. For example, with B selected, tapping A leaves only A
            // selected, and tapping the selected A clears it and then turns it back on.
            if (!isMultiChoice(SelectionAdapter.this)) {
                clearSelection(getShownItems(SelectionAdapter.this));
                clearSelection(getAllItems(SelectionAdapter.this));
            }

            item.setSelected(!item.isSelected());

            // The whole list is refreshed, because in single-choice mode any row may have changed.
            notifyDataSetChanged();
        }


    }


    /**
     * Raw-typed accessors used by the filter and the holder; because they drop generics, callers
     * cast what they get back.
     */
    static boolean isMultiChoice(SelectionAdapter adapter) {
        return adapter.multiChoice;
    }

    static List getShownItems(SelectionAdapter adapter) {
        return adapter.shownItems;
    }

    static ArrayList getAllItems(SelectionAdapter adapter) {
        return adapter.allItems;
    }

    static void setShownItems(SelectionAdapter adapter, List shownItems) {
        adapter.shownItems = shownItems;
    }

}
