/*
 * Binds four CalculatorInputView fields (civ_age, civ_ast, civ_alt and civ_platelet_count) in a
 * LinearLayout and hands them to Fibrosis4CalculatorBinding. No values are bound, so
 * executeBindings only clears dirtyFlags, while invalidateAll sets it and requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;

public class ScoreInputsBinding extends Fibrosis4CalculatorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    static {
        sViewIdMap.put(R.id.civ_age, 1);
        sViewIdMap.put(R.id.civ_ast, 2);
        sViewIdMap.put(R.id.civ_alt, 3);
        sViewIdMap.put(R.id.civ_platelet_count, 4);
    }

    // views
    private final LinearLayout rootLayout;

    /**
     * The value is -1 until invalidateAll runs in the constructor. Nonzero means a pass is
     * pending.
     */
    private long dirtyFlags = -1L;

    private ScoreInputsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (civ_alt) is passed before slot 2 (civ_ast), following the parent's parameter
        // order. Both are CalculatorInputView, so swapping them would give no cast error and would
        // wire each input to the other's field.
        super(bindingComponent, root, 0
                , (CalculatorInputView) bindings[1]
                , (CalculatorInputView) bindings[3]
                , (CalculatorInputView) bindings[2]
                , (CalculatorInputView) bindings[4]

        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings pass, and again after
            // each invalidateAll.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;

        }
        requestRebind();
    }

    public ScoreInputsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: four inputs plus the root LinearLayout at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
