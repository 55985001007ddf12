/*
 * Binds a linear layout of four calculator input fields. The public constructor maps the tree into
 * a five-slot array, the root plus four ids. The private constructor passes the inputs to the
 * superclass, clears the root's tag and requests a first pass. executeBindings only clears
 * dirtyFlags, which hasPendingBindings tests and invalidateAll sets back to bit 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;

public class CalcInsulinBindingImpl extends MatsudaIrBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.civ_fasting_insulin, 1);
        viewsWithIds.put(R.id.civ_fasting_glucose, 2);
        viewsWithIds.put(R.id.civ_mean_fasting_insulin, 3);
        viewsWithIds.put(R.id.civ_mean_fasting_glucose, 4);
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * Starting at -1 keeps the binding pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public CalcInsulinBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private CalcInsulinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Inputs go in superclass parameter order: glucose (slot 2) before insulin (slot 1), and
        // mean glucose (slot 4) before mean insulin (slot 3).
        super(bindingComponent, root, 0
                , (CalculatorInputView) bindings[2]
                , (CalculatorInputView) bindings[1]
                , (CalculatorInputView) bindings[4]
                , (CalculatorInputView) bindings[3]);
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
}
