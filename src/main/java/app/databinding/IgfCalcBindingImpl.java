/*
 * Concrete binding for the calc_igf layout. It locates three views by id with mapBindings and
 * hands them to IgfCalcBinding in parameter order, then clears the root tag, registers itself on
 * the root and marks itself dirty. With no variables or observed fields, executeBindings only
 * resets the flag.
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
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class IgfCalcBindingImpl extends IgfCalcBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // View id -> index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot indices are fixed here; the constructor below reads the array by these same
        // numbers, so changing one without the other passes the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.crd_age_type, 1);
        sViewsWithIds.put(R.id.civ_age_yers, 2);
        sViewsWithIds.put(R.id.civ_ifr, 3);
    }
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * -1L marks the object dirty from the start; hasPendingBindings stays true until
     * executeBindings sets 0.
     */
    private long bindingFlags = -1L;

    public IgfCalcBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three ids at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IgfCalcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The radio dialog crd_age_type sits at slot 1 but is the last argument. civ_age_yers at
        // slot 2 is first and civ_ifr at slot 3 is second. The first two share a type, so swapping
        // slots 2 and 3 would still pass the casts.
        super(bindingComponent, root, 0
                , (CalculatorInputView) bindings[2]
                , (CalculatorInputView) bindings[3]
                , (CalculatorRadioDialog) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Frees the root's tag after mapBindings has read it, before setRootTag stores this
        // binding on the root.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            bindingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return bindingFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.bindingFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False means no variable was accepted; this layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
