/*
 * Shows drug results in a RecyclerView, keeping the rows in the base adapter's items list.
 * setItems installs a copy, addItems appends to it with a range insert notice, and clear swaps in
 * an empty list through setItems. Binding casts each entry to ProductInfo and reads its
 * VidalProduct for the two text lines.
 */
package ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import base.BaseHolderAdapter;
import items.ListItem;
import listeners.ItemClickListener;
import ru.torlenia.R;
import ru.torlenia.models.vidal.VidalProduct;
import searchitems.ProductInfo;

/**
 * Drugs as rows (name, then package and maker) of the search, analogs and fixed-parameter lists;
 * a click reports the row's drug.
 */
public class AnalogsAdapter extends BaseHolderAdapter<AnalogsAdapter.ProductViewHolder, ListItem> {

    private final ItemClickListener<ProductInfo> listener;

    public AnalogsAdapter(Context context, ItemClickListener<ProductInfo> listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The list is copied, so the caller can keep adding to its own list.
     */
    @Override
    public void setItems(List<ListItem> items) {
        super.setItems(new ArrayList<>(items));
    }

    public void addItems(List<ListItem> newItems) {
        // The old size is where the new rows begin: with 10 rows and 5 added, positions 10 to 14
        // are announced.
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    public void clear() {
        setItems(new ArrayList<>());
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(inflate(R.layout.list_item_vidal_product, parent));
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // Every entry must be a ProductInfo, although the list holds ListItem, or this cast
        // throws.
        ProductInfo item = (ProductInfo) items.get(position);
        VidalProduct product = item.getProduct();
        holder.titleView.setText(product.getRusName());
        holder.subtitleView.setText(product.getZipInfo() + (product.getCompanyNames() == null ? "" : "\n" + product.getCompanyNames()));
        // The position is read when the row is clicked, not when it is bound, so later inserts are
        // counted; it is NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item, holder.getAdapterPosition()));
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView subtitleView;

        ProductViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            subtitleView = itemView.findViewById(R.id.tv_subtitle);
        }
    }
}
