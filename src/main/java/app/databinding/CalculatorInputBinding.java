/*
 * Binds a LinearLayout holding three CalculatorInputView widgets, found through an id-to-slot
 * table, and passes them to the CalcApriBinding superclass. The layout has no variables or
 * observed fields, so invalidateAll, hasPendingBindings and executeBindings only mark and clear
 * the dirty flag and never touch a view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import ru.torlenia.R;

public class CalculatorInputBinding extends CalcApriBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Maps each view id to its slot in the array mapBindings returns; slot 0 holds the root
        // container, so these ids start at 1.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.civ_ast_level, 1);
        viewsWithIds.put(R.id.civ_ast_normal, 2);
        viewsWithIds.put(R.id.civ_platelet_count, 3);
    }
    /**
     * All bits stay set until the constructor's invalidateAll narrows the word to 0x1, so the
     * binding reports pending work from the moment it exists.
     */
    private long dirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout container;

    public CalculatorInputBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The slot count 4 must stay one above the highest index in viewsWithIds, which is 3; an
        // id added without raising it would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private CalculatorInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[1]
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[2]
            , (ru.torlenia.views.calculator.CalculatorInputView) bindings[3]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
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
