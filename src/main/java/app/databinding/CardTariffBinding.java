/*
 * Binds the tariff card screen. The public constructor walks the inflated view tree with
 * ViewDataBinding.mapBindings, using sViewIdMap to put each view with a known ID into a 49-slot
 * array, and the private constructor casts those slots into the typed fields of ElsMainBinding. No
 * variables or observable fields are bound, so the binding cycle only moves dirtyFlags between
 * nonzero (pending) and 0 (done). invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.R;
import ru.torlenia.views.PriceTextView;
import ru.torlenia.views.RequestErrorView;
import ru.torlenia.views.ShadowPreloader;
import ru.torlenia.views.TextInputLayoutExtended;

public class CardTariffBinding extends ElsMainBinding {

    /**
     * There are no included layouts, so mapBindings gets null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the bindings array. Slot 0 is not listed because it is read
     * below as the root ConstraintLayout, and the highest slot here, 48, is why the array size is
     * 49.
     */
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    static {
        sViewIdMap.put(R.id.scroll_view, 1);
        sViewIdMap.put(R.id.container_header, 2);
        sViewIdMap.put(R.id.banner, 3);
        sViewIdMap.put(R.id.iv_triangles, 4);
        sViewIdMap.put(R.id.iv_logo, 5);
        sViewIdMap.put(R.id.btn_get_card_online, 6);
        sViewIdMap.put(R.id.imageView, 7);
        sViewIdMap.put(R.id.textView2, 8);
        sViewIdMap.put(R.id.textView, 9);
        sViewIdMap.put(R.id.imageView2, 10);
        sViewIdMap.put(R.id.textView4, 11);
        sViewIdMap.put(R.id.textView3, 12);
        sViewIdMap.put(R.id.imageView3, 13);
        sViewIdMap.put(R.id.textView6, 14);
        sViewIdMap.put(R.id.textView5, 15);
        sViewIdMap.put(R.id.imageView4, 16);
        sViewIdMap.put(R.id.textView8, 17);
        sViewIdMap.put(R.id.textView7, 18);
        sViewIdMap.put(R.id.container_calculator, 19);
        sViewIdMap.put(R.id.container_calculator_inner, 20);
        sViewIdMap.put(R.id.group_container_calculator_inner_hide_content, 21);
        sViewIdMap.put(R.id.tv_title_select_tariff, 22);
        sViewIdMap.put(R.id.tv_subtitle_select_tariff, 23);
        sViewIdMap.put(R.id.tv_title_service_period, 24);
        sViewIdMap.put(R.id.rv_tariffs, 25);
        sViewIdMap.put(R.id.separator, 26);
        sViewIdMap.put(R.id.tv_title_card_features, 27);
        sViewIdMap.put(R.id.rv_services, 28);
        sViewIdMap.put(R.id.separator2, 29);
        sViewIdMap.put(R.id.til_promo_code, 30);
        sViewIdMap.put(R.id.et_promo_code, 31);
        sViewIdMap.put(R.id.btn_promo_code_action, 32);
        sViewIdMap.put(R.id.group_promo_code_discount, 33);
        sViewIdMap.put(R.id.tv_promo_code_discount_title, 34);
        sViewIdMap.put(R.id.tv_promo_code_discount_price, 35);
        sViewIdMap.put(R.id.separator4, 36);
        sViewIdMap.put(R.id.tv_card_cost, 37);
        sViewIdMap.put(R.id.tv_total_price, 38);
        sViewIdMap.put(R.id.request_error_view, 39);
        sViewIdMap.put(R.id.btn_get_card, 40);
        sViewIdMap.put(R.id.tv_title_documents, 41);
        sViewIdMap.put(R.id.tv_title_useful_info, 42);
        sViewIdMap.put(R.id.btn_download_agreement, 43);
        sViewIdMap.put(R.id.textView21, 44);
        sViewIdMap.put(R.id.textView18, 45);
        sViewIdMap.put(R.id.btn_faq, 46);
        sViewIdMap.put(R.id.separator3, 47);
        sViewIdMap.put(R.id.shadow_preloader, 48);
    }

    // views
    private final ConstraintLayout rootLayout;

    /**
     * The value starts at -1, so the binding already counts as pending before the constructor's
     * invalidateAll runs. Any nonzero value means pending.
     */
    private long dirtyFlags = -1L;

    /**
     * Takes the array that mapBindings filled. Each argument is cast from a fixed slot, so the
     * order must follow the parent constructor's parameter list and the slot numbers must match
     * sViewIdMap. Otherwise the cast throws ClassCastException, or a view lands in the wrong field
     * when the types agree. A local field count of 0 means no observable is tracked.
     */
    private CardTariffBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[43]
                , (FrameLayout) bindings[46]
                , (Button) bindings[40]
                , (Button) bindings[6]
                , (Button) bindings[32]
                , (FrameLayout) bindings[19]
                , (ConstraintLayout) bindings[20]
                , (ConstraintLayout) bindings[2]
                , (EditText) bindings[31]
                , (Group) bindings[21]
                , (Group) bindings[33]
                , (ImageView) bindings[7]
                , (ImageView) bindings[10]
                , (ImageView) bindings[13]
                , (ImageView) bindings[16]
                , (ImageView) bindings[5]
                , (ImageView) bindings[4]
                , (RequestErrorView) bindings[39]
                , (RecyclerView) bindings[28]
                , (RecyclerView) bindings[25]
                , (ScrollView) bindings[1]
                , (View) bindings[26]
                , (View) bindings[29]
                , (View) bindings[47]
                , (View) bindings[36]
                , (ShadowPreloader) bindings[48]
                , (TextView) bindings[9]
                , (TextView) bindings[45]
                , (TextView) bindings[8]
                , (TextView) bindings[44]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (TextView) bindings[18]
                , (TextView) bindings[17]
                , (TextInputLayoutExtended) bindings[30]
                , (TextView) bindings[37]
                , (PriceTextView) bindings[35]
                , (TextView) bindings[34]
                , (TextView) bindings[23]
                , (TextView) bindings[27]
                , (TextView) bindings[41]
                , (TextView) bindings[22]
                , (TextView) bindings[24]
                , (TextView) bindings[42]
                , (PriceTextView) bindings[38]

        );
        // Slot 0 is the root. Clearing its tag removes the layout tag that mapBindings used to
        // recognise it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Attaches this binding to the root view so that DataBindingUtil.getBinding(root) can
        // return it later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass through
        // requestRebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No view takes a bound value, so a pass only clears the flag. The lock is the same one
        // used in invalidateAll and hasPendingBindings, so reads and writes of dirtyFlags never
        // interleave across threads.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings pass, and again after
        // each invalidateAll.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is written under the lock, but requestRebind is called after the block so
            // scheduling does not happen while this object's monitor is held.
            this.dirtyFlags = 1;

        }
        requestRebind();
    }

    /**
     * This is the entry point used when the layout is inflated. 49 is the slot count, one more
     * than the highest index in sViewIdMap.
     */
    public CardTariffBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 49, sIncludes, sViewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted. Returning false tells the caller that variableId is not known
        // to this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable is registered, so no change is ever
        // reported.
        return false;
    }
}
