/*
 * Fills RsbiCalculatorBinding from a LinearLayout holding two CalculatorInputViews, one for
 * civ_respiratory_rate and one for civ_tidal_volume. mapBindings puts the root in slot 0 and the
 * inputs in slots 1 and 2 of a three-slot array. The private constructor forwards the inputs in
 * that order. The binding declares no variables, so its passes only clear the dirty flag set by
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;

public class RespiratoryCalculatorBindingImpl extends RsbiCalculatorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    // Информация о привязках View
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.civ_respiratory_rate, 1);
        sViewsWithIds.put(R.id.civ_tidal_volume, 2);
    }
    // Поля вьюшек
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public RespiratoryCalculatorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RespiratoryCalculatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (civ_respiratory_rate) is passed before slot 2 (civ_tidal_volume); swapping them
        // would swap the superclass fields they land in.
        super(bindingComponent, root, 0
            , (CalculatorInputView) bindings[1]
            , (CalculatorInputView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
