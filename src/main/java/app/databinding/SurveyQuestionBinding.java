/*
 * Binds a layout whose root is a NestedScrollView around a ConstraintLayout, and passes all
 * eighteen views to SurveyFragmentBinding. The views include guidelines, question text and image
 * views, an answers container, an additional-comment area with a SurveyEditText, a submit button,
 * a ProgressBar and a not-supported message. No variables or observed fields exist, so the
 * dirty-flag cycle only marks and clears state.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import ru.torlenia.R;

public class SurveyQuestionBinding extends SurveyFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // The id root names the inner ConstraintLayout at slot 1, not the layout root; slot 0 is
        // the NestedScrollView, later reached through scrollView.
        viewsWithIds.put(R.id.root, 1);
        viewsWithIds.put(R.id.guideline_bottom, 2);
        viewsWithIds.put(R.id.guideline_left, 3);
        viewsWithIds.put(R.id.guideline_right, 4);
        viewsWithIds.put(R.id.tv_page_indicator, 5);
        viewsWithIds.put(R.id.tv_question_title, 6);
        viewsWithIds.put(R.id.fl_image_container, 7);
        viewsWithIds.put(R.id.iv_question, 8);
        viewsWithIds.put(R.id.ll_answers_container, 9);
        viewsWithIds.put(R.id.ll_additional_comment, 10);
        viewsWithIds.put(R.id.rl_additional_comment, 11);
        viewsWithIds.put(R.id.tv_additional_comment, 12);
        viewsWithIds.put(R.id.iv_arrow_additional_comment, 13);
        viewsWithIds.put(R.id.set_additional_comment, 14);
        viewsWithIds.put(R.id.btn_submit, 15);
        viewsWithIds.put(R.id.progress_bar, 16);
        viewsWithIds.put(R.id.tv_question_not_supported_message, 17);
    }
    private long dirtyFlags = -1L;

    public SurveyQuestionBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 18 slots: index 0 for the scroll view and 1 to 17 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }
    private SurveyQuestionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow SurveyFragmentBinding's parameter order, not slot order: btn_submit
        // from slot 15 comes first, and the NestedScrollView from slot 0 is thirteenth. Several
        // arguments share a type (four TextViews, two ImageViews, two LinearLayouts, three
        // guidelines), so a wrong index among them compiles and runs but binds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (ru.torlenia.views.survey.SurveyEditText) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            );
        // The scroll view is the layout root, so this resets the root's tag before setRootTag
        // records the binding on it.
        this.scrollView.setTag(null);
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
