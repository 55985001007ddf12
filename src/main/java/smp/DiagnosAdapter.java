/*
 * An ArrayAdapter that mixes SmpCategory and SmpDiagnos items. A category shows only its title,
 * while a diagnosis also shows its category title and its mkbTitle split over lines. Row views are
 * reused through a holder stored as the view tag, and the row at selectedPosition gets a different
 * background.
 */
package smp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppUtils;

import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.smp.SmpCategory;
import ru.torlenia.models.smp.SmpDiagnos;

public class DiagnosAdapter<T> extends ArrayAdapter<T> {

    /**
     * -1 matches no row, since positions start at 0, so no row is highlighted until
     * setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public DiagnosAdapter(Context context, List<T> list) {
        super(context, R.layout.list_item_smp_diagnoses, list);
    }

    private void bindDiagnos (DiagnosViewHolder dgnHolder, SmpDiagnos dgns) {
        dgnHolder.name.setText(dgns.title);
        String catTitle = dgns.category.title;
        // A null category title hides the category view; otherwise the view is shown again,
        // because a reused view may have been hidden by an earlier row.
        if (catTitle == null) {
            dgnHolder.category.setVisibility(View.GONE);
        } else {
            dgnHolder.category.setText(catTitle);
            dgnHolder.category.setVisibility(View.VISIBLE);
        }
        // Each ", " becomes a line break, so "A, B, C" shows as three lines.
        String replaceTitle = dgns.mkbTitle.replaceAll("\\, ", "\n");
        dgnHolder.mkb.setText(replaceTitle);
        dgnHolder.mkb.setVisibility(View.VISIBLE);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @NonNull
    @Override public View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {

        DiagnosAdapter.DiagnosViewHolder diagnosHolder;

        // A new row view gets its holder built once and stored in the tag; a recycled view reads
        // the holder back instead of calling findViewById again.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_item_smp_diagnoses, parent, false);

            diagnosHolder = new DiagnosViewHolder();
            diagnosHolder.name = view.findViewById(R.id.name);
            diagnosHolder.category = view.findViewById(R.id.description);
            diagnosHolder.mkb = view.findViewById(R.id.tv_mkb);

            view.setTag(diagnosHolder);
        } else {
            diagnosHolder = (DiagnosAdapter.DiagnosViewHolder) view.getTag();
        }

        Object interventionItem = getItem(position);


        if (interventionItem instanceof SmpCategory) {
            diagnosHolder.name.setText(((SmpCategory) interventionItem).title);
            diagnosHolder.category.setVisibility(View.GONE);
            diagnosHolder.mkb.setVisibility(View.GONE);

        } else if (interventionItem instanceof SmpDiagnos) {
            bindDiagnos (diagnosHolder, (SmpDiagnos) interventionItem);
        }

        // The background is set on every call, not only for the selected row, so a reused view
        // does not keep the highlight from another position.
        if (selectedPosition == position) {
            AppUtils.setBackgroundRes (view, R.drawable.bg_surface_2_ripple);
        } else {
            AppUtils.setBackgroundRes (view, R.drawable.bg_surface_handbook_ripple);
        }

        return view;

    }

    private static class DiagnosViewHolder {
        public TextView name, category, mkb;
    }
}
