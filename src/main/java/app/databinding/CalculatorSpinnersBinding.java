/*
 * Binds a layout whose root is a LinearLayout holding nine spinner views, and hands each spinner
 * to the superclass constructor so callers can reach it. The static id table tells mapBindings
 * which slot of a ten-element array each id-bearing view lands in, and the private constructor
 * casts those slots. The layout has no variables and no observed fields, so the only state is a
 * dirty flag. invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ru.torlenia.R;

public class CalculatorSpinnersBinding extends CalcFerrimanGallweyBinding  {

    /**
     * Null because the layout has no include tags for mapBindings to resolve into nested bindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // Dirty flag
    private  long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // numbering runs from 1 to 9, one below the array size of 10 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cs_upper_lip, 1);
        sViewsWithIds.put(R.id.cs_chin, 2);
        sViewsWithIds.put(R.id.cs_back, 3);
        sViewsWithIds.put(R.id.cs_lower_back, 4);
        sViewsWithIds.put(R.id.cs_chest, 5);
        sViewsWithIds.put(R.id.cs_upper_abdomen, 6);
        sViewsWithIds.put(R.id.cs_lower_abdomen, 7);
        sViewsWithIds.put(R.id.cs_shoulders, 8);
        sViewsWithIds.put(R.id.cs_hips, 9);
    }

    public CalculatorSpinnersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root's view tree once and returns the views indexed by the slots in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CalculatorSpinnersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor's parameters, not the slot numbers.
        // For example, the first spinner passed is slot 3, which the table fills with the cs_back
        // view. Each cast throws ClassCastException if the layout holds a different view type at
        // that id.
        super(bindingComponent, root, 0
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[3]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[5]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[2]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[9]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[7]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[4]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[8]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[6]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding-lookup tag now that the view is held in a field.
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so later lookups from the view return this instance.
        setRootTag(root);
        // Starts with a pending rebind, so the first executeBindings pass runs.
        invalidateAll();
    }

    /**
     * There are no expressions to write into views, so the method only zeroes the flag under the
     * lock; that is what lets hasPendingBindings return false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Sets the single full-refresh bit under the same lock the other methods take, then asks the
     * base class to schedule executeBindings.
     */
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

    /**
     * Returns false for every id because the layout declares no variables to accept.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returns false because no observable field was registered; the local field count passed to
     * the base class is 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
