/*
 * Shows Category items as rows of list_item_icd, with the code line above the title and one
 * caller-chosen row highlighted. setSelectedPosition only stores the index that getView compares
 * with each row's position. It does not call notifyDataSetChanged, so the new highlight shows only
 * when rows are next bound.
 */
package baseadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import app.core.AppUtils;
import ru.torlenia.R;
import ru.torlenia.models.mes.Category;

/**
 * MES list rows (code over title); the row at the selected position gets the selected background.
 */
public class SelectableAdapter<T extends Category> extends ArrayAdapter<T> {

    /**
     * -1 matches no row, so by default every row gets the handbook background.
     */
    private int selectedPosition = -1;

    public SelectableAdapter(Context context, List<T> items) {
        super(context, R.layout.list_item_icd, items);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so each property set below must be set on every
        // bind, or a value left over from another item would stay.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_icd, parent, false);
        }
        T item = getItem(position);
        TextView nameView = convertView.findViewById(R.id.name);
        // A null or empty code hides the code line instead of leaving a blank gap.
        nameView.setVisibility(TextUtils.isEmpty(item.code) ? View.GONE : View.VISIBLE);
        nameView.setText(item.code);
        ((TextView) convertView.findViewById(R.id.desc)).setText(item.title);
        // Both backgrounds are set explicitly, because a recycled view may still carry the
        // selected background from its earlier position.
        AppUtils.setBackgroundRes(convertView, position == selectedPosition
                ? R.drawable.bg_surface_2_ripple : R.drawable.bg_surface_handbook_ripple);
        return convertView;
    }
}
