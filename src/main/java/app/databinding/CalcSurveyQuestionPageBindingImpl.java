/*
 * Concrete binding for calc_survey_question_page. viewIdMap puts six id-bearing views into slots 1
 * to 6, mapBindings fills a seven-element array with the root ConstraintLayout in slot 0, and the
 * private constructor casts each slot into the parent's fields. No variables are bound, so the
 * dirty flag only marks a pending pass: invalidateAll sets it and requests a rebind,
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.R;

public class CalcSurveyQuestionPageBindingImpl extends CalcSurveyQuestionPageBinding {
    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;
    private long mDirtyFlags;
    /**
     * The root has no field in the parent type, so it is held here from slot 0.
     */
    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Slot numbers are read back by index in the private constructor, so changing one here
        // requires the matching change there.
        sparseIntArray.put(R.id.guideline_right, 1);
        sparseIntArray.put(R.id.guideline_left, 2);
        sparseIntArray.put(R.id.btn_previous_question, 3);
        sparseIntArray.put(R.id.tv_history, 4);
        sparseIntArray.put(R.id.tv_question, 5);
        sparseIntArray.put(R.id.rv_answers, 6);
    }

    public CalcSurveyQuestionPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Size 7 is the root slot 0 plus the six mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includedLayouts, viewIdMap));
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

    private CalcSurveyQuestionPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Worked trace: bindings[2] (guideline_left) becomes leftGuideline, bindings[1]
        // (guideline_right) rightGuideline, bindings[4] (tv_history) historyText and bindings[5]
        // (tv_question) questionText.
        super(bindingComponent, view, 0, (Button) bindings[3], (Guideline) bindings[2], (Guideline) bindings[1], (RecyclerView) bindings[6], (TextView) bindings[4], (TextView) bindings[5]);
        // All bits dirty until invalidateAll below sets the value to 1.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        // Marks the root view as owned by this binding so it can be looked up from the view.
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
