/*
 * Adapts MedServiceItem objects for a classic list, showing a code, a title and an actuality
 * marker on each row. getView inflates a row only when no recycled view is given, and caches the
 * three TextViews in a holder kept in the view's tag. It then fills them from getItem(position).
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.MedServiceItem;

public class MedServiceAdapter extends ArrayAdapter<MedServiceItem> {

    public MedServiceAdapter(Context context, List<MedServiceItem> centers) {
        super(context, R.layout.list_item_med_service, centers);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        MedServiceViewHolder holder;

        if (view == null) {
            holder = new MedServiceViewHolder();
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_item_med_service, parent, false);

            holder.codeView = view.findViewById(R.id.code);
            holder.titleView = view.findViewById(R.id.title);
            holder.actualityView = view.findViewById(R.id.actuality);

            view.setTag(holder);
        } else {
            holder = (MedServiceViewHolder) view.getTag();
        }

        MedServiceItem item = getItem(position);

        holder.codeView.setText(item.getCode());
        holder.titleView.setText(item.getTitle());
        // The actuality view is shown for items that are not actual and hidden for actual ones.
        // Both branches set visibility, so a recycled row does not keep the previous item's state.
        if(item.isActual()) {
           holder.actualityView.setVisibility(View.GONE);
        } else {
            holder.actualityView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    private static class MedServiceViewHolder {

        public TextView codeView;
        public TextView titleView;
        public TextView actualityView;
    }
}
