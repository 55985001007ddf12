/*
 * Binds a layout with a LinearLayout root, two ValuedCheckBoxGroup views and two CalculatorSpinner
 * views. mapBindings fills a five-slot array from the view tree. Here the root is handed to the
 * parent constructor along with the other views instead of being kept in a private field, and its
 * tag is cleared through the inherited rootLayout. The dirty flag is the only state.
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
import ru.torlenia.views.ValuedCheckBoxGroup;
import ru.torlenia.views.calculator.CalculatorSpinner;

public class CalcSymptomsBindingImpl extends NssCalculatorBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // cbg_sign is slot 1 but is passed second in the constructor; cbg_localization is slot 2
        // and is passed first.
        sViewsWithIds.put(R.id.cbg_sign, 1);
        sViewsWithIds.put(R.id.cbg_localization, 2);
        sViewsWithIds.put(R.id.cs_symptoms_appearance_time, 3);
        sViewsWithIds.put(R.id.cs_symptoms_reduction, 4);
    }

    public CalcSymptomsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CalcSymptomsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slot 2, slot 1, the root at slot 0, slot 3 and slot 4, with no observable local
        // fields.
        super(bindingComponent, root, 0
            , (ValuedCheckBoxGroup) bindings[2]
            , (ValuedCheckBoxGroup) bindings[1]
            , (LinearLayout) bindings[0]
            , (CalculatorSpinner) bindings[3]
            , (CalculatorSpinner) bindings[4]
            );
        // rootLayout is an inherited field, so it is read only after super() has run.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 0x1 and requests a rebind.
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every variableId returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
