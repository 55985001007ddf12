/*
 * Shows a standard's general attributes as a list of "label: value" lines, one per field, with
 * each label and its colon in a medium text style. onActivityCreated builds the styled lines in a
 * fixed order and wraps them in a small RecyclerView adapter whose rows are single TextViews. It
 * then hands that adapter to addDecoration. The standard, header and footer travel through the
 * fragment arguments.
 */
package fmes.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.fmes.FmesStandard;

import app.adapters.BaseRecyclerAdapter;

public class GeneralInfoFragment extends FmesBaseFragment {

    /**
     * Uses the "standard", "header" and "footer" keys, the same argument keys as the other
     * fragments built on FmesBaseFragment in this package.
     */
    public static GeneralInfoFragment newInstance(FmesStandard standard, CharSequence header,
                                                  CharSequence footer) {
        Bundle args = new Bundle();
        args.putParcelable("standard", standard);
        args.putCharSequence("header", header);
        args.putCharSequence("footer", footer);
        GeneralInfoFragment f = new GeneralInfoFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order of the adds below is the order of the rows on screen.
        List<CharSequence> texts = new ArrayList<>();
        texts.add(buildLabeledText("Нормативный акт", standard.orderName));
        texts.add(buildLabeledText("Категория возрастная", standard.ageCategory));
        texts.add(buildLabeledText("Пол", standard.sex));
        texts.add(buildLabeledText("Фаза", standard.phase));
        texts.add(buildLabeledText("Стадия", standard.stage));
        texts.add(buildLabeledText("Осложнения", standard.complications));
        texts.add(buildLabeledText("Вид медицинской помощи", standard.careType));
        texts.add(buildLabeledText("Условия оказания медицинской помощи", standard.careConditions));
        texts.add(buildLabeledText("Форма оказания медицинской помощи", standard.careForm));
        // The average time is turned into text with String.valueOf, so a value of 10 shows as
        // "…(количество дней): 10".
        texts.add(buildLabeledText("Средний сроки лечения (количество дней)", String.valueOf(standard.avgTime)));
        GeneralInfoAdapter adapter = new GeneralInfoAdapter(getContext(), texts);
        addDecoration(adapter);
    }

    // Styles the label together with the following colon
    private CharSequence buildLabeledText(CharSequence label, CharSequence title) {
        // Example: the label "Пол" has length 3, so the span covers indices 0 to 4, which is the
        // label plus its colon. The space and the value after it keep the default style.
        SpannableString text = new SpannableString(label + ": "+title);
        TextAppearanceSpan span = new TextAppearanceSpan(getContext(), R.style.text_roboto_medium_14_primary);
        text.setSpan(span, 0, label.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * The whole item view is used as the TextView, so the row layout must have a TextView as its
     * root or the cast fails.
     */
    private static class GeneralInfoViewHolder extends RecyclerView.ViewHolder {

        TextView text;

        GeneralInfoViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView;
        }
    }

    /**
     * Adapter over a copy of the text list widened to List<Object>. Every item is a CharSequence,
     * so each row is a data row, and the extra-view and swipe hooks do nothing.
     */
    private class GeneralInfoAdapter extends BaseRecyclerAdapter {

        GeneralInfoAdapter(Context context, List<CharSequence> texts) {
            super(context, new ArrayList<Object>(texts), null, null);
        }

        private void bindItem(GeneralInfoViewHolder holder, int position) {
            CharSequence text = (CharSequence) items.get(position);
            holder.text.setText(text);
        }

        /**
         * No extra holder is made because the list holds only text.
         */
        @Override
        protected RecyclerView.ViewHolder onCreateExtraViewHolder(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public void onItemSwiped(int position, RecyclerView recyclerView) {

        }

        @Override
        protected void onBindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public boolean isDataItem(int position) {
            return getItem(position) instanceof CharSequence;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated with the parent for its layout params but not attached, as
            // RecyclerView requires.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fmes_general_info_item, parent, false);
            return new GeneralInfoViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((GeneralInfoViewHolder) holder, position);
        }
    }
}
