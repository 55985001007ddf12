/*
 * Concrete binding for the critical-stage calculator layout. The constructor has mapBindings find
 * three calculator views by id and passes them to CovidCriticalStageBinding, then clears the
 * root's tag, registers itself on the root and schedules a first rebind. Nothing is bound, so a
 * rebind pass just clears the dirty flag read by hasPendingBindings.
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
import ru.torlenia.views.calculator.CalculatorSpinner;

public class CovidCriticalStageBindingImpl extends CovidCriticalStageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // View id -> index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 hold the looked-up views and slot 0 the root, which is why mapBindings is
        // asked for 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.civ_oxygenation_index, 1);
        sViewsWithIds.put(R.id.civ_compliance, 2);
        sViewsWithIds.put(R.id.cs_organs_failure, 3);
    }
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set so the object counts as dirty until the first executeBindings
     * resets it to 0.
     */
    private long bindingFlags = -1L;

    public CovidCriticalStageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CovidCriticalStageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ. civ_compliance was given slot 2 but is the first
        // argument, and civ_oxygenation_index at slot 1 is the second. Both are
        // CalculatorInputView, so a swap here would pass the casts and silently exchange the two
        // fields.
        super(bindingComponent, root, 0
                , (CalculatorInputView) bindings[2]
                , (CalculatorInputView) bindings[1]
                , (CalculatorSpinner) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings relied on to find the root, then setRootTag stores this
        // binding on the root view so it can be looked up from that view later.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            bindingFlags = 1L;
        }
        // Asks the base class to schedule a rebind pass, which later calls executeBindings.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
