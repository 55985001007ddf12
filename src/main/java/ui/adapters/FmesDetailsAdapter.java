/*
 * Binds a mixed list of diet, implant, blood component, service and info entries into one shared
 * row layout, choosing what each view shows from the item's runtime class. The base adapter
 * receives a copy of the given list and no extra view holders, so rows come from
 * onCreateViewHolder and are filled by bindItem through onBindViewHolder. Labels in the subtitles
 * are bolded by boldPrefix, and several branches append a second labelled value after "; " in the
 * same view.
 */
package ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.fmes.FmesBloodItem;
import ru.torlenia.models.fmes.FmesDietItem;
import ru.torlenia.models.fmes.FmesImplantItem;
import ru.torlenia.models.fmes.FmesInfoItem;
import ru.torlenia.models.fmes.FmesServiceItem;

/**
 * Адаптер списка услуг, препаратов и т.д. в экране карточки ФМЭС
 */

public class FmesDetailsAdapter extends BaseRecyclerAdapter {

    public FmesDetailsAdapter(Context context, List<?> items) {
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        super(context, new ArrayList<>(items), null, null);
    }


    /**
     * Builds one string of prefix plus text and bolds only the prefix range. For prefix "A: " and
     * text "10" the result is "A: 10" with indices 0, 1 and 2 bold, since prefix.length() is 3. A
     * null text becomes "null" through string concatenation.
     */
    private CharSequence boldPrefix(String prefix, String text) {
        SpannableString spannable = new SpannableString(prefix + text);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Returns null and the matching bind method is empty; rows shown by this adapter are built in
     * onCreateViewHolder.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateExtraViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean isDataItem(int position) {
        // A position counts as a data row whenever the base adapter holds a non-null item there.
        return getItem(position) != null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored: every item kind shares fmes_details_item and differs only in
        // what bindItem writes into it.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fmes_details_item, parent, false);

        return new FmesDetailsViewHolder(convertView);
    }

    @Override
    public void onItemSwiped(int position, RecyclerView recyclerView) {
    }

    private void bindItem(FmesDetailsViewHolder holder, int position) {
        // Rows are dispatched by the item's class; an item matching none of the five classes is
        // not written into the holder.
        Object item = items.get(position);

        if (item instanceof FmesDietItem) {
            // Лечебное питание
            FmesDietItem child = (FmesDietItem) item;
            // Diet rows have no code, so the code view is hidden; the second subtitle is made
            // visible again because service and info rows hide it on shared holders.
            holder.codeView.setVisibility(View.GONE);
            holder.titleView.setText(child.title);

            holder.subtitleView1.setText(boldPrefix("УПЧП: ", child.frequency));
            holder.subtitleView2.setText(boldPrefix("Количество: ", child.quantity));
            holder.subtitleView2.setVisibility(View.VISIBLE);
        }

        else if (item instanceof FmesImplantItem) {
            // Имплантаты
            FmesImplantItem child = (FmesImplantItem) item;
            holder.codeView.setText(String.valueOf(child.code));
            holder.codeView.setVisibility(View.VISIBLE);
            holder.titleView.setText(child.title);

            holder.subtitleView1.setText(boldPrefix("УПЧП: ", child.frequency));
            holder.subtitleView2.setText(boldPrefix("Среднее количество: ", child.quantity));
            holder.subtitleView2.setVisibility(View.VISIBLE);
        }

        else if (item instanceof FmesBloodItem) {
            // Компоненты крови
            FmesBloodItem child = (FmesBloodItem) item;
            holder.codeView.setVisibility(View.GONE);
            holder.titleView.setText(child.title + " (" + child.measure + ")");

            holder.subtitleView1.setText(boldPrefix("УПЧП: ", child.frequency));

            // The second subtitle carries two labelled values: the first through setText, then ";
            // " and the second appended to the same view.
            holder.subtitleView2.setText(boldPrefix("ССД: ", child.ssd));
            holder.subtitleView2.setVisibility(View.VISIBLE);
            holder.subtitleView2.append("; ");
            holder.subtitleView2.append(boldPrefix("СКД: ", child.skd));
        }

        else if (item instanceof FmesServiceItem) {
            // Услуга
            FmesServiceItem child =  (FmesServiceItem) item;
            // Service rows put both labelled values into the first subtitle and hide the second.
            holder.codeView.setText(child.code);
            holder.codeView.setVisibility(View.VISIBLE);
            holder.titleView.setText(child.title);

            holder.subtitleView1.setText(boldPrefix("УПЧП: ", child.frequency));
            holder.subtitleView1.append("; ");
            holder.subtitleView1.append(boldPrefix("УПКП: ", child.multiplicity));

            holder.subtitleView2.setVisibility(View.GONE);
        }

        else if (item instanceof FmesInfoItem) {
            // Each info field is shown only when non-null and its view is hidden otherwise, so a
            // recycled row does not show text left from an earlier item in that view.
            FmesInfoItem infoItem = (FmesInfoItem) item;

            // Код услуги (сокращение)
            if (infoItem.getAbbreviation() != null) {
                holder.codeView.setText(infoItem.getAbbreviation());
                holder.codeView.setVisibility(View.VISIBLE);
            } else {
                holder.codeView.setVisibility(View.GONE);
            }

            // Название услуги
            if (infoItem.getTitle() != null) {
                holder.titleView.setText(infoItem.getTitle());
                // Passing the current typeface keeps its family and only adds the bold style.
                holder.titleView.setTypeface(holder.titleView.getTypeface(), Typeface.BOLD);
                holder.titleView.setVisibility(View.VISIBLE);
            } else {
                holder.titleView.setVisibility(View.GONE);
            }

            // Описание услуги
            if (infoItem.getDescription() != null) {
                holder.subtitleView1.setText(infoItem.getDescription());
                holder.subtitleView1.setVisibility(View.VISIBLE);
            } else {
                holder.subtitleView1.setVisibility(View.GONE);
            }

            holder.subtitleView2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates FmesDetailsViewHolder.
        bindItem((FmesDetailsViewHolder) holder, position);
    }

    private static class FmesDetailsViewHolder extends RecyclerView.ViewHolder {

        // Код
        TextView codeView;

        // Название
        TextView titleView;

        // Подзаголовок
        TextView subtitleView1;
        TextView subtitleView2;

        FmesDetailsViewHolder(View convertView) {
            super (convertView);

            // Код
            codeView = convertView.findViewById(R.id.tv_code);

            // Название
            titleView = convertView.findViewById(R.id.tv_title);

            // Подзаголовок
            subtitleView1 = convertView.findViewById(R.id.tv_subtitle_1);
            subtitleView2 = convertView.findViewById(R.id.tv_subtitle_2);
        }
    }
}
