/*
 * Adapts a list of SensodyneProduct items to rows of the list_item_sensodyne layout, each showing
 * a title and an image from resource ids. As a ListAdapter it diffs every submitted list with
 * diffCallback: products with equal ids count as the same row, and equals decides whether that row
 * must rebind. Row taps go through onItemClick to the listener given by the owner.
 */
package ru.torlenia.ui.activity.sensodyne;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import listeners.ItemClickListener;

import product.SensodyneProduct;

import ru.torlenia.R;

class SensodyneListAdapter extends ListAdapter<SensodyneProduct, SensodyneListAdapter.SensodyneViewHolder> {

    private static final DiffUtil.ItemCallback<SensodyneProduct> diffCallback = new DiffUtil.ItemCallback<SensodyneProduct>() {
        // compares product ids
        @Override
        public boolean areItemsTheSame(SensodyneProduct oldItem, SensodyneProduct newItem) {
            return oldItem.getId() == newItem.getId();
        }

        // compares whole products
        @Override
        public boolean areContentsTheSame(SensodyneProduct oldItem, SensodyneProduct newItem) {
            return oldItem.equals(newItem);
        }
    };

    private final ItemClickListener<SensodyneProduct> clickListener;
    private final Context context;

    /**
     * In the shown code the context is used only to inflate rows, and one listener is shared by
     * every row.
     */
    SensodyneListAdapter(Context context, ItemClickListener<SensodyneProduct> clickListener) {
        super(diffCallback);
        this.clickListener = clickListener;
        this.context = context;
    }

    private void onItemClick(SensodyneViewHolder holder, View view) {
        // The position is read at click time, not captured at bind, because a holder is reused for
        // other rows. NO_POSITION means the row is being removed or is not laid out yet, and the
        // click is then dropped.
        final int itemPosition = holder.getAdapterPosition();
        if (itemPosition == RecyclerView.NO_POSITION) {
            return;
        }

        clickListener.onItemClick(getItem(itemPosition), itemPosition);
    }

    @Override
    public void onBindViewHolder(SensodyneViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public SensodyneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row to its parent itself. The parent
        // is still passed so its layout params apply to the inflated view.
        final View view = inflater.inflate(R.layout.list_item_sensodyne, parent, false);

        final SensodyneViewHolder holder = new SensodyneViewHolder(view);
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));

        return holder;
    }

    static class SensodyneViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final ImageView imageView;

        SensodyneViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            imageView = view.findViewById(R.id.image);
        }

        public void bind(SensodyneProduct product) {
            titleView.setText(product.getTitleResId());
            imageView.setImageResource(product.getImageResId());
        }
    }
}
