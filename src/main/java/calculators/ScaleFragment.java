/*
 * Base for single-choice scale calculators. Subclasses supply the headers, row texts, score labels
 * and optional descriptions, and this class lays them out as a RecyclerView list with one row per
 * score label. createFooterView also empties the parent container and hides the base result
 * layout. When the calculate button is visible, tapping a row records its position as the result
 * value and clicks that button. Saving is turned off.
 */
package calculators;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hyphenation.HyphenationLanguage;
import hyphenation.WordHyphenator;

import ru.torlenia.R;

public abstract class ScaleFragment extends BaseCalculatorFragment {

    //переносы длинных слов
    static String hyphenate(final String word) {
        return hyphenateWords(word);
    }

    // слоги соединяются мягкими переносами
    private static String hyphenateWords(final String paragraph) {
        // The hyphenator's string form has '[' and ']' removed and each ", " replaced by a soft
        // hyphen (U+00AD), which only shows where a line actually breaks.
        return WordHyphenator.forLanguage(HyphenationLanguage.RU).hyphenate(paragraph).toString().replace("[", "").replace("]", "").replace(", ", "\u00AD");
    }

    @Override
    public boolean isSaveEnabled() {
        // Scale fragments opt out of saving.
        return false;
    }

    protected abstract String getScoreHeader();

    protected abstract String[] getSymptomHeaders();

    protected abstract String[][] getSymptomTexts();

    protected abstract String[] getScoreValues();

    /**
     * The default null hides the description column in every row.
     */
    protected String[] getScoreDescriptions() {
        return null;
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View layout = inflater.inflate(R.layout.calc_single_choice_scale, parent, false);

        layout.findViewById(R.id.header);
        TextView headerTextView1 = layout.findViewById(R.id.symptom_header_1);
        TextView headerTextView2 = layout.findViewById(R.id.symptom_header_2);

        String[] headers = getSymptomHeaders();
        // getSymptomHeaders must return at least one entry, and the second header is shown only
        // when there are exactly two.
        setHtmlText(headerTextView1, headers[0]);

        if (headers.length == 2) {
            setHtmlText(headerTextView2, headers[1]);
        } else {
            headerTextView2.setVisibility(View.GONE);
        }

        setHtmlText((TextView) layout.findViewById(R.id.score_header), getScoreHeader());

        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext());
        manager.setAutoMeasureEnabled(true);

        RecyclerView recyclerView = layout.findViewById(R.id.recycler_scale);
        recyclerView.setLayoutManager(manager);
        // With nested scrolling off, the list moves with its enclosing scroll container instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        // The score labels fix the row count, so the first text array and any descriptions need at
        // least that many entries.
        recyclerView.setAdapter(new ScaleAdapter(getContext(), getSymptomTexts(), getScoreValues(), getScoreDescriptions()));

        // The parent's padding and children are removed and the result layout is hidden, so this
        // list stands in for the usual footer and result.
        parent.setPadding(0, 0, 0, 0);
        parent.removeAllViews();
        resultLayout.setVisibility(View.GONE);

        return layout;
    }

    private class ScaleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        final int defaultIndex = -1;
        /**
         * Background color for odd positions.
         */
        final int evenRowColor = Color.parseColor("#f5f5f5"); //светло-серый
        final int selectedRowColor = Color.parseColor("#a3dae6"); //светло-голубой
        /**
         * -1 means no row is selected, so no row is highlighted until a tap.
         */
        int selectedPosition = -1;
        Context context;
        String[][] valueRows;
        String[] labels;
        String[] descriptions;

        ScaleAdapter(final Context context, final String[][] valueRows, final String[] labels, String[] descriptions) {
            this.context = context;
            this.valueRows = valueRows;
            this.labels = labels;
            this.descriptions = descriptions;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final View itemView = LayoutInflater.from(context).inflate(R.layout.scale_item, parent, false);
            return new ScaleViewHolder(itemView);
        }

        private void onItemClick(ScaleViewHolder viewHolder, View v) {
            // The row position becomes the result value, so tapping the third row sets 2 whatever
            // its label says; the full rebind moves the highlight.
            selectedPosition = viewHolder.getAdapterPosition();
            notifyDataSetChanged();
            setResultValue(selectedPosition);
            // performClick runs the base calculate flow as if the user had pressed the button.
            calculateButton.performClick();
        }

        @Override
        public int getItemCount() {
            return labels.length;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final ScaleViewHolder viewHolder = (ScaleViewHolder) holder;
            setHtmlText(viewHolder.symptomText, valueRows[0][position]);
            // The detail line appears only when a second text array exists and its entry for this
            // row is non-empty.
            if (valueRows.length == 2 && !valueRows[1][position].isEmpty()) {
                viewHolder.symptomDetailText.setVisibility(View.VISIBLE);
                setHtmlText(viewHolder.symptomDetailText, valueRows[1][position]);
            } else {
                viewHolder.symptomDetailText.setVisibility(View.GONE);
            }
            setHtmlText(viewHolder.scoreText, labels[position]);

            if (descriptions == null) {
                viewHolder.scoreDescriptionText.setVisibility(View.GONE);
            } else {
                viewHolder.scoreDescriptionText.setVisibility(View.VISIBLE);
                setHtmlText(viewHolder.scoreDescriptionText, hyphenate(descriptions[position]));
            }

            // The background is set on every bind because row views are reused for other
            // positions.
            applyRowColor(viewHolder, position);

            // Rows get a click listener only while the calculate button is visible.
            if (isCalculateButtonVisible()) {
                viewHolder.itemView.setOnClickListener((v) -> onItemClick(viewHolder, v));
            }
        }

        private void applyRowColor(ScaleViewHolder viewHolder, int position) {
            // The selection highlight takes precedence over the stripes, with even positions white
            // and odd ones light grey.
            if (position == selectedPosition) {
                viewHolder.itemView.setBackgroundColor(selectedRowColor);
            } else if (position % 2 == 0) {
                viewHolder.itemView.setBackgroundColor(Color.WHITE);
            } else {
                viewHolder.itemView.setBackgroundColor(evenRowColor);
            }
        }
    }

    /**
     * Holds the four text views that are looked up once per inflated row.
     */
    private static class ScaleViewHolder extends RecyclerView.ViewHolder {

        TextView symptomText;
        TextView symptomDetailText;
        TextView scoreText;
        TextView scoreDescriptionText;

        ScaleViewHolder(final View view) {
            super(view);
            symptomText = view.findViewById(R.id.symptom_1);
            symptomDetailText = view.findViewById(R.id.symptom_2);
            scoreText = view.findViewById(R.id.score);
            scoreDescriptionText = view.findViewById(R.id.score_description);
        }
    }
}
