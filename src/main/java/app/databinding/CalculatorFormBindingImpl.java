/*
 * Binds a calculator form: a LinearLayout root with six CalculatorInputView fields and one check
 * box. The public constructor has mapBindings fill an eight-slot array from sViewsWithIds, and the
 * private constructor casts the slots into the base class's constructor. The root is slot 0 and is
 * stored by the base class as rootLayout. One dirty flag is the only binding state: invalidateAll
 * sets it and requests a rebind, and executeBindings just clears it.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.torlenia.R;

public class CalculatorFormBindingImpl extends CalculatorFormBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 1 to 7 must stay in step with the casts below. A slot whose id is absent from
        // the layout stays null and would reach the base class as null.
        sViewsWithIds.put(R.id.civ_age, 1);
        sViewsWithIds.put(R.id.civ_bmi, 2);
        sViewsWithIds.put(R.id.cb_ifg, 3);
        sViewsWithIds.put(R.id.civ_ast, 4);
        sViewsWithIds.put(R.id.civ_alt, 5);
        sViewsWithIds.put(R.id.civ_platelet_count, 6);
        sViewsWithIds.put(R.id.civ_albumin, 7);
    }
    // -1 keeps every flag set until the first executeBindings()
    private long mDirtyFlags = -1L;

    public CalculatorFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CalculatorFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. The check box
        // in slot 3 comes first, followed by slots 1, 7, 5, 4, 2, 6, and finally the root from
        // slot 0.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[3]
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[1]
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[7]
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[5]
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[4]
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[2]
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            );
        // rootLayout is set only by the super call above, so it must come after that call.
        // Clearing its tag removes the marker that mapBindings used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after the root tag is set, so the rebind request applies to a fully built
        // binding.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock as its writes, so a concurrent invalidateAll is
            // not missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written, so a rebind only moves hasPendingBindings from true to false.
            mDirtyFlags = 0;
        }
    }
}
