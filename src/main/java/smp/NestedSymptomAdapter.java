/*
 * Shows a list of SmpDiagnos sub-items as collapsible rows whose title expands to an HTML
 * algorithm and, when the diagnosis has a tactic, a tactic button. Every bind resets the row to
 * collapsed and attaches a fresh NestedClickListener holding that holder and position. That
 * listener toggles the row with a 150 ms fade and swaps the arrow icon and title color. On
 * opening, it routes tactic clicks to itemClickListener with the diagnosis and position.
 */
package smp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import listeners.ItemClickListener;

import org.jetbrains.annotations.NotNull;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import ru.torlenia.R;
import ru.torlenia.models.smp.SmpDiagnos;

public class NestedSymptomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is kept by reference, not copied, so getItemCount and the click handlers see
     * whatever it holds when they run.
     */
    private List<SmpDiagnos> diagnoses;
    private ItemClickListener<SmpDiagnos> itemClickListener;

    public NestedSymptomAdapter(List<SmpDiagnos> diagnoses, ItemClickListener<SmpDiagnos> itemClickListener) {
        this.diagnoses = diagnoses;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Runs in onBindViewHolder after the row has been reset to collapsed. The button shows only
     * when there is a tactic and the algorithm is visible.
     */
    private void bindTactic (NestedViewHolder holder, SmpDiagnos diagnos, int position) {
        // Because onBindViewHolder hides algorithmView just before calling this, the button always
        // ends GONE during a bind; only opening the row shows it.
        if (diagnos.hasTactic() && holder.algorithmView.getVisibility() == View.VISIBLE) {
            holder.tacticButton.setVisibility(View.VISIBLE);
            holder.tacticButton.setOnClickListener(v -> onTacticClicked(diagnos, position, v));
        }
        else {
            holder.tacticButton.setVisibility(View.GONE);
        }
    }

    private void onTacticClicked(SmpDiagnos diagnos, int pos, View v) {
        itemClickListener.onItemClick(diagnos, pos);
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.smp_details_symptom_nested_item,
                        parent, false);

        return new NestedViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return diagnoses.size();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        NestedViewHolder nestedHolder = (NestedViewHolder) holder;
        // The position is fixed into the listener and the tactic lambda here, so both report the
        // index from this bind.
        SmpDiagnos dgn = diagnoses.get(position);
        // Visibility, arrow and title color are reset first because holders are reused and may
        // still be open from another item.
        nestedHolder.algorithmView.setVisibility(View.GONE);
        nestedHolder.arrowIcon.setImageResource(R.drawable.ic_expand_more_gr);
        NestedClickListener clickListener = new NestedClickListener(nestedHolder, position);
        clickListener.unhighlightTitle();
        bindTactic (nestedHolder, dgn, position);

        // A leading "- " is dropped and the first letter is uppercased, so "- fever" becomes
        // "Fever". A title that is empty after stripping makes charAt(0) throw
        // StringIndexOutOfBoundsException.
        String textTitle = dgn.title.replaceFirst("^-\\s", "");
        String upperTitle = Character.toUpperCase(textTitle.charAt(0)) + textTitle.substring(1);

        nestedHolder.title.setText(upperTitle);
        // The HTML is set even while the view is hidden, so opening only has to change visibility.
        nestedHolder.algorithmView.setHtml(dgn.algorithm);
        nestedHolder.infoLayout.setOnClickListener(clickListener);
    }

    static class NestedViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ViewGroup infoLayout;
        ImageView arrowIcon;
        Button tacticButton;
        HtmlTextView algorithmView;

        NestedViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            infoLayout = view.findViewById(R.id.info_layout);
            arrowIcon = view.findViewById(R.id.ic_arrow);
            tacticButton = view.findViewById(R.id.btn_tactic);
            algorithmView = view.findViewById(R.id.tv_algorithm);
        }
    }

    private class NestedClickListener implements View.OnClickListener {

        private int position;
        private NestedViewHolder holder;

        NestedClickListener(NestedViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        /**
         * Reads the diagnosis from the list at click time, using the stored position.
         */
        private void onTacticClick(View view) {
            itemClickListener.onItemClick(diagnoses.get(position), position);
        }

        private void highlightTitle() {
            holder.title.setTextColor(Color.parseColor("#30aec8"));
        }

        private void unhighlightTitle() {
            holder.title.setTextColor(Color.parseColor("#212121"));
        }

        @Override
        public void onClick(View v) {
            // Closing fades alpha to 0 over 150 ms and sets the algorithm and tactic button GONE
            // only when the fade ends, while the arrow and title color change at once.
            if (holder.algorithmView.getVisibility() == View.VISIBLE) {
                holder.algorithmView.animate()
                        .translationY(0)
                        .alpha(0.0f)
                        .setDuration(150)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                holder.algorithmView.setVisibility(View.GONE);
                                holder.tacticButton.setVisibility(View.GONE);
                            }
                        });

                holder.arrowIcon.setImageResource(R.drawable.ic_expand_more_gr);
                unhighlightTitle();

            } else {
                // Opening shows the tactic button when the diagnosis has a tactic and rebinds it to
                // this listener, which replaces the handler set in bindTactic.
                holder.algorithmView.setVisibility(View.VISIBLE);
                if (diagnoses.get(position).hasTactic()) {
                    holder.tacticButton.setVisibility(View.VISIBLE);
                    holder.tacticButton.setOnClickListener(this::onTacticClick);
                }
                // Alpha is reset to 0 before the fade-in, so the animation starts from transparent
                // even if a collapse fade was cut short.
                holder.algorithmView.setAlpha(0.0f);
                holder.algorithmView.animate()
                        .translationY(0)
                        .alpha(1.0f)
                        .setDuration(150)
                        .setListener(new AnimatorListenerAdapter() {
                            // Setting this listener replaces the collapse listener left on the
                            // view's animator, which would otherwise hide the algorithm when this
                            // fade-in ends.
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                            }
                        });

                holder.arrowIcon.setImageResource(R.drawable.ic_expand_less_gr);
                highlightTitle();
            }

        }
    }

}
