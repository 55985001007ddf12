/*
 * Shows each tariff item as a row whose width is an equal share of maxWidth and whose selected
 * state follows the item. Taps go to the click listener with the row's current position.
 * updateItem redraws a single row after its item has changed.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.BaseHolderAdapter;
import base.BaseViewHolder;
import items.ElsTariffItem;
import listeners.ItemClickListener;
import ru.torlenia.R;

/**
 * The legal-support tariffs side by side; together they take the given width.
 */
public class ElsItemsAdapter extends BaseHolderAdapter<ElsItemsAdapter.TariffViewHolder, ElsTariffItem> {

    private final Context context;
    private final ItemClickListener<View> clickListener;
    private final int maxWidth;

    public ElsItemsAdapter(Context context, ItemClickListener<View> clickListener, int maxWidth) {
        this.context = context;
        this.clickListener = clickListener;
        this.maxWidth = maxWidth;
    }

    public void updateItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public TariffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TariffViewHolder(inflate(R.layout.list_item_els_tariff, parent));
    }

    @Override
    public void onBindViewHolder(TariffViewHolder holder, int position) {
        ElsTariffItem item = items.get(position);
        // The width is recomputed on every bind from the current item count. With 3 items and
        // maxWidth 900, each row is 300 wide; integer division drops the remainder, so 1000 / 3
        // gives 333.
        holder.itemView.getLayoutParams().width = maxWidth / getItemCount();
        holder.titleView.setText(item.getTariff().getTitle());
        holder.itemView.setSelected(item.isSelected());
        // The position is read when the row is tapped, not when it is bound, so it stays right
        // after rows move; it is NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener(v -> clickListener.onItemClick(v, holder.getAdapterPosition()));
    }

    static class TariffViewHolder extends BaseViewHolder {
        private final TextView titleView = findView(R.id.tv_title);

        TariffViewHolder(View itemView) {
            super(itemView);
        }
    }
}
