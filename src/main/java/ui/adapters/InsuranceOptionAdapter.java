/*
 * Lists insurance options as rows with a checkbox title, a price, a coverage figure and an info
 * button. Binding reads the options from the base adapter's items list. A checkbox tap flips the
 * option's selected flag on the model and then reports the option and its position to the check
 * listener, while the info button only reports to the info listener. The selected flag also
 * decides the price text colour each time a row is bound.
 */
package ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import base.BaseHolderAdapter;
import base.BaseViewHolder;

import listeners.ItemClickListener;

import ru.torlenia.R;
import ru.torlenia.viewmodel.InsuranceOptionViewModel;
import ru.torlenia.views.PriceTextView;

public class InsuranceOptionAdapter
        extends BaseHolderAdapter<InsuranceOptionAdapter.OptionViewHolder, InsuranceOptionViewModel> {
    private final Context context;
    private final ItemClickListener<InsuranceOptionViewModel> onCheckListener;
    private final ItemClickListener<InsuranceOptionViewModel> onInfoListener;

    public InsuranceOptionAdapter(Context context,
                                  ItemClickListener<InsuranceOptionViewModel> onCheckListener,
                                  ItemClickListener<InsuranceOptionViewModel> onInfoListener) {
        this.context = context;
        this.onCheckListener = onCheckListener;
        this.onInfoListener = onInfoListener;
    }

    /**
     * Toggles before notifying, so the listener already sees the new state; for example, an option
     * that was unselected reaches it with isSelected true.
     */
    private void onCheckClick(InsuranceOptionViewModel option, int position, View view) {
        option.setSelected(!option.isSelected());
        onCheckListener.onItemClick(option, position);
    }

    private void onInfoClick(InsuranceOptionViewModel option, int position, View view) {
        onInfoListener.onItemClick(option, position);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        InsuranceOptionViewModel option = items.get(position);

        holder.checkBox.setText(option.getTitle());
        holder.checkBox.setChecked(option.isSelected());
        // The price column shows the option's discount and the coverage column its rate.
        holder.priceView.setPrice(option.getDiscount());
        holder.coverageView.setPrice(option.getRate());

        // Selected rows show their price in the accent colour and others in the regular surface
        // text colour; both branches set it because holders are reused.
        if (option.isSelected()) {
            holder.priceView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        } else {
            holder.priceView.setTextColor(ContextCompat.getColor(context, R.color.on_surface_1));
        }

        // The lambdas capture this bind's option and position, so a tap reports the values from
        // the latest bind of this holder.
        holder.checkBox
                .setOnClickListener(view -> onCheckClick(option, position, view));
        holder.infoButton
                .setOnClickListener(view -> onInfoClick(option, position, view));
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(inflate(R.layout.list_item_insurance_option, parent));
    }

    /**
     * Field initialisers run after super(containerView) returns, so each view is looked up once
     * per holder.
     */
    public class OptionViewHolder extends BaseViewHolder {
        private CheckBox checkBox = findView(R.id.check_box);
        private PriceTextView priceView = findView(R.id.tv_price);
        private PriceTextView coverageView = findView(R.id.tv_coverage);
        private View infoButton = findView(R.id.btn_info);

        public OptionViewHolder(View containerView) {
            super(containerView);
        }
    }
}
