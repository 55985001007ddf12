/*
 * Supplies rows for a classic AdapterView from a list of FeedbackCategoryItem, showing each
 * category's title. getView reuses a recycled row when one is given, keeping the looked-up
 * TextView in a holder stored as the view's tag. getItemId exposes the category's own id instead
 * of the position.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import entries.FeedbackCategoryItem;

import ru.torlenia.R;

public class FeedbackCategoryAdapter extends BaseAdapter {

    private final Context context;
    private List<FeedbackCategoryItem> items;


    // Constructor
    // -------------------------------------------------------------------------------------------

    public FeedbackCategoryAdapter(Context context, List<FeedbackCategoryItem> items) {
        this.items = items;
        this.context = context;
    }


    // Implements methods
    // -------------------------------------------------------------------------------------------

    @Override
    public FeedbackCategoryItem getItem(int i) {
        return items.get(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i)
    {
        // The id comes from the wrapped category, so two entries with the same category report the
        // same id.
        return getItem(i).getCategory().getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FeedbackCategoryViewHolder holder;
        // When convertView is null, a new row is inflated and its holder attached as the tag.
        // Otherwise the tag is read back, which requires every recycled view to have been created
        // by this method.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_popup_feedback_ticket_category, null);
            holder = new FeedbackCategoryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FeedbackCategoryViewHolder) convertView.getTag();
        }

        FeedbackCategoryItem item = getItem(position);

        holder.titleView.setText(getItem(position).getCategory().getTitle());

        item.isSelected();

        return convertView;
    }


    // Others
    // -------------------------------------------------------------------------------------------

    static class FeedbackCategoryViewHolder {

        TextView titleView;

        FeedbackCategoryViewHolder(View view) {
            titleView = view.findViewById(R.id.tv_title);
        }
    }
}
