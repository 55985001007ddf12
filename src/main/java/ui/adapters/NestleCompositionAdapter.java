/*
 * Shows each component of a composition as a row with its title and quantity, inflating
 * list_item_nestle_composition through the base adapter's inflate helper.
 */
package ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.BaseHolderAdapter;
import base.BaseViewHolder;

import ru.torlenia.R;
import ru.torlenia.models.NestleComponent;

public class NestleCompositionAdapter extends BaseHolderAdapter<BaseViewHolder, NestleComponent> {

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompositionViewHolder(inflate(R.layout.list_item_nestle_composition, parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseHolder, int position) {
        // The cast holds because onCreateViewHolder only returns CompositionViewHolder.
        CompositionViewHolder holder = (CompositionViewHolder) baseHolder;
        NestleComponent item = items.get(position);

        holder.titleView.setText(item.getTitle());
        holder.valueView.setText(item.getQuantity());
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; its two views are
     * looked up once through BaseViewHolder.findView.
     */
    public class CompositionViewHolder extends BaseViewHolder {

        private TextView titleView;
        private TextView valueView;

        public CompositionViewHolder(View itemView) {
            super(itemView);

            titleView = findView(R.id.tv_title);
            valueView = findView(R.id.tv_value);
        }
    }
}
