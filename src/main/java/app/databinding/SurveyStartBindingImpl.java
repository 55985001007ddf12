/*
 * Concrete binding for the survey start layout. viewIdMap puts eight id-bearing views into slots 1
 * to 8, mapBindings fills a nine-element array with the root ConstraintLayout in slot 0, and the
 * private constructor casts each slot into the parent's fields, the root becoming contentLayout.
 * The dirty flag is set by invalidateAll, which requests a rebind, and cleared by executeBindings.
 * No data is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public class SurveyStartBindingImpl extends SurveyStartBinding {
    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Slot numbers must match the indices the private constructor reads; tv_user_status in
        // slot 1, for example, is passed last among the text views.
        sparseIntArray.put(R.id.tv_user_status, 1);
        sparseIntArray.put(R.id.tv_title, 2);
        sparseIntArray.put(R.id.tv_question_count, 3);
        sparseIntArray.put(R.id.tv_required_time, 4);
        sparseIntArray.put(R.id.wv_description, 5);
        sparseIntArray.put(R.id.btn_start, 6);
        sparseIntArray.put(R.id.tv_state_info, 7);
        sparseIntArray.put(R.id.progress_bar, 8);
    }

    public SurveyStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Size 9 is the root slot 0 plus the eight mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includedLayouts, viewIdMap));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private SurveyStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Worked trace: bindings[6] (btn_start) becomes startButton, bindings[8] (progress_bar)
        // progressBar, bindings[3] (tv_question_count) questionCountText, bindings[2] (tv_title)
        // titleText, bindings[5] (wv_description) descriptionView.
        super(bindingComponent, view, 0, (Button) bindings[6], (ConstraintLayout) bindings[0], (ProgressBar) bindings[8], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[1], (WebView) bindings[5]);
        // All bits dirty until invalidateAll below sets the value to 1.
        this.mDirtyFlags = -1L;
        // contentLayout is the root from slot 0, so its binding tag is cleared before setRootTag
        // marks the view as owned by this binding.
        this.contentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
