/*
 * Binds a LinearLayout holding four TextView titles, four CalculatorSpinner views and four
 * includes of partial_calc_pasi_symptoms, and passes all twelve to the CalcPasiBinding superclass.
 * The four included bindings are registered as children. invalidateAll, hasPendingBindings and
 * executeBindings each handle this binding's flag word first, then visit the children in the order
 * itemFirst, itemFourth, itemThird, itemSecond.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class PasiSymptomsBinding extends CalcPasiBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Thirteen slots: the container at 0, the four includes at 1 to 4, and eight id-mapped
        // views at 5 to 12.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // All four includes reuse the same layout and sit directly inside view 0; each gets its
        // own binding in slots 1 to 4.
        includes.setIncludes(
            0, new String[] {"partial_calc_pasi_symptoms", "partial_calc_pasi_symptoms", "partial_calc_pasi_symptoms", "partial_calc_pasi_symptoms"}, new int[] {1, 2, 3, 4}, new int[] {ru.torlenia.R.layout.partial_calc_pasi_symptoms, ru.torlenia.R.layout.partial_calc_pasi_symptoms, ru.torlenia.R.layout.partial_calc_pasi_symptoms, ru.torlenia.R.layout.partial_calc_pasi_symptoms});
        viewsWithIds = new android.util.SparseIntArray();
        // Titles and spinners alternate, so each pair takes consecutive slots, for example
        // tv_title_head_neck at 5 and cs_percentage_affected_head_neck at 6.
        viewsWithIds.put(R.id.tv_title_head_neck, 5);
        viewsWithIds.put(R.id.cs_percentage_affected_head_neck, 6);
        viewsWithIds.put(R.id.tv_title_upper_limbs, 7);
        viewsWithIds.put(R.id.cs_percentage_affected_upper_limbs, 8);
        viewsWithIds.put(R.id.tv_title_trunk, 9);
        viewsWithIds.put(R.id.cs_percentage_affected_trunk, 10);
        viewsWithIds.put(R.id.tv_title_lower_limbs, 11);
        viewsWithIds.put(R.id.cs_percentage_affected_lower_limbs, 12);
    }
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout container;

    public PasiSymptomsBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }
    private PasiSymptomsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 4 reserves flag bits 0 to 3, which is why invalidateAll sets 0x10,
        // bit 4. Arguments follow the superclass parameter order, not slot order: spinners come
        // from slots 6, 12, 10 and 8, and includes from 1, 4, 3 and 2. The spinners share one
        // type, so a wrong index here compiles and silently binds the wrong view.
        super(bindingComponent, root, 4
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[6]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[12]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[10]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[8]
            , (CalculatorSpinnersBinding2) bindings[1]
            , (CalculatorSpinnersBinding2) bindings[4]
            , (CalculatorSpinnersBinding2) bindings[3]
            , (CalculatorSpinnersBinding2) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        // All four included bindings are linked to this one before invalidateAll cascades into
        // them.
        setContainedBinding(this.itemFirst);
        setContainedBinding(this.itemSecond);
        setContainedBinding(this.itemThird);
        setContainedBinding(this.itemFourth);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        this.itemFirst.invalidateAll();
        this.itemFourth.invalidateAll();
        this.itemThird.invalidateAll();
        this.itemSecond.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns at the first pending source, so a true result does not say which binding is
            // dirty.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.itemFirst.hasPendingBindings()) {
            return true;
        }
        if (this.itemFourth.hasPendingBindings()) {
            return true;
        }
        if (this.itemThird.hasPendingBindings()) {
            return true;
        }
        if (this.itemSecond.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
        // Runs each child's bindings in turn after this binding's own flags are cleared, in the
        // same order as invalidateAll.
        ViewDataBinding.executeBindingsOn(this.itemFirst);
        ViewDataBinding.executeBindingsOn(this.itemFourth);
        ViewDataBinding.executeBindingsOn(this.itemThird);
        ViewDataBinding.executeBindingsOn(this.itemSecond);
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
