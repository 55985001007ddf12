/*
 * Binds the LinearLayout root and three CalculatorSpinner views of a CalculatorSpinnersBinding2
 * layout; the root becomes the inherited container field rather than a private one. With no
 * variables or observed fields, rebinding only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import ru.torlenia.R;

public class SkinReactionSpinnersBinding extends CalculatorSpinnersBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Slot numbers differ from the superclass parameter order: erythema is 1, induration
        // thickness 2 and desquamation scaling 3.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.cs_erythema, 1);
        viewsWithIds.put(R.id.cs_induration_thickness, 2);
        viewsWithIds.put(R.id.cs_desquamation_scaling, 3);
    }
    private long dirtyFlags = -1L;

    public SkinReactionSpinnersBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private SkinReactionSpinnersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The second argument, desquamationScaling, reads slot 3; the third, erythema, reads slot
        // 1; and the fourth, induration, reads slot 2, following CalculatorSpinnersBinding2's
        // parameter order. All three share one type, so swapping indices compiles and puts a
        // spinner in the wrong field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[3]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[1]
            , (ru.torlenia.views.calculator.CalculatorSpinner) bindings[2]
            );
        this.container.setTag(null);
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
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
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
