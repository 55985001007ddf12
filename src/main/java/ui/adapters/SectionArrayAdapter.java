/*
 * Backs a ListView of analysis sections, showing each item's name on a simple row and optionally
 * appending the name of the section it belongs to. Section names come from a cache loaded on
 * demand by loadSectionNames, which also switches that suffix on. One row can be marked as
 * selected and then gets a different background.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import analyzes.cache.SectionCache;

import org.jetbrains.annotations.NotNull;

import app.core.AppUtils;

import ru.torlenia.R;
import ru.torlenia.models.analyzes.AnalyzesItem;
import ru.torlenia.models.analyzes.AnalyzesSection;

/**
 * Адаптер для списка разделов
 */
public class SectionArrayAdapter<T> extends ArrayAdapter<T> {
    /**
     * Maps section id to section name and stays null until loadSectionNames runs.
     */
    private HashMap<Integer, String> sectionNames;
    /**
     * Stays false until section names are loaded, so getView never reads the map before it exists.
     */
    boolean showSectionNames = false;
    /**
     * Номер выделенной строки.
     * -1 = ничего не выбрано
     */
    private int selectedPosition = -1;

    private Context context;

    public SectionArrayAdapter(Context context, List<T> items) {
        super(context, R.layout.list_item_icd, items);

        this.context = context;
    }

    public void loadSectionNames() {
        SectionCache cache = SectionCache.getInstance(context);
        sectionNames = cache.getSectionNames();
        showSectionNames = true;
    }

    /**
     * Only stores the index; the list must be redrawn, for example with notifyDataSetChanged,
     * before the new highlight shows.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @NotNull
    @Override
    public View getView(int position, View row, @NotNull ViewGroup parent) {
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(R.layout.list_item_name_desc, parent, false);
        }

        // A fresh holder is built on every call, recycled rows included, and stored as the row's
        // tag.
        ViewHolder viewHolder = new ViewHolder(row);
        row.setTag(viewHolder);

        // Items must be AnalyzesSection instances, which the declared type T does not enforce.
        final AnalyzesSection item = (AnalyzesSection) getItem(position);

        if (item != null) {
            String name = item.name;

            if (showSectionNames) {
                // Requires the item to also be an AnalyzesItem, whose section id picks the name;
                // for example, name "Glucose" in section "Biochemistry" gives "Glucose
                // (Biochemistry)", and an id missing from the map gives "Glucose (null)".
                name = name + " (" + sectionNames.get(((AnalyzesItem) item).sectionId) + ')';
            }

            viewHolder.nameView.setText(name);

            // Both branches set a background so a recycled row never keeps another row's
            // highlight.
            if (selectedPosition == position) {
                AppUtils.setBackgroundRes(row, R.drawable.bg_surface_2_ripple);
            } else {
                AppUtils.setBackgroundRes(row, R.drawable.bg_surface_handbook_ripple);
            }
        }

        return row;
    }

    static class ViewHolder {
        public TextView nameView;

        public ViewHolder(View row) {
            nameView = row.findViewById(R.id.name);
        }
    }
}
