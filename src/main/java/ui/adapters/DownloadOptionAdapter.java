/*
 * Lists database file options as single-choice radio rows, each with a title and a description
 * rendered as HTML. The selected state lives on each DatabaseFileItem. selectedPosition caches the
 * index of the selected item: setItems sets it and each click updates it, so a click can clear the
 * old choice without scanning the list. The click handler changes flags and calls the listener but
 * does not notify the adapter, so rows show the new state only once they are rebound.
 */
package ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import base.BaseHolderAdapter;
import base.BaseViewHolder;

import app.core.ViewUtils;

import optionitems.DatabaseFileItem;

import java.util.List;

import listeners.ItemClickListener;

import ru.torlenia.R;

public class DownloadOptionAdapter extends BaseHolderAdapter<DownloadOptionAdapter.DownloadOptionViewHolder, DatabaseFileItem> {

    private final Context context;
    private final ItemClickListener<DatabaseFileItem> listener;

    /**
     * -1 means that no item is selected.
     */
    private int selectedPosition = -1;

    public DownloadOptionAdapter(Context context, ItemClickListener<DatabaseFileItem> listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final DownloadOptionViewHolder holder, int position) {
        final DatabaseFileItem item = items.get(position);

        holder.getTitleView().setText(item.getTitle());
        holder.getRadioButton().setChecked(item.isSelected());
        holder.getSubtitleView().setText(ViewUtils.fromHtml(item.getDescription()));

        // The selected row's title gets the accent color and every other row's title gets the
        // normal text color; both cases are set because holders are reused.
        if (item.isSelected()) {
            holder.getTitleView().setTextColor(ContextCompat.getColor(context, R.color.main_color_1));
        } else {
            holder.getTitleView().setTextColor(ContextCompat.getColor(context, R.color.on_surface_1));
        }

        // The lambda keeps the position from this bind, which matches the item only until the list
        // changes and the row is bound again.
        holder.itemView.setOnClickListener((view) -> onItemClick(item, position, view));
    }

    /**
     * Records the first selected item only; if several are flagged, later clicks clear just that
     * one.
     */
    private void updateSelectedPosition() {
        selectedPosition = -1;
        for (int i = 0, itemsSize = items.size(); i < itemsSize; i++) {
            DatabaseFileItem item = items.get(i);
            if (item.isSelected()) {
                selectedPosition = i;
                break;
            }
        }
    }

    @Override
    public void setItems(List<DatabaseFileItem> items) {
        // The super call runs first so that the scan covers the new list.
        super.setItems(items);
        updateSelectedPosition();
    }

    /**
     * Example: with item 2 selected, clicking item 5 clears item 2, sets item 5 and stores 5;
     * clicking item 2 again clears and then resets it, so it stays selected.
     */
    private void onItemClick(DatabaseFileItem item, int position, View view) {
        if (selectedPosition != -1) {
            DatabaseFileItem selectedItem = items.get(selectedPosition);
            selectedItem.setSelected(false);
        }

        item.setSelected(true);
        selectedPosition = position;

        // The listener may be null, and then the click only changes the flags.
        if (listener != null)
            listener.onItemClick(item, position);
    }


    @Override
    public DownloadOptionAdapter.DownloadOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.list_item_database_download_option, parent);

        return new DownloadOptionViewHolder(view);
    }

    public class DownloadOptionViewHolder extends BaseViewHolder {
        private RadioButton radioButton;
        private TextView titleView;
        private TextView subtitleView;

        public DownloadOptionViewHolder(View itemView) {
            super(itemView);

            radioButton = itemView.findViewById(R.id.radio_button);
            titleView = itemView.findViewById(R.id.tv_title);
            subtitleView = itemView.findViewById(R.id.tv_subtitle);
        }

        public RadioButton getRadioButton() {
            return radioButton;
        }

        public TextView getSubtitleView() {
            return subtitleView;
        }

        public TextView getTitleView() {
            return titleView;
        }
    }
}
