/*
 * Shows highlight cards, each with an HTML-formatted title in its own color and a cover image
 * loaded by Glide from a URL. Each holder is its own click listener and reports the item at its
 * current adapter position to the optional ItemClickListener.
 */
package ui.adapters;

import app.core.ViewUtils;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseHolderAdapter;
import base.BaseViewHolder;

import listeners.ItemClickListener;

import ru.torlenia.R;
import ru.torlenia.models.highlights.HighlightItem;

public class HighlightsAdapter extends BaseHolderAdapter<HighlightsAdapter.HighlightViewHolder, HighlightItem> {

    private final ItemClickListener<HighlightItem> clickListener;

    public HighlightsAdapter(ItemClickListener<HighlightItem> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(HighlightViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public HighlightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflate(R.layout.list_item_highlights, parent);
        return new HighlightViewHolder(v);
    }

    public class HighlightViewHolder extends BaseViewHolder implements View.OnClickListener {

        private TextView titleView;
        private ImageView coverView;

        HighlightViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            coverView = itemView.findViewById(R.id.iv_cover_background);
            itemView.setOnClickListener(this);
        }

        public void bind(HighlightItem highlight) {
            titleView.setText(ViewUtils.fromHtml(highlight.getTitle()));
            // Color.parseColor throws IllegalArgumentException if the title color string cannot be
            // parsed.
            titleView.setTextColor(Color.parseColor(highlight.getTitleColor()));
            // Glide ties the request to the view, so a recycled holder's older load is replaced by
            // the new one.
            com.bumptech.glide.Glide
                    .with(coverView)
                    .load(highlight.getCoverUrl())
                    .into(coverView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // The position is read at click time rather than captured at bind time.
                // NO_POSITION occurs while the holder is detached or its position is pending, and
                // such clicks are dropped.
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(items.get(pos), pos);
                }
            }
        }
    }
}
