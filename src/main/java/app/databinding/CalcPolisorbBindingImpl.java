/*
 * Concrete binding for the two-spinner calculator layout. It maps the inflated views by id into an
 * array once and passes them to the abstract parent, keeping the root ConstraintLayout for itself.
 * Nothing is bound from variables, so the dirty flag is the only state: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class CalcPolisorbBindingImpl extends CalcPolisorbBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so these eight ids take slots 1 to 8 and the array needs 9 entries.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ru.torlenia.R.id.cs_weight, 1);
        sViewsWithIds.put(ru.torlenia.R.id.cs_indication, 2);
        sViewsWithIds.put(ru.torlenia.R.id.iv_can, 3);
        sViewsWithIds.put(ru.torlenia.R.id.v_how_to_background, 4);
        sViewsWithIds.put(ru.torlenia.R.id.tv_about, 5);
        sViewsWithIds.put(ru.torlenia.R.id.iv_how_to, 6);
        sViewsWithIds.put(ru.torlenia.R.id.tv_how_to, 7);
        sViewsWithIds.put(ru.torlenia.R.id.g_how_to_section, 8);
    }
    // views
    private final ConstraintLayout rootLayout;

    public CalcPolisorbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CalcPolisorbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, cs_weight sits in slot 1 but is passed second, into csWeight, while
        // cs_indication in slot 2 is passed first. The Group in slot 8 comes third. No local
        // fields are observed.
        super(bindingComponent, root, 0
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[2]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's tag and registers this binding on the root view.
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
        // No variables exist in this layout, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
