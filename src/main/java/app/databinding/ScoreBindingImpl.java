/*
 * Fills ScoreBinding's seven fields from an eight-slot array that mapBindings builds from the id
 * table, with a LinearLayout root in slot 0. After passing the views up, the constructor clears
 * the root tag, registers itself on the root and calls invalidateAll, which marks the binding
 * dirty and requests a rebind. There are no variables or observed fields, so executeBindings only
 * resets the dirty flag and setVariable returns false for every id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.torlenia.R;

public class ScoreBindingImpl extends ScoreBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots follow the layout's order, from gender first to the error text last, while the
        // constructor reads them in the parent's order; cs_cholesterol at slot 5 is cast to
        // CalculatorInputView even though its id prefix matches the spinners.
        viewsWithIds.put(R.id.cs_gender, 1);
        viewsWithIds.put(R.id.cs_lifestyle, 2);
        viewsWithIds.put(R.id.cs_age, 3);
        viewsWithIds.put(R.id.cs_systolic_blood_pressure, 4);
        viewsWithIds.put(R.id.cs_cholesterol, 5);
        viewsWithIds.put(R.id.cs_lpvp_cholesterol, 6);
        viewsWithIds.put(R.id.tv_cholesterol_error, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * All bits stay set until invalidateAll in the constructor narrows the value to 0x1.
     */
    private long dirtyFlags = -1;
    public ScoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private ScoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[3]
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[5]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[1]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[2]
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[6]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Synchronized because invalidateAll may run off the UI thread while
                // executeBindings clears the same field.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
