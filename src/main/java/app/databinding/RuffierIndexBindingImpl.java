/*
 * Concrete binding for the calc_ruffier_index layout. It finds three pulse input views by id with
 * mapBindings and passes them to RuffierIndexBinding, then clears the root tag, registers itself
 * on the root and schedules a first rebind. No variables or observed fields exist, so
 * executeBindings only resets the dirty flag.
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

public class RuffierIndexBindingImpl extends RuffierIndexBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // View id -> index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The constructor reads the array by these slot numbers, so each number here must match
        // the one used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.civ_pulse_before_exercise, 1);
        sViewsWithIds.put(R.id.civ_pulse_after_exercise, 2);
        sViewsWithIds.put(R.id.civ_pulse_after_one_minute_from_exercise, 3);
    }
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * -1L marks the object dirty until the first executeBindings stores 0.
     */
    private long bindingFlags = -1L;

    public RuffierIndexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three pulse views at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RuffierIndexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is remapped by hand: civ_pulse_after_exercise at slot 2 is first,
        // civ_pulse_after_one_minute_from_exercise at 3 is second, and civ_pulse_before_exercise
        // at 1 is last. All three share a type, so a wrong slot here goes unnoticed at runtime.
        super(bindingComponent, root, 0
                , (CalculatorInputView) bindings[2]
                , (CalculatorInputView) bindings[3]
                , (CalculatorInputView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings read from the root, then setRootTag stores this binding on
        // the root view.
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
        // False means no variable id was accepted; the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
