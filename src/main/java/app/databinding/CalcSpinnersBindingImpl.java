/*
 * Binds a layout whose LinearLayout root holds eight CalculatorSpinner views and passes them to
 * the parent's constructor. The static map gives each spinner id a slot from 1 to 8, and
 * mapBindings fills a nine-slot array from the view tree. The private constructor then reorders
 * those slots into the parent's parameter order. With no variables or observed fields, the only
 * state is the dirty flag that invalidateAll sets and executeBindings clears.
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
import ru.torlenia.views.calculator.CalculatorSpinner;

public class CalcSpinnersBindingImpl extends FindriskCalculatorBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots here must agree with the indexes in the private constructor. cs_age is slot 1 and
        // is passed first; cs_blood_pressure_drugs_intake is slot 6 and is passed second.
        sViewsWithIds.put(R.id.cs_age, 1);
        sViewsWithIds.put(R.id.cs_bmi, 2);
        sViewsWithIds.put(R.id.cs_waist_circumference, 3);
        sViewsWithIds.put(R.id.cs_vegitables_and_fruits_consumption, 4);
        sViewsWithIds.put(R.id.cs_physical_activity, 5);
        sViewsWithIds.put(R.id.cs_blood_pressure_drugs_intake, 6);
        sViewsWithIds.put(R.id.cs_glucose_higher_than_norm, 7);
        sViewsWithIds.put(R.id.cs_diabetes_in_relatives, 8);
    }
    // views
    private final LinearLayout mRoot;

    public CalcSpinnersBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight spinner ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CalcSpinnersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is not slot order: slots 1, 6, 2, 8, 7, 5, 4, 3. Changing the map
        // without this list sends spinners to the wrong fields. The 0 declares no observable local
        // fields.
        super(bindingComponent, root, 0
            , (CalculatorSpinner) bindings[1]
            , (CalculatorSpinner) bindings[6]
            , (CalculatorSpinner) bindings[2]
            , (CalculatorSpinner) bindings[8]
            , (CalculatorSpinner) bindings[7]
            , (CalculatorSpinner) bindings[5]
            , (CalculatorSpinner) bindings[4]
            , (CalculatorSpinner) bindings[3]
            );
        // The root LinearLayout sits at slot 0; this cast throws if the layout root has another
        // type.
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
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
    protected void executeBindings() {
        // Only clears the flag, so hasPendingBindings stays false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
