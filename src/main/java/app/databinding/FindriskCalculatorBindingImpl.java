/*
 * Concrete binding for the calc_findrisc layout. The public constructor has mapBindings place the
 * LinearLayout root in slot 0 and each spinner, found by its view id, in slots 1 to 8. The private
 * constructor casts these into the superclass fields. It holds no variables, so executeBindings
 * only clears the dirty flag set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorSpinner;

public class FindriskCalculatorBindingImpl extends FindriskCalculatorBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdsByKey;
    static {
        // Maps each spinner id to its slot; the constructor then reorders the slots into the
        // superclass parameter list.
        viewIdsByKey = new SparseIntArray();
        viewIdsByKey.put(R.id.cs_age, 1);
        viewIdsByKey.put(R.id.cs_bmi, 2);
        viewIdsByKey.put(R.id.cs_waist_circumference, 3);
        viewIdsByKey.put(R.id.cs_vegitables_and_fruits_consumption, 4);
        viewIdsByKey.put(R.id.cs_physical_activity, 5);
        viewIdsByKey.put(R.id.cs_blood_pressure_drugs_intake, 6);
        viewIdsByKey.put(R.id.cs_glucose_higher_than_norm, 7);
        viewIdsByKey.put(R.id.cs_diabetes_in_relatives, 8);
    }

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;
    private FindriskCalculatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Example: bindings[6] holds R.id.cs_blood_pressure_drugs_intake and goes to
        // bloodPressureDrugsSpinner, the second parameter. Swapping indices here would bind the
        // wrong spinner without any cast error, because all eight share one type.
        super(bindingComponent, view, 0, (CalculatorSpinner) bindings[1], (CalculatorSpinner) bindings[6], (CalculatorSpinner) bindings[2], (CalculatorSpinner) bindings[8], (CalculatorSpinner) bindings[7], (CalculatorSpinner) bindings[5], (CalculatorSpinner) bindings[4], (CalculatorSpinner) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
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

    public FindriskCalculatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includedLayouts, viewIdsByKey));
    }

}
