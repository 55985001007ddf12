/*
 * Shows top-level SmpDiagnos items as expandable rows. Each row's description area holds an HTML
 * algorithm, a NestedSymptomAdapter of subDiagnoses and an optional tactic button. expandedHolder
 * is shared state naming the holder bound at position 0 or the last tapped lower row. Tapping the
 * top row toggles it in place. Tapping a closed lower row first closes the top row if it is open,
 * then after a delay moves the tapped item to index 0, notifies RecyclerView and calls the
 * ChangeListener when one is set.
 */
package smp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;

import java.util.List;

import listeners.ItemClickListener;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import ru.torlenia.R;
import ru.torlenia.models.smp.SmpDiagnos;

public class SymptomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SmpDiagnos> diagnoses;
    private ItemClickListener<SmpDiagnos> itemClickListener;
    private ChangeListener callback;

    /**
     * Null until position 0 is bound. onBindViewHolder reads it to decide whether the new top row
     * should open, and onClick clicks it to close the top row.
     */
    private SymptomViewHolder expandedHolder;

    public void setChangeListener(ChangeListener callback) {
        this.callback = callback;
    }

    public interface ChangeListener {
        void onChanged();
    }

    public static class SymptomViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public Button rollUpButton;
        public ViewGroup infoLayout;
        public ImageView arrowIcon;
        public LinearLayout descriptionLayout;
        public LinearLayout contentLayout;
        public HtmlTextView algorithmView;
        public RecyclerView nestedRecycler;
        public Button tacticButton;


        public SymptomViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            rollUpButton = view.findViewById(R.id.roll_up);
            infoLayout = view.findViewById(R.id.info_layout);
            arrowIcon = view.findViewById(R.id.ic_arrow);
            descriptionLayout = view.findViewById(R.id.layout_description);
            contentLayout = view.findViewById(R.id.layout_content);
            algorithmView = view.findViewById(R.id.tv_algorithm);
            nestedRecycler = view.findViewById(R.id.recycler_nested);
            tacticButton = view.findViewById(R.id.btn_tactic);
            // Roll-up and toggleInfo both go through infoLayout.performClick, so they run the same
            // SymptomClickListener toggle as tapping the title area.
            rollUpButton.setOnClickListener(this::onRollUpClick);
        }


        private void onRollUpClick(View view) {
            infoLayout.performClick();
        }

        public void toggleInfo() {
            infoLayout.performClick();
        }
    }

    public SymptomAdapter(Context context,
                   List<SmpDiagnos> diagnoses,
                   ItemClickListener<SmpDiagnos> itemClickListener) {
        this.context = context;
        this.diagnoses = diagnoses;
        this.itemClickListener = itemClickListener;
    }

    private void bindTactic (SymptomViewHolder holder, SmpDiagnos diagnos, int position) {
        // Unlike the nested adapter, the button here depends only on hasTactic, not on whether
        // anything is open.
        if (diagnos.hasTactic()) {
            holder.tacticButton.setVisibility(View.VISIBLE);
            holder.tacticButton.setOnClickListener(v -> onTacticClicked(diagnos, position, v));
        }
        else {
            holder.tacticButton.setVisibility(View.GONE);
        }
    }

    private void onTacticClicked(SmpDiagnos diagnos, int pos, View v) {
        if (itemClickListener != null)
            itemClickListener.onItemClick(diagnos, pos);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_smp_details_symptom, parent, false);
        return new SymptomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SymptomViewHolder symptomHolder = (SymptomViewHolder) holder;
        SmpDiagnos dgn = diagnoses.get(position);


        String textTitle = dgn.title.replaceFirst("^-\\s", "");
        String upperTitle = Character.toUpperCase(textTitle.charAt(0)) + textTitle.substring(1);

        symptomHolder.title.setText(upperTitle);

        // This is read before the holder is reset below, because the holder being bound may be
        // expandedHolder itself and the reset would hide that state.
        boolean topExpanded = expandedHolder != null && expandedHolder.descriptionLayout.getVisibility() == View.VISIBLE;
        // Holders are recycled, so the collapsed state is restored on every bind.
        symptomHolder.descriptionLayout.setVisibility(View.GONE);
        symptomHolder.arrowIcon.setImageResource(R.drawable.ic_expand_more_gr);
        SymptomClickListener clickListener = new SymptomClickListener(symptomHolder);
        clickListener.unhighlightSelected();

        // An empty algorithm hides its view; otherwise the view is shown again, since the holder
        // may come from a row that hid it.
        if (dgn.algorithm.isEmpty()) {
            symptomHolder.algorithmView.setVisibility(View.GONE);
        } else {
            symptomHolder.algorithmView.setVisibility(View.VISIBLE);
            symptomHolder.algorithmView.setHtml(dgn.algorithm);
        }

        // With no subDiagnoses the recycler is only hidden, so it keeps any adapter from an
        // earlier bind.
        if (dgn.subDiagnoses.isEmpty()) {
            symptomHolder.nestedRecycler.setVisibility(View.GONE);
        } else {
            // A new layout manager and NestedSymptomAdapter are made on each bind, and they share
            // itemClickListener so nested tactic taps reach the same listener.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setAutoMeasureEnabled(true);
            symptomHolder.nestedRecycler.setLayoutManager(layoutManager);
            symptomHolder.nestedRecycler.setAdapter(new NestedSymptomAdapter (dgn.subDiagnoses, itemClickListener));
            symptomHolder.nestedRecycler.setVisibility(View.VISIBLE);
        }

        symptomHolder.infoLayout.setOnClickListener(clickListener);
        bindTactic (symptomHolder, dgn, position);

        // Binding index 0 reopens the row if the previous top holder was open, then makes this
        // holder the new expandedHolder.
        if (position == 0) {
            if (topExpanded) {
                symptomHolder.infoLayout.performClick();
            }
            expandedHolder = symptomHolder;
        }


    }

    @Override
    public int getItemCount() {
        return diagnoses.size();
    }

    private class SymptomClickListener implements View.OnClickListener {

        private SymptomViewHolder holder;

        SymptomClickListener(SymptomViewHolder holder) {
            this.holder = holder;
        }

        private void collapse() {
            holder.descriptionLayout.animate()
                    .translationY(0)
                    .alpha(0.0f)
                    .setDuration(150)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Visibility changes only when the fade ends, so the area stays laid
                            // out while it fades.
                            holder.descriptionLayout.setVisibility(View.GONE);
                        }
                    });

            holder.arrowIcon.setImageResource(R.drawable.ic_expand_more_gr);


        }

        private void expand() {
            holder.descriptionLayout.setVisibility(View.VISIBLE);
            // Starting at alpha 0 keeps the fade-in from jumping if a collapse was cut short.
            holder.descriptionLayout.setAlpha(0.0f);
            holder.descriptionLayout.animate()
                    .translationY(0)
                    .alpha(1.0f)
                    .setDuration(150)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // This listener replaces the collapse listener on the view's animator,
                            // which would otherwise set the area GONE when the fade-in ends.
                            super.onAnimationEnd(animation);
                        }
                    });

            holder.arrowIcon.setImageResource(R.drawable.ic_expand_less_gr);

        }

        // Moves the clicked item to the top of the list
        private void moveToTop(int position) {
            // The item is removed and reinserted in the same list the constructor received, so the
            // caller's list is reordered too. For example, [A, B, C, D] with position 2 becomes
            // [C, A, B, D], and notifyItemMoved(2, 0) reports that move.
            diagnoses.add(0, diagnoses.remove(position));
            notifyItemMoved(position, 0);

            if (callback != null)
                callback.onChanged();

        }

        private void highlightSelected() {
            AppUtils.setBackgroundRes(holder.infoLayout, R.color.colorPrimary);
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.white));
        }

        private void unhighlightSelected() {
            AppUtils.setBackgroundRes(holder.infoLayout, R.color.surface_handbook);
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.on_surface_1));
        }

        @Override
        public void onClick(View v) {
            // An open row closes wherever it is; a closed row opens in place only at index 0.
            if (holder.descriptionLayout.getVisibility() == View.VISIBLE) {
                collapse();
                unhighlightSelected();
            } else {
                int position = holder.getAdapterPosition();
                if (position == 0) {
                    expand();
                    highlightSelected();
                } else {
                    // Collapse the item expanded at the top first, then move this one up
                    boolean expanded = expandedHolder.descriptionLayout.getVisibility() == View.GONE;
                    if (!expanded)
                        expandedHolder.infoLayout.performClick();

                    expandedHolder = holder;
                    // This branch does not open the tapped row; it only records it as
                    // expandedHolder and schedules the move with the position read at tap time.
                    new Handler().postDelayed(() -> moveToTop(position), expanded
                                    ? 0
                                    : 200);
                }
            }
        }
    }

}
