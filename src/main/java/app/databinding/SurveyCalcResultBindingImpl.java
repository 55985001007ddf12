/*
 * Binds a layout with a ConstraintLayout root and a single SurveyCalcResultView into
 * SurveyCalcResultBinding fields. mapBindings finds both views in one pass, and the private
 * constructor passes them up, clears the root tag and marks the binding dirty. The remaining
 * methods only set and clear mDirtyFlags, since the layout has no variables or observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.SurveyCalcResultView;

public class SurveyCalcResultBindingImpl extends SurveyCalcResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds = new SparseIntArray();
        // One id fills slot 1 and slot 0 is the root, so mapBindings is asked for two slots.
        sViewsWithIds.put(R.id.survey_calc_result_view, 1);
    }

    public SurveyCalcResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SurveyCalcResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes the superclass field rootLayout and slot 1 the result view.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (SurveyCalcResultView) bindings[1]
        );
        // rootLayout exists only after the super call, so its tag is cleared here and not earlier.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag; requestRebind then asks for executeBindings to run, which
            // resets it to zero.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, clearing the flags is the whole rebind.
            mDirtyFlags = 0x0L;

        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so callers setting a variable get false and nothing
        // changes.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
