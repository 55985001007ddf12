/*
 * Shows insurance options as rows of title and price, using a row layout that the caller chooses.
 */
package ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.BaseHolderAdapter;
import base.BaseViewHolder;

import ru.torlenia.R;
import ru.torlenia.viewmodel.InsuranceOptionViewModel;
import ru.torlenia.views.PriceTextView;

public class SelectedInsuranceOptionAdapter extends BaseHolderAdapter<SelectedInsuranceOptionAdapter.InsuranceOptionViewHolder, InsuranceOptionViewModel> {

    private final Context context;
    /**
     * Any layout given here must contain tv_title and a PriceTextView with the id tv_price.
     */
    private final int layoutRes;

    public SelectedInsuranceOptionAdapter(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    @Override
    public void onBindViewHolder(InsuranceOptionViewHolder holder, int position) {

        InsuranceOptionViewModel item = items.get(position);

        holder.getTitleView().setText(item.getTitle());

        // The price view shows the item's discount value.
        holder.getPriceView().setPrice(item.getDiscount());

    }

    @Override
    public InsuranceOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(layoutRes, parent);
        return new InsuranceOptionViewHolder(view);
    }

    public class InsuranceOptionViewHolder extends BaseViewHolder {
        /**
         * These initializers run after the BaseViewHolder constructor returns, so findView can
         * already reach itemView.
         */
        private TextView title = findView(R.id.tv_title);
        private PriceTextView priceView = findView(R.id.tv_price);

        public InsuranceOptionViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getTitleView() {
            return title;
        }

        public PriceTextView getPriceView() {
            return priceView;
        }

    }
}
