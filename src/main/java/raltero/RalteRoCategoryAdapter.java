/*
 * Shows RalteRoCategory rows, each with a code and a title, and reports taps to an
 * ItemClickListener. There is no header, so every position is a category row, built from the same
 * list_item_icd layout the item adapters use. A click handler attached once per recycled view
 * reads the category from the view's tag and the adapter position when the click happens.
 */
package raltero;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AsyncListAdapter;

import listeners.ItemClickListener;
import listener.ViewPositionClickListener;

import ru.torlenia.R;
import ru.torlenia.models.RalteRoCategory;

public class RalteRoCategoryAdapter extends AsyncListAdapter<RalteRoCategory, RalteRoCategoryAdapter.CategoryViewHolder> {


    private Context context;
    private ItemClickListener<RalteRoCategory> listener;
    private final ViewPositionClickListener clickListener = (view, position) ->
            onItemClick(view, position);


    public RalteRoCategoryAdapter(Context context) {
        // Categories are matched by equals for both identity and contents, so DiffUtil treats a
        // category whose fields change as one removed and a new one inserted rather than as an
        // update in place.
        super(0, new DiffUtil.ItemCallback<RalteRoCategory>() {
            @Override
            public boolean areItemsTheSame(@NonNull RalteRoCategory oldItem,
                                           @NonNull RalteRoCategory newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull RalteRoCategory oldItem,
                                              @NonNull RalteRoCategory newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.context = context;
    }

    /**
     * Clicks on views without a tag, or before setListener has been called, are ignored.
     */
    private void onItemClick(View view, int position) {
        RalteRoCategory item = (RalteRoCategory) view.getTag();

        if (item != null && listener != null) {
            listener.onItemClick(item, position);
        }
    }

    /**
     * The adapter position is taken at click time, so it follows the row through later list
     * changes; it is RecyclerView.NO_POSITION if none can be computed.
     */
    private void onItemViewClick(@NonNull CategoryViewHolder holder, View view) {
        clickListener.onViewClick(view, holder.getAdapterPosition());
    }


    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder viewHolder, int index) {
        RalteRoCategory recCategory = getItem(index);

        viewHolder.codeView.setText(recCategory.getCode());
        viewHolder.titleView.setText(recCategory.getTitle());

        // store the category so the click handler can pass it on
        viewHolder.itemView.setTag(recCategory);

        // Attached only once per recycled view; the category and position are read when clicked,
        // not captured here.
        if (!viewHolder.itemView.hasOnClickListeners()) {
            viewHolder.itemView.setOnClickListener(view -> onItemViewClick(viewHolder, view));
        }
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_icd, parent, false);

        return new CategoryViewHolder(itemView);
    }

    public void setListener(ItemClickListener<RalteRoCategory> listener) {
        this.listener = listener;
    }


    /**
     * Unlike the item adapters' holder, this one leaves the code view's line count and ellipsis as
     * the layout sets them.
     */
    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView codeView;
        TextView titleView;

        CategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            codeView = itemView.findViewById(R.id.name);
            titleView = itemView.findViewById(R.id.desc);
        }
    }
}
