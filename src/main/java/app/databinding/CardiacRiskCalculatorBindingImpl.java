/*
 * Connects a calculator layout of two CalculatorSpinner inputs, one CalculatorInputView and six
 * CheckBoxes to the fields of HubeiCovidIndexBinding. mapBindings fills a ten-slot array from the
 * ids registered in the static block. The private constructor casts each slot to its widget type
 * and passes it up, while the root LinearLayout in slot 0 stays in a private field. No variables
 * are bound, so executeBindings only clears the dirty flag that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorSpinner;

public class CardiacRiskCalculatorBindingImpl extends HubeiCovidIndexBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    // Информация о привязках View
    static {
        sIncludes = null;

        // Slots follow the order of the ids here: cs_gender is slot 1 and cb_critical_state is
        // slot 9, the highest, which is why mapBindings is given 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cs_gender, 1);
        sViewsWithIds.put(R.id.civ_age, 2);
        sViewsWithIds.put(R.id.cs_occupation, 3);
        sViewsWithIds.put(R.id.cb_hypertension, 4);
        sViewsWithIds.put(R.id.cb_diabetes, 5);
        sViewsWithIds.put(R.id.cb_cardiovascular_disease, 6);
        sViewsWithIds.put(R.id.cb_chronic_respiratory_disease, 7);
        sViewsWithIds.put(R.id.cb_cancer, 8);
        sViewsWithIds.put(R.id.cb_critical_state, 9);
    }
    // Поля вьюшек
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public CardiacRiskCalculatorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CardiacRiskCalculatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order rather than slot order, so the first
        // view passed is slot 8, the cb_cancer CheckBox; a cast throws ClassCastException if the
        // view with that id has a different type.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[8]
            , (CheckBox) bindings[6]
            , (CheckBox) bindings[7]
            , (CheckBox) bindings[9]
            , (CheckBox) bindings[5]
            , (CheckBox) bindings[4]
            , (CalculatorInputView) bindings[2]
            , (CalculatorSpinner) bindings[1]
            , (CalculatorSpinner) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs after the flag is set and outside the lock, so the scheduled pass finds the flag
        // already dirty.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
