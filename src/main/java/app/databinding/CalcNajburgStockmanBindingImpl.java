/*
 * Holds typed references to the four numeric input views of a calculator form, found in one pass
 * over the inflated layout. The public constructor locates the views through sViewsWithIds, and
 * the private one casts them and hands them to the superclass. The rebind methods only set and
 * clear mDirtyFlags, because no variables or observed fields exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;

public class CalcNajburgStockmanBindingImpl extends CalcNajburgStockmanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 follow these puts, and slot 0 is the LinearLayout root, which gives the
        // array size of 5 below.
        sViewsWithIds.put(R.id.civ_body_mass, 1);
        sViewsWithIds.put(R.id.civ_wanted_hemoglobin, 2);
        sViewsWithIds.put(R.id.civ_actual_hemoglobin, 3);
        sViewsWithIds.put(R.id.civ_blood_volume, 4);
    }

    public CalcNajburgStockmanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CalcNajburgStockmanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in a different order than their slots:
        // civ_actual_hemoglobin (slot 3) first, then civ_blood_volume (4), civ_body_mass (1) and
        // civ_wanted_hemoglobin (2). All four share one type, so a wrong index still compiles and
        // silently swaps inputs.
        super(bindingComponent, root, 0
                , (CalculatorInputView) bindings[3]
                , (CalculatorInputView) bindings[4]
                , (CalculatorInputView) bindings[1]
                , (CalculatorInputView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once the view has been found, then setRootTag attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is ever set; requestRebind asks for executeBindings to run.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings hold when writing
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flags is all this does.
            mDirtyFlags = 0x0L;

        }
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
