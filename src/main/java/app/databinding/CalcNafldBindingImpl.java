/*
 * Concrete binding for calc_nafld. viewIdMap gives each id-bearing view a slot from 1 to 7,
 * mapBindings fills an eight-element array with the root in slot 0, and the private constructor
 * casts those slots into the parent's fields. Nothing is bound from variables, so the single dirty
 * flag only records whether a bind pass is due: invalidateAll sets it and requests a rebind,
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;

public class CalcNafldBindingImpl extends CalcNafldBinding {
    /**
     * Null because calc_nafld includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Each slot number here must match the index the private constructor reads; cb_ifg in slot
        // 3, for example, is the one cast to CheckBox.
        sparseIntArray.put(R.id.civ_age, 1);
        sparseIntArray.put(R.id.civ_bmi, 2);
        sparseIntArray.put(R.id.cb_ifg, 3);
        sparseIntArray.put(R.id.civ_ast, 4);
        sparseIntArray.put(R.id.civ_alt, 5);
        sparseIntArray.put(R.id.civ_platelet_count, 6);
        sparseIntArray.put(R.id.civ_albumin, 7);
    }

    public CalcNafldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Array size 8 covers the root in slot 0 plus the seven ids mapped above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includedLayouts, viewIdMap));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private CalcNafldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Worked trace: bindings[7] (civ_albumin) is the second input argument and becomes
        // albuminInput; bindings[2] (civ_bmi) is the fifth and becomes bmiInput; bindings[0], the
        // root, becomes rootLayout.
        super(bindingComponent, view, 0, (CheckBox) bindings[3], (CalculatorInputView) bindings[1], (CalculatorInputView) bindings[7], (CalculatorInputView) bindings[5], (CalculatorInputView) bindings[4], (CalculatorInputView) bindings[2], (CalculatorInputView) bindings[6], (LinearLayout) bindings[0]);
        // All bits dirty until invalidateAll below replaces the value with 1.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // Marks the root view as owned by this binding so it can be looked up from the view
        // afterwards.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
