/*
 * Lists ListItem2 entries as title rows with an arrow. Checked items are marked through the
 * container's selected state, and taps report the item and its position.
 */
package ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.BaseHolderAdapter;
import base.BaseViewHolder;

import items.ListItem2;

import listeners.ItemClickListener;

import ru.torlenia.R;

public class TitleArrowAdapter<T> extends BaseHolderAdapter<TitleArrowAdapter.TitleViewHolder, ListItem2<T>> {
    private final ItemClickListener<ListItem2<T>> listener;

    public TitleArrowAdapter(ItemClickListener<ListItem2<T>> listener) {
        this.listener = listener;
    }

    /**
     * Looks the item up by position at tap time, so it reports whatever sits at that index in the
     * current list.
     */
    private void onItemClick(int position, View view) {
        listener.onItemClick(items.get(position), position);
    }

    @Override
    public void onBindViewHolder(TitleArrowAdapter.TitleViewHolder holder, int position) {
        ListItem2<T> item = items.get(position);

        holder.titleView.setText(item.getTitle());
        // Set on every bind so a reused container does not keep the previous item's checked look.
        holder.container.setSelected(item.isChecked());
        holder.container.setOnClickListener(view -> onItemClick(position, view));
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TitleViewHolder(inflate(R.layout.list_item_title_arrow, parent));
    }

    public class TitleViewHolder extends BaseViewHolder {
        private ViewGroup container = findView(R.id.container);
        private TextView titleView = findView(R.id.tv_title);

        public TitleViewHolder(View containerView) {
            super(containerView);
        }
    }
}
