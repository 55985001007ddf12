/*
 * Shows products in a RecyclerView, each row with a title and an image taken from resource ids,
 * and reports row taps to the given listener with the item and its position. Lists handed to the
 * ListAdapter base are diffed with the static callback. Each holder gets its click handler once,
 * when it is created.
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
import products.SensodyneProduct;
import ru.torlenia.R;

class SensodyneAdapter extends ListAdapter<SensodyneProduct, SensodyneAdapter.SensodyneViewHolder> {
    private final ItemClickListener<SensodyneProduct> clickListener;
    private final Context context;
    /**
     * Rows match by id, so a changed product counts as an update rather than a removal plus an
     * insertion. A matched row is rebound only when equals reports a difference.
     */
    private static final DiffUtil.ItemCallback<SensodyneProduct> DIFF_CALLBACK = new DiffUtil.ItemCallback<SensodyneProduct>() {
        @Override
        public boolean areItemsTheSame(SensodyneProduct oldItem, SensodyneProduct newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(SensodyneProduct oldItem, SensodyneProduct newItem) {
            return oldItem.equals(newItem);
        }
    };

    static class SensodyneViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final ImageView imageView;

        SensodyneViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            imageView = itemView.findViewById(R.id.image);
        }

        /**
         * Both views are set from resource ids on every bind. This replaces whatever a recycled
         * view showed before.
         */
        public void bind(SensodyneProduct product) {
            titleView.setText(product.getTitleResId());
            imageView.setImageResource(product.getImageResId());
        }
    }

    SensodyneAdapter(Context context, ItemClickListener<SensodyneProduct> clickListener) {
        super(DIFF_CALLBACK);
        this.clickListener = clickListener;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SensodyneViewHolder viewHolder, int position) {
        viewHolder.bind(getItem(position));
    }

    @Override
    public SensodyneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.list_item_sensodyne, parent, false);
        SensodyneViewHolder viewHolder = new SensodyneViewHolder(view);
        // The position is read when the tap happens, because this holder may later be bound to
        // other rows.
        viewHolder.itemView.setOnClickListener(v -> onItemClick(viewHolder, v));
        return viewHolder;
    }

    private void onItemClick(SensodyneViewHolder viewHolder, View view) {
        int position = viewHolder.getAdapterPosition();

        // A tap can arrive after the row was removed, when the holder has no adapter position.
        // Such taps are dropped rather than calling getItem with -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        SensodyneProduct item = getItem(position);
        clickListener.onItemClick(item, position);
    }

}
