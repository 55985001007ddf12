/*
 * Supplies ICD code rows to a list, reusing recycled views and showing code, description, a marker
 * for non-actual entries and a background that marks the selected row. The constructor copies the
 * given items, and item ids come from the id field of BaseIntIdData.
 */
package ui.adapters;

import app.core.AppUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.BaseIntIdData;
import ru.torlenia.models.icd.IcdItem;

public class IcdAdapter extends BaseAdapter {

    private List<IcdItem> items = new ArrayList<>();

    private Context context;
    /**
     * -1 means no row is selected. setSelectedPosition only stores the value; rows change
     * background when getView is next called for them.
     */
    private int selectedPosition = -1;

    boolean showAll;

    public IcdAdapter(Context context, List<IcdItem> items, boolean showAll) {
        this.context = context;
        // The items are copied into this adapter's own list, so later changes to the caller's list
        // do not affect it.
        this.items.addAll(items);
        this.showAll = showAll;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The cast requires every IcdItem to be a BaseIntIdData. The id field supplies the stable
        // row id.
        return ((BaseIntIdData) items.get(position)).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        // A recycled convertView is reused, so every field below is set on each call to overwrite
        // the previous row's content.
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.list_item_icd, parent, false);
        }

        IcdItem item = (IcdItem) getItem(position);
        TextView name = v.findViewById(R.id.name);
        TextView desc = v.findViewById(R.id.desc);
        TextView actuality = v.findViewById(R.id.actuality);

        name.setText(item.code);
        // Top-level items, or those whose upper-case name contains "(", are shown in sentence
        // case: the first character is kept and the rest lower-cased. Example: "ACUTE PAIN"
        // becomes "Acute pain".
        if (item.parentId == 0 || item.nameUpper.contains("(")) {
            desc.setText(item.name.charAt(0) + item.name.substring(1).toLowerCase());
        } else {
            desc.setText(item.name);
        }
        // The actuality view is shown only for entries not marked actual.
        if (item.actual) {
            actuality.setVisibility(View.GONE);
        } else {
            actuality.setVisibility(View.VISIBLE);
        }

        if (selectedPosition == position)
            AppUtils.setBackgroundRes(v, R.drawable.bg_surface_2_ripple);
        else
            AppUtils.setBackgroundRes(v, R.drawable.bg_surface_handbook_ripple);

        return v;
    }
}
