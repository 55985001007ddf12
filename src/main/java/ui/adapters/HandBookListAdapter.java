/*
 * Fills a list of handbook entries, each with a title from a string resource, an optional
 * description and an optional logo. Items come from the list passed to the constructor and are
 * read from it in place. Taps on a row's card go to the listener with the tapped view and the
 * row's current adapter position, not with the item.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import listeners.ItemClickListener;

import ru.torlenia.R;
import ru.torlenia.models.HandBookItem;

import base.BaseViewHolder;

public class HandBookListAdapter extends RecyclerView.Adapter<HandBookListAdapter.HandBookViewHolder> {

    private Context context;
    private List<HandBookItem> items;
    private ItemClickListener<View> listener;

    public HandBookListAdapter(Context context, List<HandBookItem> items, ItemClickListener<View> listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(HandBookViewHolder holder, int position) {
        HandBookItem item = items.get(position);
        holder.titleView.setText(context.getString(item.titleId));

        // A literal description takes precedence over a resource id, and a descriptionId of 0
        // counts as no description. With neither, the view is hidden. Each branch sets visibility
        // explicitly so a recycled row does not keep an earlier row's state.
        if (item.description != null) {
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(item.description);
        } else if (item.descriptionId != 0) {
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(context.getString(item.descriptionId));
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }

        // A null logo id hides the image; otherwise the id is unboxed and used as a drawable
        // resource.
        if (item.getLogoId() != null) {
            holder.logoView.setImageResource(item.getLogoId());
            holder.logoView.setVisibility(View.VISIBLE);
        } else {
            holder.logoView.setVisibility(View.GONE);
        }
    }

    @NotNull
    @Override
    public HandBookViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_handbook, viewGroup, false);

        return new HandBookViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class HandBookViewHolder extends BaseViewHolder implements View.OnClickListener {

        TextView titleView;
        TextView descriptionView;
        ImageView logoView;

        HandBookViewHolder(View view) {
            super(view);

            titleView = findView(R.id.title);
            descriptionView = findView(R.id.description);
            logoView = findView(R.id.iv_logo);

            // Clicks are taken from the card inside the row, so the view passed to the listener is
            // that card.
            view.findViewById(R.id.card_view).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time. NO_POSITION means the holder no longer maps to
            // an item, so the tap is dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(view, position);
        }
    }
}
