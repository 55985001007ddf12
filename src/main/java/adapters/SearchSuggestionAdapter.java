/*
 * Holds the suggestion list given to the constructor and binds each string to the platform's
 * one-line row; getSuggestion reads the same list by position. The listener can be set or replaced
 * at any time, because each tap reads the field when it happens.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import base.BaseHolderAdapter;
import listeners.ItemClickListener;

/**
 * Search history rows shown while a search view is expanded. A tap hands the row's text to the
 * listener.
 */
public class SearchSuggestionAdapter extends BaseHolderAdapter<SearchSuggestionAdapter.SuggestionViewHolder, String> {

    private ItemClickListener<String> listener;

    public SearchSuggestionAdapter(List<String> suggestions) {
        // The caller's list becomes the adapter's items, so later changes to it show once the
        // adapter is notified.
        items = suggestions;
    }

    public void setOnItemClickListener(ItemClickListener<String> listener) {
        this.listener = listener;
    }

    public String getSuggestion(int position) {
        return items.get(position);
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuggestionViewHolder(inflate(android.R.layout.simple_list_item_1, parent));
    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder holder, int position) {
        holder.text.setText(items.get(position));
        holder.itemView.setOnClickListener(v -> {
            // A tap made before any listener is set does nothing.
            if (listener != null) {
                listener.onItemClick(items.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        });
    }

    static class SuggestionViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        SuggestionViewHolder(View itemView) {
            super(itemView);
            // text1 is the TextView id inside simple_list_item_1.
            text = itemView.findViewById(android.R.id.text1);
        }
    }
}
