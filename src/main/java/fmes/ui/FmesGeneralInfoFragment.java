/*
 * Shows the descriptive fields of one standard as a fixed list of text rows, each a label and a
 * value joined by a colon, with the label styled. onActivityCreated builds the ten rows from the
 * standard held by the base class and hands a plain adapter to addDecoration. The rows never
 * change afterwards, and each binds its prepared text straight into a TextView.
 */
package fmes.ui;

import app.adapters.BaseRecyclerAdapter;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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

public class FmesGeneralInfoFragment extends FmesBaseFragment {

    /**
     * Produces "label: value" and styles the label plus its colon. For "Пол" and "М" the text is
     * "Пол: М" and the span covers characters 0 to 4. A null value is written out as "null" by
     * string concatenation. Uses getContext(), so it must run while the fragment is attached.
     */
    private CharSequence buildLabelSpan(CharSequence label, CharSequence value) {
        SpannableString string = new SpannableString(label + ": " + value);
        string.setSpan(new TextAppearanceSpan(getContext(), R.style.text_roboto_medium_14_primary),
                0, label.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    public static FmesGeneralInfoFragment newInstance(FmesStandard standard, CharSequence header, CharSequence footer) {
        FmesGeneralInfoFragment fragment = new FmesGeneralInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("standard", standard);
        args.putCharSequence("header", header);
        args.putCharSequence("footer", footer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        List<CharSequence> items = new ArrayList<>();
        // The order of the rows here is the order in which they are shown.
        items.add(buildLabelSpan("Нормативный акт", standard.orderName));
        items.add(buildLabelSpan("Категория возрастная", standard.ageCategory));
        items.add(buildLabelSpan("Пол", standard.sex));
        items.add(buildLabelSpan("Фаза", standard.phase));
        items.add(buildLabelSpan("Стадия", standard.stage));
        items.add(buildLabelSpan("Осложнения", standard.complications));
        items.add(buildLabelSpan("Вид медицинской помощи", standard.careType));
        items.add(buildLabelSpan("Условия оказания медицинской помощи", standard.careConditions));
        items.add(buildLabelSpan("Форма оказания медицинской помощи", standard.careForm));
        items.add(buildLabelSpan("Средний сроки лечения (количество дней)", String.valueOf(standard.avgTime)));
        BaseRecyclerAdapter adapter = new GeneralInfoAdapter(getContext(), items);
        addDecoration(adapter);
    }

    private class GeneralInfoAdapter extends BaseRecyclerAdapter {

        GeneralInfoAdapter(Context context, List<CharSequence> items) {
            // The adapter gets its own copy of the rows.
            super(context, new ArrayList<>(items), null, null);
        }

        @Override
        public boolean isDataItem(int position) {
            // Every row built above is a CharSequence, so each counts as a data row.
            return getItem(position) instanceof CharSequence;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.fmes_general_info_item, parent, false);
            return new GeneralInfoViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindText((GeneralInfoViewHolder) holder, position);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateExtraViewHolder(ViewGroup parent, int header_resource_id) {
            return null;
        }

        @Override
        protected void onBindExtraViewHolder(RecyclerView.ViewHolder holder, int header_position) {
        }

        private void bindText(GeneralInfoViewHolder holder, int position) {
            // The CharSequence is set as it is, so the spans built in buildLabelSpan survive.
            CharSequence text = (CharSequence) items.get(position);
            holder.textView.setText(text);
        }

        @Override
        public void onItemSwiped(int position, RecyclerView view) {
        }
    }

    private static class GeneralInfoViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        GeneralInfoViewHolder(View itemView) {
            super(itemView);
            // The root of the item layout must itself be a TextView; the cast fails otherwise.
            textView = (TextView) itemView;
        }
    }
}
