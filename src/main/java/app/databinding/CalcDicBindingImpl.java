/*
 * Binds a linear layout of checkboxes and calculator spinners. The public constructor maps the
 * inflated tree into an 11-slot array. The private constructor hands the controls to the
 * superclass and schedules a first pass. A binding pass here does nothing but clear dirtyFlags,
 * and hasPendingBindings reports whether that has happened since the last invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorSpinner;

public class CalcDicBindingImpl extends NonOvertScoreBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        // Each id maps to its slot in the array that mapBindings returns; slot 0 is kept for the
        // root, so ten ids need 11 slots.
        viewsWithIds = new SparseIntArray();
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
    private final LinearLayout rootLayout;
    /**
     * All bits start set, so the binding counts as pending from construction; invalidateAll
     * narrows this to bit 0 and executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    public CalcDicBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private CalcDicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the fourth is slot 8
        // (cs_antithrombin) and the fifth is slot 6 (cs_fibrin_degradation_products).
        super(bindingComponent, root, 0
                , (CheckBox) bindings[1]
                , (CheckBox) bindings[2]
                , (CheckBox) bindings[4]
                , (CalculatorSpinner) bindings[8]
                , (CalculatorSpinner) bindings[6]
                , (CalculatorSpinner) bindings[7]
                , (CalculatorSpinner) bindings[10]
                , (CalculatorSpinner) bindings[3]
                , (CalculatorSpinner) bindings[9]
                , (CalculatorSpinner) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the root carried in the layout; setRootTag then links the root view to
        // this binding.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
