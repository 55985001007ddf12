/*
 * Concrete binding for calc_nss. mapBindings places the root in slot 0, the two checkbox groups in
 * slots 1 and 2 and the two spinners in slots 3 and 4, and the private constructor hands them to
 * the superclass. Because the root is an inherited field, its tag is cleared only after super
 * returns. No variables or observed fields exist, so the dirty flag alone tracks pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.ValuedCheckBoxGroup;
import ru.torlenia.views.calculator.CalculatorSpinner;

public class NssCalculatorBindingImpl extends NssCalculatorBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdsByKey;
    static {
        viewIdsByKey = new SparseIntArray();
        viewIdsByKey.put(R.id.cbg_sign, 1);
        viewIdsByKey.put(R.id.cbg_localization, 2);
        viewIdsByKey.put(R.id.cs_symptoms_appearance_time, 3);
        viewIdsByKey.put(R.id.cs_symptoms_reduction, 4);
    }

    private long dirtyFlags = -1;
    private NssCalculatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 (cbg_localization) is passed before slot 1 (cbg_sign) to match the superclass
        // parameter order localizationGroup, signGroup.
        super(bindingComponent, view, 0, (ValuedCheckBoxGroup) bindings[2], (ValuedCheckBoxGroup) bindings[1], (LinearLayout) bindings[0], (CalculatorSpinner) bindings[3], (CalculatorSpinner) bindings[4]);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variables; returning false tells the caller the id was not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public NssCalculatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Five slots: the root plus the four ids in viewIdsByKey.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewIdsByKey));
    }

}
