/*
 * Binds ListItem2 entries to rows with a title and a checkbox, setting the title as HTML or as
 * plain text depending on the item. A single OnCheckedChangeListener, passed to the constructor,
 * is shared by all rows. The checkbox tag holds the bound position so that listener can tell which
 * row changed.
 */
package ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import base.BaseHolderAdapter;
import base.BaseViewHolder;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import items.ListItem2;

import ru.torlenia.R;

import app.core.ViewUtils;

public class CheckboxAdapter<T> extends BaseHolderAdapter<CheckboxAdapter.CheckboxViewHolder, ListItem2<T>> {

    private CompoundButton.OnCheckedChangeListener checkedListener;

    public CheckboxAdapter(CompoundButton.OnCheckedChangeListener checkedListener) {
        this.checkedListener = checkedListener;
    }


    @Override
    public void onBindViewHolder(CheckboxViewHolder holder, int position) {
        ListItem2<T> data = items.get(position);

        if (data.isHtml()) {
            ViewUtils.setHtmlText(holder.titleView, data.getTitle());
        } else {
            holder.titleView.setText(data.getTitle());
        }

        // Detaching the listener before setChecked keeps a recycled row's restored state from
        // reaching the shared listener as if the user had toggled it. The listener is reattached
        // right after.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(data.isChecked());
        holder.checkBox.setOnCheckedChangeListener(checkedListener);
        holder.checkBox.setTag(position);
    }

    @Override
    public CheckboxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.list_item_selectable_checkbox_left, parent);
        return new CheckboxViewHolder(view);
    }


    static class CheckboxViewHolder extends BaseViewHolder {

        private HtmlTextView titleView = findView(R.id.tv_title);
        private CompoundButton checkBox = findView(R.id.compound_button);

        public CheckboxViewHolder(View itemView) {
            super(itemView);
        }
    }
}
