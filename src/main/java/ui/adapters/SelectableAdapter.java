/*
 * Shows ListItem2 entries as titled rows with a checkbox in multi-select mode or a radio button
 * otherwise, and the mode is fixed for the adapter's lifetime. Each button shows its item's
 * checked flag. Clicks go straight to the listener, which handles any change of state and any
 * refresh.
 */
package ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import base.BaseHolderAdapter;
import base.BaseViewHolder;

import items.ListItem2;

import listeners.ItemClickListener;

import ru.torlenia.R;

public class SelectableAdapter<T> extends BaseHolderAdapter<SelectableAdapter.SelectableViewHolder, ListItem2<T>> {

    private final ItemClickListener<ListItem2<T>> listener;
    private final boolean multiSelect;

    public SelectableAdapter(ItemClickListener<ListItem2<T>> listener, boolean multiSelect) {
        this.listener = listener;
        this.multiSelect = multiSelect;
    }

    @Override
    public void onBindViewHolder(SelectableViewHolder holder, int position) {
        final ListItem2<T> item = items.get(position);

        holder.getTitleView().setText(item.getTitle());
        // Set on every bind, because holders are reused between items.
        holder.getCompoundButton().setChecked(item.isChecked());

        holder.itemView.setOnClickListener(v -> onItemClick(item, position, v));
    }

    private void onItemClick(ListItem2<T> item, int position, View v) {
        // listener must be non-null, as it is called without a check.
        listener.onItemClick(item, position);
    }


    @Override
    public SelectableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts must contain tv_title and compound_button for the holder's lookups to
        // succeed.
        int layoutId = multiSelect ? R.layout.list_item_selectable_checkbox : R.layout.list_item_selectable_radiobutton;
        View view = inflate(layoutId, parent);
        return new SelectableViewHolder(view);
    }

    public static class SelectableViewHolder extends BaseViewHolder {
        /**
         * These initializers run after the BaseViewHolder constructor returns, so findView already
         * has itemView.
         */
        private TextView title = findView(R.id.tv_title);
        private CompoundButton compoundButton = findView(R.id.compound_button);

        public SelectableViewHolder(View itemView) {
            super(itemView);
        }

        TextView getTitleView() {
            return title;
        }

        CompoundButton getCompoundButton() {
            return compoundButton;
        }

    }
}
