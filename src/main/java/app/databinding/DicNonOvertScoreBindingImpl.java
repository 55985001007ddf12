/*
 * Concrete binding for calc_dic_non_overt_score. mapBindings fills an eleven-slot array from the
 * id table, with slot 0 holding the LinearLayout root, and the private constructor casts slots 1
 * to 10 into the ten fields declared by DicNonOvertScoreBinding. After construction it clears the
 * root tag, registers itself as the root's binding and calls invalidateAll, which schedules one
 * rebind. No expressions are bound, so executeBindings only resets the dirty flag, and
 * onFieldChange never reports a change.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.torlenia.R;

public class DicNonOvertScoreBindingImpl extends DicNonOvertScoreBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers follow the layout's view order, while the private constructor reads them
        // back in the parent's parameter order, so an edit here must be matched there.
        viewsWithIds.put(R.id.cb_has_dic_related_diseases, 1);
        viewsWithIds.put(R.id.cb_platelet_count, 2);
        viewsWithIds.put(R.id.cs_platelet_count_change_dynamics, 3);
        viewsWithIds.put(R.id.cb_prothrombin_time_increase, 4);
        viewsWithIds.put(R.id.cs_prothrombin_time_increase_change_dynamics, 5);
        viewsWithIds.put(R.id.cs_fibrin_degradation_products, 6);
        viewsWithIds.put(R.id.cs_fibrin_degradation_products_change_dynamics, 7);
        viewsWithIds.put(R.id.cs_antithrombin, 8);
        viewsWithIds.put(R.id.cs_protein_c, 9);
        viewsWithIds.put(R.id.cs_other_anticoagulants, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * -1 has every bit set, so pending bindings are reported from the start; the invalidateAll
     * call in the constructor narrows the value to 0x1.
     */
    private long dirtyFlags = -1;
    public DicNonOvertScoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 equals the ten mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private DicNonOvertScoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[4]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[8]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[6]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[7]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[10]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[3]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[9]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock as invalidateAll means a concurrent invalidate either lands
        // before the clear or leaves a fresh nonzero value afterwards.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
