/*
 * Shows a list of underlined titles, one for each RalteRoContent, and reports each tap to an
 * ItemClickListener with the row view and its position. The list is kept as passed in, so the
 * caller owns it and must notify the adapter after changing it.
 */
package ui.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import listeners.ItemClickListener;

import ru.torlenia.R;
import ru.torlenia.models.RalteRoContent;

public class RalteRoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<RalteRoContent> items;
    private ItemClickListener<View> listener;

    public RalteRoAdapter(Context context, List<RalteRoContent> items, ItemClickListener<View> listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout's root must be a TextView, because TocViewHolder casts the whole row to one.
        View view = inflater.inflate(R.layout.list_item_table_of_content, parent, false);
        return new TocViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TocViewHolder tocHolder = (TocViewHolder) holder;

        final RalteRoContent item = items.get(position);

        tocHolder.title.setText(item.getTitle());
        // The position is also stored as the row's tag, so it can be read back from the view.
        tocHolder.itemView.setTag(position);
        // Uses the position from this bind; the listener must be non-null because onItemClick
        // calls it without a check.
        tocHolder.itemView.setOnClickListener(view -> onItemClick(tocHolder, position, view));
    }

    private void onItemClick(TocViewHolder holder, int position, View view) {
        listener.onItemClick(holder.itemView,  position);
    }

    private static class TocViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        TocViewHolder(View view) {
            super(view);
            title = (TextView) view;
            // OR-ing the underline into the current paint flags keeps every other flag; this runs
            // once, when the holder is created.
            title.setPaintFlags(title.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }
}
