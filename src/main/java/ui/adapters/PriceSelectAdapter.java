/*
 * Shows InsuranceTariffItem entries as selectable price cells, each with a price button and, when
 * selected, a coverage amount and a title. onBindViewHolder switches the selected styling and the
 * visibility of the coverage views for each item. The holder sends price-button taps to a shared
 * listener as the clicked view plus the current adapter position. The constructor's column value
 * is handed to each holder, which sets the row width from it.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseHolderAdapter;

import items.InsuranceTariffItem;

import listeners.ItemClickListener;

import ru.torlenia.R;
import ru.torlenia.views.PriceTextView;

public class PriceSelectAdapter extends BaseHolderAdapter<PriceSelectAdapter.PriceViewHolder, InsuranceTariffItem> {

    private final Context context;
    private final ItemClickListener<View> clickListener;
    private final int columnCount;

    /**
     * The listener parameter is a raw ItemClickListener stored in a field typed for View. As a
     * result, the listener receives the clicked price view, not the tariff item.
     */
    public PriceSelectAdapter(Context context, ItemClickListener clickListener, int columnCount) {
        this.context = context;
        this.clickListener = clickListener;
        this.columnCount = columnCount;
    }

    @Override
    public void onBindViewHolder(PriceViewHolder holder, int position) {
        InsuranceTariffItem tariffItem = items.get(position);

        holder.priceView.setPrice(tariffItem.getPrice());
        holder.titlePriceView.setPrice(tariffItem.getCoverage());

        // Both branches set the selection, the text color and both visibilities, so a recycled
        // cell shows only the current item's selection state.
        if (tariffItem.isSelected()) {
            holder.priceView.setSelected(true);
            holder.priceView.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.titlePriceView.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.priceView.setSelected(false);
            holder.priceView.setTextColor(ContextCompat.getColor(context, R.color.on_surface_1));
            holder.titlePriceView.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public PriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_selectable_price, parent, false);
        return new PriceViewHolder(itemView, clickListener, columnCount);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PriceViewHolder extends RecyclerView.ViewHolder {

        public PriceTextView priceView;
        public TextView titleView;
        public PriceTextView titlePriceView;

        private final int columns = 3;

        public PriceViewHolder(View v, ItemClickListener<View> clickListener, int columnCount) {
            super(v);

            priceView = v.findViewById(R.id.btn_price);
            titleView = v.findViewById(R.id.tv_title);
            titlePriceView = v.findViewById(R.id.tv_title_price);

            priceView.setOnClickListener(view -> onPriceClicked(clickListener, view));

            final ViewGroup.LayoutParams params = v.getLayoutParams();
            // The width is columnCount divided by the fixed columns value of 3 using integer
            // division, in pixels. For example, 1080 gives 360, and any value below 3 gives 0.
            params.width = columnCount / columns;
            v.setLayoutParams(params);
        }

        private void onPriceClicked(ItemClickListener<View> clickListener, View v) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(v, position);
            }
        }
    }
}
