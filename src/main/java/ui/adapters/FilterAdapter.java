/*
 * Shows search modes in the platform single-choice row, overriding only id, label and check.
 */
package ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import java.util.List;

import searchitems.SearchModeItem;

/**
 * The search modes of the filter popup, the selected one checked; a row's id is its mode's id.
 */
public class FilterAdapter extends ArrayAdapter<SearchModeItem> {

    public FilterAdapter(Context context, List<SearchModeItem> items) {
        super(context, android.R.layout.simple_list_item_single_choice, items);
    }

    @Override
    public long getItemId(int position) {
        // Ids are declared stable, so rows are matched by mode id.
        return getItem(position).getModeId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
        // The label comes from a string resource id; the check state is set on every bind so a
        // reused row drops its old one.
        view.setText(getItem(position).getTitleId());
        view.setChecked(getItem(position).isSelected());
        return view;
    }
}
