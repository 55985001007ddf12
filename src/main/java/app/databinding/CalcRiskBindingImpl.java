/*
 * Binds a linear layout of four calculator spinners, two numeric input views and an error text
 * view. The public constructor maps the tree into an eight-slot array. The private constructor
 * hands the seven views to the superclass in its own parameter order, then clears the root tag and
 * asks for a first rebind. executeBindings just clears dirtyFlags, and setVariable and
 * onFieldChange return false for every input.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorSpinner;

public class CalcRiskBindingImpl extends CalcScoreBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cs_gender, 1);
        viewsWithIds.put(R.id.cs_lifestyle, 2);
        viewsWithIds.put(R.id.cs_age, 3);
        viewsWithIds.put(R.id.cs_systolic_blood_pressure, 4);
        viewsWithIds.put(R.id.cs_cholesterol, 5);
        viewsWithIds.put(R.id.cs_lpvp_cholesterol, 6);
        viewsWithIds.put(R.id.tv_cholesterol_error, 7);
    }
    // views
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public CalcRiskBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root at 0 and the seven ids at 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private CalcRiskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: the age spinner (slot 3) comes first and the
        // cholesterol input (slot 5) second.
        super(bindingComponent, root, 0
                , (CalculatorSpinner) bindings[3]
                , (CalculatorInputView) bindings[5]
                , (CalculatorSpinner) bindings[1]
                , (CalculatorSpinner) bindings[2]
                , (CalculatorInputView) bindings[6]
                , (CalculatorSpinner) bindings[4]
                , (TextView) bindings[7]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller this binding does not handle the given variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
