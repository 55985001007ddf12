/*
 * Fills a ListView-style list with period entries, each showing an optional code above its title,
 * with one row marked by a different background. Rows are reused through a holder kept in each
 * view's tag.
 */
package ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.core.AppUtils;

import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.EstPeriodItem;

public class EstPeriodAdapter extends ArrayAdapter<EstPeriodItem> {

    private int selectedPosition = -1;

    public EstPeriodAdapter(Context context, List<EstPeriodItem> items) {
        super(context, R.layout.list_item_icd, items);
    }

    /**
     * Only stores the index; rows already on screen keep their background until the list calls
     * getView again, for example after notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        EstPeriodViewHolder holder;

        // A new row is inflated only when no recycled view is offered; otherwise the holder saved
        // in the tag spares repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_icd, parent, false);
            holder = new EstPeriodViewHolder();

            holder.nameView = convertView.findViewById(R.id.name);
            holder.descView = convertView.findViewById(R.id.desc);

            convertView.setTag(holder);
        } else {
            holder = (EstPeriodViewHolder) convertView.getTag();
        }

        EstPeriodItem entry = getItem(position);

        // An empty or null code hides the name view; the else branch makes it visible again
        // because a recycled row may have hidden it.
        if (TextUtils.isEmpty(entry.code)) {
            holder.nameView.setVisibility(View.GONE);
        } else {
            holder.nameView.setText(entry.code);
            holder.nameView.setVisibility(View.VISIBLE);
        }

        holder.descView.setText(entry.title);

        if (selectedPosition == position) {
            AppUtils.setBackgroundRes(convertView, R.drawable.bg_surface_2_ripple);
        } else {
            AppUtils.setBackgroundRes(convertView, R.drawable.bg_surface_handbook_ripple);
        }

        return convertView;
    }

    private static class EstPeriodViewHolder {

        TextView nameView;
        TextView descView;
    }

}
