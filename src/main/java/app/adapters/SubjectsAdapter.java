/*
 * Uses ArrayAdapter's platform one-line row and only replaces its text with the subject's title,
 * which the default row would not show.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import app.items.SubjectItem;

/**
 * Rows of the subject popup: the title of each ticket category.
 */
public class SubjectsAdapter extends ArrayAdapter<SubjectItem> {

    public SubjectsAdapter(Context context, List<SubjectItem> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or reuses the row; the cast holds because simple_list_item_1 is
        // a single TextView.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getSubject().getTitle());
        return view;
    }
}
