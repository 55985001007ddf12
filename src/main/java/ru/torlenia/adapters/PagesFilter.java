/*
 * Filters a PagesAdapter's pages by name. performFiltering builds results from the adapter's
 * allItems, and publishResults installs them as the adapter's items and refreshes the list.
 */
package ru.torlenia.adapters;

import java.util.ArrayList;
import java.util.Iterator;

import ru.torlenia.models.femb.FembRank;

final class PagesFilter extends android.widget.Filter {
    private PagesAdapter adapter;

    private PagesFilter(PagesAdapter adapter) {
        this.adapter = adapter;
    }

    PagesFilter(PagesAdapter adapter, byte unused) {
        this(adapter);
    }

    protected final android.widget.Filter.FilterResults performFiltering(CharSequence constraint) {
        android.widget.Filter.FilterResults results = new android.widget.Filter.FilterResults();
        // A null or empty query returns allItems itself, so the full list comes back.
        if(constraint != null && constraint.length() != 0) {
            ArrayList matches = new ArrayList();
            Iterator iterator = this.adapter.allItems.iterator();

            while(iterator.hasNext()) {
                Object item = iterator.next();
                if(item instanceof FembRank) {
                    // Matching is a case-insensitive substring test on uppercase forms, e.g. query
                    // "кров" matches a name containing "Кровь".
                    String name = ((FembRank)item).name.toUpperCase();
                    if(name.contains(constraint.toString().toUpperCase())) {
                        matches.add(item);
                    }
                } else {
                    // Items that are not FembRank are kept for every query, so such extra rows
                    // stay in the results.
                    matches.add(item);
                }
            }

            results.values = matches;
            results.count = matches.size();
        } else {
            results.values = this.adapter.allItems;
            results.count = this.adapter.allItems.size();
        }

        return results;
    }

    protected final void publishResults(CharSequence constraint, android.widget.Filter.FilterResults results) {
        // Android calls this on the UI thread, so swapping the list and notifying here is in step
        // with the view.
        this.adapter.items = (ArrayList)results.values;
        this.adapter.notifyDataSetChanged();
    }
}
