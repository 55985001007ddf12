/*
 * Lists HandBookItem entries whose texts come from resource ids, with an optional third line.
 * onBindViewHolder sets the title and description and shows or hides the extra line for each item.
 * A tap on the card view reports the item and its current adapter position to the listener. The
 * list passed to the constructor is kept by reference, so later changes to it are read on the next
 * bind.
 */
package ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import listeners.ItemClickListener;

import ru.torlenia.R;
import ru.torlenia.models.HandBookItem;

public class HandBookAdapter extends RecyclerView.Adapter<HandBookAdapter.HandBookViewHolder> {

    private ArrayList<HandBookItem> items;
    private ItemClickListener<HandBookItem> listener;

    public HandBookAdapter(ArrayList<HandBookItem> items, ItemClickListener<HandBookItem> listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public HandBookViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_handbook, viewGroup, false);
        return new HandBookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HandBookViewHolder holder, int position) {
        HandBookItem model = items.get(position);
        holder.titleView.setText(model.titleId);
        holder.descriptionView.setText(model.descriptionId);
        // A null getter result means there is no extra line. Otherwise the boxed value is cast to
        // an int resource id. Setting visibility in both branches stops a recycled row from
        // keeping an earlier item's extra text visible.
        if (model.getAdditionalDescriptionsId() != null) {
            holder.additionalDescriptionView.setText((int) model.additionalDescriptionsId);
            holder.additionalDescriptionView.setVisibility(View.VISIBLE);
        } else {
            holder.additionalDescriptionView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HandBookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleView;
        public TextView descriptionView;
        public TextView additionalDescriptionView;

        public HandBookViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            descriptionView = view.findViewById(R.id.description);
            additionalDescriptionView = view.findViewById(R.id.additional_description);
            // Only the card_view child receives the click listener, not the whole row view.
            view.findViewById(R.id.card_view).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(items.get(position), position);
        }
    }
}
