/*
 * Wires the calculator's four spinners into a data binding that has no variables or expressions.
 * The constructor maps the layout's views into five slots, hands slots 1 to 4 to the parent and
 * keeps slot 0, the root. invalidateAll marks the binding dirty and schedules a rebind,
 * executeBindings only clears that mark, and hasPendingBindings reads it under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorSpinner;

/**
 * Binds calc_eckardt: a LinearLayout holding the four spinners of CalcEckardtBinding, with no
 * variables.
 */
public class CalcEckardtBindingImpl extends CalcEckardtBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 come from these ids; slot 0, the root, has no entry, which is why
        // mapBindings is asked for five slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_spinner, 1);
        sViewsWithIds.put(R.id.second_spinner, 2);
        sViewsWithIds.put(R.id.third_spinner, 3);
        sViewsWithIds.put(R.id.fourth_spinner, 4);
    }
    /**
     * -1 sets every bit, so the binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public CalcEckardtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CalcEckardtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CalculatorSpinner) bindings[1]
            , (CalculatorSpinner) bindings[2]
            , (CalculatorSpinner) bindings[3]
            , (CalculatorSpinner) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is nothing observed to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
