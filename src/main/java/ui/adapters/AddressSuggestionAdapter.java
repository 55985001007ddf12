/*
 * Shows address suggestions in a RecyclerView as single-choice rows, each with an optional radio
 * button and the full address text. A row tap goes through onItemClick and select, which move the
 * selection, redraw the old and new rows and then report the chosen item to the listener.
 * Selection is held twice: selectedPosition decides which row onBindViewHolder checks, while each
 * item's selected flag is kept in step by select and clearSelection.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseHolderAdapter;

import items.AddressItem;

import listeners.ItemClickListener;

import ru.torlenia.R;

public class AddressSuggestionAdapter extends BaseHolderAdapter<AddressSuggestionAdapter.AddressViewHolder, AddressItem> {

    private final Context context;
    private final ItemClickListener<AddressItem> listener;

    private final boolean showRadio;

    /**
     * Index of the selected row, or -1 when nothing is selected; a row binds as checked only when
     * its position equals this value.
     */
    private int selectedPosition = -1;

    public AddressSuggestionAdapter(Context context, ItemClickListener<AddressItem> listener, boolean showRadio) {
        this.context = context;
        this.listener = listener;
        this.showRadio = showRadio;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.list_item_suggestion_adress, parent, false);
        final AddressViewHolder holder = new AddressViewHolder(convertView);
        holder.itemView.setOnClickListener(view -> {
            onItemClick(holder, view);
        });

        return holder;
    }

    private void onItemClick(AddressViewHolder holder, View view) {
        // A holder whose item was removed or not yet laid out reports NO_POSITION, so the tap is
        // ignored instead of indexing items with -1.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            select(position);
        }
    }

    /**
     * The previous item is unflagged and redrawn before the new one is flagged, so at most one row
     * shows as checked. Tapping the row that is already selected repeats both steps on the same
     * index and still calls the listener again.
     */
    private void select(int position) {
        if (selectedPosition != -1) {
            items.get(selectedPosition).setSelected(false);
            notifyItemChanged(selectedPosition);
        }
        items.get(position).setSelected(true);
        selectedPosition = position;
        notifyItemChanged(position);

        if (listener != null) {
            listener.onItemClick(items.get(position), position);
        }
    }

    public void clearSelection() {
        if (selectedPosition != -1) {
            items.get(selectedPosition).setSelected(false);
        }
        selectedPosition = -1;
        // Every row is redrawn, because after the reset no row matches selectedPosition.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        AddressViewHolder.bind(holder, items.get(position), showRadio, position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class AddressViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private RadioButton radioButton;

        static void bind(AddressViewHolder holder, AddressItem item, boolean showRadio, boolean isSelected) {
            holder.bindItem(item, showRadio, isSelected);
        }

        private AddressViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.tv_title);
            radioButton = view.findViewById(R.id.rb_choice);
        }

        private void bindItem(AddressItem item, boolean showRadio, boolean isSelected) {
            // The checked state is set even when showRadio is false, so the hidden button still
            // follows the selection.
            radioButton.setChecked(isSelected);
            if (showRadio) {
                radioButton.setVisibility(View.VISIBLE);
            } else {
                radioButton.setVisibility(View.GONE);
            }

            titleView.setText(item.getAddress().getFullAddress());
        }
    }
}
