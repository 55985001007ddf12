/*
 * Binds a calculator form in a LinearLayout: six CalculatorSpinner inputs and two CheckBoxes,
 * mapped by ID into slots 1 to 8 and passed in the parent's parameter order to
 * NewsCalculatorBinding. No variables or observed fields exist, so the rebind cycle only sets
 * dirtyFlags nonzero in invalidateAll, clears it in executeBindings and reports it in
 * hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorSpinner;

public class RespiratoryScoresBinding extends NewsCalculatorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    static {
        sViewIdMap.put(R.id.cs_respiratory_rate, 1);
        sViewIdMap.put(R.id.cb_insufflation_needed, 2);
        sViewIdMap.put(R.id.cs_sp_o2, 3);
        sViewIdMap.put(R.id.cs_sp_o2_plus_copd, 4);
        sViewIdMap.put(R.id.cs_systolic_BP, 5);
        sViewIdMap.put(R.id.cs_pulse, 6);
        sViewIdMap.put(R.id.cb_consciousness, 7);
        sViewIdMap.put(R.id.cs_temperature, 8);
    }

    // views
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    private RespiratoryScoresBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot order. Slot 7 (cb_consciousness) goes first,
        // and slot 6 (cs_pulse) comes before slot 1 (cs_respiratory_rate). Reordering the parent's
        // parameters therefore means reordering these casts; two spinners swapped by mistake would
        // still compile and cast without error.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[7]
                , (CheckBox) bindings[2]
                , (CalculatorSpinner) bindings[6]
                , (CalculatorSpinner) bindings[1]
                , (CalculatorSpinner) bindings[3]
                , (CalculatorSpinner) bindings[4]
                , (CalculatorSpinner) bindings[5]
                , (CalculatorSpinner) bindings[8]

        );
        // Slot 0 is the root LinearLayout. It is kept in this class rather than passed to the
        // parent.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Attaches this binding to the root so that DataBindingUtil.getBinding(root) can find it.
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
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass as pending. requestRebind runs outside the lock.
            this.dirtyFlags = 1;

        }
        requestRebind();
    }

    public RespiratoryScoresBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 slots: the eight mapped views plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
