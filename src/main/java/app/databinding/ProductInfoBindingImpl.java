/*
 * Concrete binding for the product information layout. It maps the fifteen identified views and
 * the root into an array once, passes the views to the parent in its parameter order, and keeps
 * the root ConstraintLayout itself. No variables are bound, so a dirty flag is the only state:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * checks it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ProductInfoBindingImpl extends ProductInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so the fifteen ids take slots 1 to 15 and mapBindings is asked for 16
     * entries.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ru.torlenia.R.id.guideline_right, 1);
        sViewsWithIds.put(ru.torlenia.R.id.guideline_left, 2);
        sViewsWithIds.put(ru.torlenia.R.id.guideline_bottom, 3);
        sViewsWithIds.put(ru.torlenia.R.id.ll_header, 4);
        sViewsWithIds.put(ru.torlenia.R.id.btn_last_question, 5);
        sViewsWithIds.put(ru.torlenia.R.id.tv_warning, 6);
        sViewsWithIds.put(ru.torlenia.R.id.tv_header, 7);
        sViewsWithIds.put(ru.torlenia.R.id.tv_product_type, 8);
        sViewsWithIds.put(ru.torlenia.R.id.v_background, 9);
        sViewsWithIds.put(ru.torlenia.R.id.iv_blue_back, 10);
        sViewsWithIds.put(ru.torlenia.R.id.tv_product_name, 11);
        sViewsWithIds.put(ru.torlenia.R.id.tv_product_dosage, 12);
        sViewsWithIds.put(ru.torlenia.R.id.iv_product, 13);
        sViewsWithIds.put(ru.torlenia.R.id.btn_about_product, 14);
        sViewsWithIds.put(ru.torlenia.R.id.tv_additional_warning, 15);
    }
    // views
    private final ConstraintLayout rootLayout;

    public ProductInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ProductInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order, not by number. btn_about_product in slot 14 goes
        // first. The guidelines go bottom (slot 3), left (slot 2), right (slot 1), the reverse of
        // their slot order. tv_additional_warning in slot 15 is ninth.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageButton) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[9]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's tag and registers this binding on the root view, so the binding
        // can be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change is ever handled.
        return false;
    }
}
