/*
 * Lists options as rows of a name and a price, using a row layout chosen by the caller. Rows are
 * display only, with no click handling attached.
 */
package ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.BaseHolderAdapter;
import base.BaseViewHolder;

import ru.torlenia.R;
import ru.torlenia.viewmodel.ElsOptionViewModel;
import ru.torlenia.views.PriceTextView;

public class PriceOptionAdapter extends BaseHolderAdapter<PriceOptionAdapter.OptionViewHolder, ElsOptionViewModel> {
    private final Context context;
    /**
     * Any layout passed here must contain views with ids tv_title and tv_price, which each holder
     * looks up.
     */
    private final int layoutResId;

    public PriceOptionAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        ElsOptionViewModel option = items.get(position);

        holder.titleView.setText(option.getName());
        holder.priceView.setPrice(option.getPrice());
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(inflate(layoutResId, parent));
    }

    public class OptionViewHolder extends BaseViewHolder {
        private TextView titleView = findView(R.id.tv_title);
        private PriceTextView priceView = findView(R.id.tv_price);

        public OptionViewHolder(View containerView) {
            super(containerView);
        }
    }
}
