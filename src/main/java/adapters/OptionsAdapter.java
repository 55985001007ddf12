/*
 * Binds each ElsOptionViewModel to a row inflated from the layout resource passed to the
 * constructor. One adapter can therefore serve different row designs, as long as each layout has
 * the title and price views that the holder looks up.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.BaseHolderAdapter;
import base.BaseViewHolder;
import ru.torlenia.R;
import ru.torlenia.viewmodel.ElsOptionViewModel;
import ru.torlenia.views.PriceTextView;

/**
 * The ordered legal-support options with their prices, in the given row layout.
 */
public class OptionsAdapter extends BaseHolderAdapter<OptionsAdapter.OptionViewHolder, ElsOptionViewModel> {

    private final Context context;
    /**
     * Any layout passed here needs a tv_title TextView and a tv_price PriceTextView, because the
     * holder looks up both ids.
     */
    private final int layoutRes;

    public OptionsAdapter(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(inflate(layoutRes, parent));
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        ElsOptionViewModel item = items.get(position);
        holder.titleView.setText(item.getName());
        // The price goes through PriceTextView.setPrice rather than setText, taking the model's
        // price as it is.
        holder.priceView.setPrice(item.getPrice());
    }

    static class OptionViewHolder extends BaseViewHolder {
        private final TextView titleView = findView(R.id.tv_title);
        private final PriceTextView priceView = findView(R.id.tv_price);

        OptionViewHolder(View itemView) {
            super(itemView);
        }
    }
}
