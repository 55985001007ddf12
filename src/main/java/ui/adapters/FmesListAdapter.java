/*
 * Renders a list of Fmes handbook entries in a ListView-style widget, picking the code line and
 * description by the entry's runtime class and highlighting one chosen row. Plain CharSequence
 * entries act as simple headers, several kinds hide the code line, and the others show a code plus
 * multi-line description built by string concatenation. Rows are reused through a holder stored in
 * the view's tag, and setSelectedPosition only changes which row gets the highlighted background
 * on its next getView call.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.core.AppUtils;
import app.core.ViewUtils;

import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.fmes.FmesBloodItem;
import ru.torlenia.models.fmes.FmesCategory;
import ru.torlenia.models.fmes.FmesDietItem;
import ru.torlenia.models.fmes.FmesDrugCategory;
import ru.torlenia.models.fmes.FmesDrugItem;
import ru.torlenia.models.fmes.FmesIcdItem;
import ru.torlenia.models.fmes.FmesImplantItem;
import ru.torlenia.models.fmes.FmesServiceItem;
import ru.torlenia.models.fmes.FmesServiceType;
import ru.torlenia.models.fmes.FmesStandard;

/**
 * Адаптер списков справочника ФМЭС
 */
public class FmesListAdapter<T> extends ArrayAdapter<T> {

    /**
     * -1 means no row is highlighted, since no list position equals it.
     */
    private int selectedPosition = -1;

    public FmesListAdapter(Context context, List<T> items) {
        super(context, R.layout.list_item_icd, items);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IcdViewHolder holder;

        // A recycled view carries its holder in the tag, so view lookups run once per inflated
        // row.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_icd, parent, false);
            holder = new IcdViewHolder();

            holder.nameView = convertView.findViewById(R.id.name);
            holder.descView = convertView.findViewById(R.id.desc);
            holder.arrowView = convertView.findViewById(R.id.icon_arrow);

            convertView.setTag(holder);
        } else {
            holder = (IcdViewHolder) convertView.getTag();
        }

        T item = getItem(position);
        // Reset first because an earlier bind may have hidden the name view on this recycled row;
        // branches that show a code rely on this.
        holder.nameView.setVisibility(View.VISIBLE);

        if (item instanceof FmesCategory) {
            // Группа диагнозов
            FmesCategory group = (FmesCategory) item;

            // может содержать категории с простыми заголовками (не ICD)
            if (group.code == null) {
                // A category without a code is shown as a plain header with only its title.
                holder.nameView.setVisibility(View.GONE);
                holder.descView.setText(group.title);
            } else {
                // Название группы
                int posDot = group.title.indexOf('.');
                // The title is split at its first dot: the part before it plus the code in
                // brackets goes into the name, and the text starting two characters after the dot
                // goes into the description. For title "X. Y" and code "C", posDot is 1, the name
                // becomes "X (C)" and the description "Y".
                holder.nameView.setText(group.title.substring(0, posDot) + " (" + group.code + ")");
                holder.nameView.setVisibility(View.VISIBLE);
                holder.descView.setText(group.title.substring(posDot + 2));
            }
        }

        else if (item instanceof FmesStandard) {
            // Стандарт
            FmesStandard standard  = (FmesStandard) item;
            holder.nameView.setVisibility(View.GONE);
            holder.descView.setText(standard.title);
        }

        else if (item instanceof CharSequence) {
            // может содержать просто заголовок
            holder.nameView.setVisibility(View.GONE);
            // Any CharSequence, such as a String, is shown whole in the description as a header
            // row.
            holder.descView.setText((CharSequence) item);
        }

        else if (item instanceof FmesIcdItem) {
            // Диагноз
            FmesIcdItem icd = (FmesIcdItem) item;
            holder.nameView.setText(icd.code);
            holder.descView.setText(icd.title);
        }

        else if (item instanceof FmesServiceType) {
            // Тип услуги
            FmesServiceType type = (FmesServiceType) item;
            holder.nameView.setVisibility(View.GONE);
            holder.descView.setText(type.title);
        }

        else if (item instanceof FmesServiceItem) {
            // Услуга
            FmesServiceItem child =  (FmesServiceItem) item;
            holder.nameView.setText(child.code);
            // Lines are joined with "\n", so a blank line separates the title from the labelled
            // values here.
            holder.descView.setText(child.title + "\n\n" +
                                             "УПЧП: " + child.frequency +
                                             "; УПКП: " + child.multiplicity);
        }

        else if (item instanceof FmesBloodItem) {
            // Компоненты крови
            FmesBloodItem child = (FmesBloodItem) item;
            holder.nameView.setVisibility(View.GONE);
            holder.descView.setText(child.title + " (" + child.measure + ")\n" +
                                             "\n" +
                                             "УПЧП: " + child.frequency + "\n" +
                                             "ССД: " + child.ssd + "; СКД: " + child.skd);
        }

        else if (item instanceof FmesImplantItem) {
            // Имплантаты
            FmesImplantItem child = (FmesImplantItem) item;
            holder.nameView.setText(String.valueOf(child.code));
            holder.descView.setText(child.title + "\nУПЧП: " + child.frequency +
                                             "\nСреднее количество: " + child.quantity);
        }

        else if (item instanceof FmesDietItem) {
            // Диеты
            FmesDietItem child = (FmesDietItem) item;
            holder.nameView.setVisibility(View.GONE);
            holder.descView.setText(child.title + "\n" +
                                             "УПЧП: " + child.frequency + "\n" +
                                             "Количество: " + child.quantity);
        }

        else if (item instanceof FmesDrugCategory) {
            // Категория препаратов
            FmesDrugCategory child = (FmesDrugCategory) item;
            holder.nameView.setText(child.code);
            // Unlike the other branches, the lines are separated by an HTML "<br>" and the whole
            // string goes through ViewUtils.fromHtml.
            holder.descView.setText(ViewUtils.fromHtml(child.title + "<br>УПЧП: " + child.frequency));
        }

        else if (item instanceof FmesDrugItem) {
            // Препарат
            FmesDrugItem drug = (FmesDrugItem) item;
            // Drug rows put title and measure in the name view and the two labelled values in the
            // description.
            holder.nameView.setText(drug.title + " (" + drug.measure + ")");
            holder.descView.setText("ССД: " + drug.ssd + "; СКД: " + drug.skd);
        }

        // Both branches set a background, so a recycled row never keeps the highlight of another
        // position.
        if (selectedPosition == position) {
            AppUtils.setBackgroundRes(convertView, R.drawable.bg_surface_2_ripple);
        } else {
            AppUtils.setBackgroundRes(convertView, R.drawable.bg_surface_handbook_ripple);
        }

        return convertView;
    }

    private static class IcdViewHolder {

        // Код
        TextView nameView;

        // Описание
        TextView descView;

        // Стрелочка
        View arrowView;
    }

}
