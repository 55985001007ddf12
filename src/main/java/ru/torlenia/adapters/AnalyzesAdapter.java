/*
 * Feeds a list view with analysis rows, each showing its label and, once loadNames has run, the
 * label of its section in parentheses. loadNames builds a position-to-label map from the sections
 * the DAO returns. getView reuses row views through a holder and highlights the row set by
 * setSelectedPosition. setBackgroundCompat swaps row backgrounds without losing padding on older
 * platforms.
 */
package ru.torlenia.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.data.analyzes.AnalyzesSectionDao;
import ru.torlenia.models.analyzes.AnalyzesItem;
import ru.torlenia.models.analyzes.AnalyzesSection;

public final class AnalyzesAdapter extends ArrayAdapter<Object> {
    /**
     * Maps a section's position to its label; filled only by loadNames, so getView reads it only
     * while namesLoaded is true.
     */
    private HashMap namesById;
    private boolean namesLoaded = false;
    /**
     * -1 means no row is highlighted, since adapter positions start at 0.
     */
    private int selectedPosition = -1;
    private Context context;

    public AnalyzesAdapter(Context context, List items) {
        super(context, R.layout.icd_list_item, items);
        this.context = context;
    }

    // Before Lollipop the padding is saved and restored around the background change
    public static void setBackgroundCompat(View view, int backgroundRes) {
        if(Build.VERSION.SDK_INT < 21) {
            int paddingTop = view.getPaddingTop();
            int paddingLeft = view.getPaddingLeft();
            int paddingRight = view.getPaddingRight();
            int paddingBottom = view.getPaddingBottom();
            view.setBackgroundResource(backgroundRes);
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        } else {
            view.setBackgroundResource(backgroundRes);
        }

    }

    public final void loadNames() {
        ArrayList sections = AnalyzesSectionDao.getInstance(this.context).getSections();
        HashMap names = new HashMap();
        Iterator iterator = sections.iterator();

        while(iterator.hasNext()) {
            AnalyzesSection section = (AnalyzesSection)iterator.next();
            // A later section with the same position overwrites the earlier label.
            names.put(section.position, section.label);
        }

        this.namesById = names;
        this.namesLoaded = true;
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        NavHeaderHolder holder;
        // A null convertView means a fresh row must be inflated; otherwise the holder stored in
        // its tag is reused and no findViewById calls are needed.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
            // getView inflates its own row layout, so the resource handed to the superclass
            // constructor does not shape these rows.
            convertView = inflater.inflate(R.layout.name_desc_list_item, parent, false);
            holder = new NavHeaderHolder((byte)0);
            holder.title = (TextView)convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (NavHeaderHolder)convertView.getTag();
        }

        AnalyzesSection item = (AnalyzesSection)this.getItem(position);
        String text = item.label;
        if(this.namesLoaded) {
            int sectionPosition = ((AnalyzesItem)item).sectionPosition;
            // E.g. label "Blood test" with sectionPosition 2 mapped to "Hematology" shows "Blood
            // test (Hematology)"; a position missing from the map shows "(null)".
            text = text + " (" + (String)this.namesById.get(Integer.valueOf(sectionPosition)) + ")";
        }

        holder.title.setText(text);
        // Both branches set a background because a recycled row may still carry the highlight from
        // another position.
        if(this.selectedPosition == position) {
            setBackgroundCompat(convertView, R.drawable.abc_list_pressed_holo_dark);
        } else {
            setBackgroundCompat(convertView, R.drawable.ripple_standard);
        }

        return convertView;
    }
}
