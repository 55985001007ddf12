/*
 * Fills MatsudaIrBinding's four input fields from a five-slot array that mapBindings builds over a
 * LinearLayout root. The constructor clears the root tag, stores itself as the root's binding and
 * calls invalidateAll, which sets the dirty flag and requests a rebind. executeBindings then only
 * clears that flag, since this binding has no variables or observed fields, and setVariable
 * returns false for every id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.torlenia.R;

public class MatsudaIrBindingImpl extends MatsudaIrBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // Insulin ids take the odd slots and glucose ids the even ones; the private constructor
        // puts them back in the parent's glucose-first parameter order.
        viewsWithIds.put(R.id.civ_fasting_insulin, 1);
        viewsWithIds.put(R.id.civ_fasting_glucose, 2);
        viewsWithIds.put(R.id.civ_mean_fasting_insulin, 3);
        viewsWithIds.put(R.id.civ_mean_fasting_glucose, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * All bits set means a binding is pending until the first executeBindings.
     */
    private long dirtyFlags = -1;
    public MatsudaIrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private MatsudaIrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[2]
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[1]
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[4]
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[3]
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
            // Any nonzero flag counts as pending; once executeBindings sets it to 0, this returns
            // false until invalidateAll runs again.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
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
