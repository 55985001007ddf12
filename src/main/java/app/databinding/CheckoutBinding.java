/*
 * Binds the checkout screen. The public constructor walks the inflated tree once to fill a 32-slot
 * array with the root layout and 31 id-mapped views. It passes those 31 views in the order the
 * parent constructor declares, keeps the root itself and schedules a first pass. There are no
 * variables or observed fields, so the dirty flag only records that a pass was requested, and
 * executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class CheckoutBinding extends ContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each view id maps to a fixed slot from 1 to 31. A layout change that adds, removes or
     * renumbers ids must keep these slots, the array size and the indexes in the private
     * constructor in step.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.container_banner, 3);
        sViewsWithIds.put(R.id.iv_triangles, 4);
        sViewsWithIds.put(R.id.iv_logo, 5);
        sViewsWithIds.put(R.id.rv_selected_options, 6);
        sViewsWithIds.put(R.id.group_promo_code_discount, 7);
        sViewsWithIds.put(R.id.tv_promo_code_discount_title, 8);
        sViewsWithIds.put(R.id.tv_promo_code_discount_price, 9);
        sViewsWithIds.put(R.id.separator_promo_bottom, 10);
        sViewsWithIds.put(R.id.tv_title_total, 11);
        sViewsWithIds.put(R.id.tv_total, 12);
        sViewsWithIds.put(R.id.tv_subscribe, 13);
        sViewsWithIds.put(R.id.til_last_name, 14);
        sViewsWithIds.put(R.id.til_first_name, 15);
        sViewsWithIds.put(R.id.til_patronymic, 16);
        sViewsWithIds.put(R.id.til_email, 17);
        sViewsWithIds.put(R.id.til_phone, 18);
        sViewsWithIds.put(R.id.btn_phone_action, 19);
        sViewsWithIds.put(R.id.separator_phone_bottom, 20);
        sViewsWithIds.put(R.id.rv_selected_options_bottom, 21);
        sViewsWithIds.put(R.id.group_bottom_promo_code_discount, 22);
        sViewsWithIds.put(R.id.tv_bottom_promo_code_discount_title, 23);
        sViewsWithIds.put(R.id.tv_bottom_promo_code_discount_price, 24);
        sViewsWithIds.put(R.id.view3, 25);
        sViewsWithIds.put(R.id.tv_title_payment_total, 26);
        sViewsWithIds.put(R.id.tv_bottom_sum, 27);
        sViewsWithIds.put(R.id.cb_terms, 28);
        sViewsWithIds.put(R.id.tv_check_box_terms_title, 29);
        sViewsWithIds.put(R.id.btn_pay, 30);
        sViewsWithIds.put(R.id.shadow_preloader, 31);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout6;

    /**
     * -1L sets every bit, so the binding reports a pending bind from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public CheckoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 32 = slot 0 for the root plus the 31 id-mapped slots above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private CheckoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: the first, bindings[30],
        // is the view with id btn_pay, the second, bindings[19], is btn_phone_action, and the
        // last, bindings[25], is view3. Each cast must match the view's type in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[19]
            , (android.widget.CheckBox) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.ScrollView) bindings[2]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[10]
            , (ru.torlenia.views.ShadowPreloader) bindings[31]
            , (ru.torlenia.views.TextInputLayoutExtended) bindings[17]
            , (ru.torlenia.views.TextInputLayoutExtended) bindings[15]
            , (ru.torlenia.views.TextInputLayoutExtended) bindings[14]
            , (ru.torlenia.views.TextInputLayoutExtended) bindings[16]
            , (ru.torlenia.views.TextInputLayoutExtended) bindings[18]
            , (android.view.View) bindings[1]
            , (ru.torlenia.views.PriceTextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (ru.torlenia.views.PriceTextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (ru.torlenia.views.PriceTextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[11]
            , (ru.torlenia.views.PriceTextView) bindings[12]
            , (android.view.View) bindings[25]
            );
        this.rootLayout6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the mapping step read from the root; setRootTag then links the root view
        // back to this binding.
        this.rootLayout6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings for later rather than binding immediately, so
        // repeated invalidation before that pass still leads to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected and false tells the caller it
        // was not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }
}
