/*
 * Backs a ListView that mixes TNM categories and TNM items, shown as plain title rows, with banner
 * rows for TnmListItem entries. getView picks the row kind from the item's class. It reuses a
 * convertView only when its tag holds the matching holder type, so title and banner rows are never
 * mixed up. Title rows can be highlighted by position, and banner rows route their info button to
 * the click listener given at construction.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.core.AppUtils;

import entries.TnmListItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.R;
import ru.torlenia.models.tnm.TnmCategory;
import ru.torlenia.models.tnm.TnmItem;

/**
 * Адаптер для списка записей/ТНМ
 */
public class TnmArrayAdapter extends ArrayAdapter<Object> {
    /**
     * Attached to every banner's info button and receives only the clicked view.
     */
    private final View.OnClickListener clickListener;

    /**
     * Номер выделенной строки.
     * -1 = ничего не выбрано
     */
    private int selectedPosition = -1;

    public TnmArrayAdapter(Context context, List<Object> objects, View.OnClickListener clickListener) {
        super(context, R.layout.list_item_name_desc, objects);
        this.clickListener = clickListener;
    }

    /**
     * Stored as the row's tag, marking the view as a title row for reuse checks.
     */
    private static class RowViewHolder {
        ViewGroup containerView;
        TextView titleView;
    }

    /**
     * Tag for banner rows, holding the banner's title and info button.
     */
    private static class BannerViewHolder {
        TextView titleView;
        View infoButton;
    }

    private View createRowView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.list_item_name_desc, parent, false);
    }

    private RowViewHolder createRowHolder(View row) {
        RowViewHolder holder = new RowViewHolder();
        holder.titleView = row.findViewById(R.id.name);
        holder.containerView = row.findViewById(R.id.container_root);
        return holder;
    }

    /**
     * Both branches set a background so a reused row drops any earlier highlight.
     */
    private void highlightRow(View row, int position) {
        if (selectedPosition == position) {
            AppUtils.setBackgroundRes(row, R.drawable.bg_surface_2_ripple);
        } else {
            AppUtils.setBackgroundRes(row, R.drawable.bg_surface_handbook_ripple);
        }
    }

    private View bindTitleRow(View convertView, ViewGroup parent, int position, String name) {
        View row;
        RowViewHolder holder;

        // A row is reused only when its tag is a RowViewHolder; a banner row or an untagged view
        // is replaced by a newly inflated title row.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof RowViewHolder)) {
            row = createRowView(parent);
            holder = createRowHolder(row);
            row.setTag(holder);
        } else {
            row = convertView;
            holder = (RowViewHolder) row.getTag();
        }

        holder.titleView.setText(name);
        highlightRow(row, position);
        return row;
    }

    /**
     * Takes effect on the next getView pass; it does not refresh the list itself.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @NotNull
    @Override
    public View getView(int position, View convertView, @NotNull ViewGroup parent) {
        View row = convertView;
        // getItem is untyped, so the branches below dispatch on the item's runtime class.
        final Object item = getItem(position);

        if (item instanceof TnmCategory) {
            row = bindTitleRow(row, parent, position, ((TnmCategory) item).title);
        } else if (item instanceof TnmItem) {
            row = bindTitleRow(row, parent, position, ((TnmItem) item).title);
        } else if (item instanceof TnmListItem) {
            BannerViewHolder holder;

            // Mirrors the title-row check: only a view tagged with a BannerViewHolder is reused as
            // a banner.
            if (row == null || row.getTag() == null
                    || !(row.getTag() instanceof BannerViewHolder)) {
                row = LayoutInflater.from(getContext())
                        .inflate(R.layout.view_roche_banner, parent, false);
                holder = new BannerViewHolder();
                holder.titleView = row.findViewById(R.id.tv_title);
                holder.infoButton = row.findViewById(R.id.btn_info);
                row.setTag(holder);
            } else {
                holder = (BannerViewHolder) row.getTag();
            }

            // Removes any listener left on the row, so a tap on the row itself runs no handler of
            // its own.
            row.setOnClickListener(null);
            holder.infoButton.setOnClickListener(clickListener);
        }

        return row;
    }
}
