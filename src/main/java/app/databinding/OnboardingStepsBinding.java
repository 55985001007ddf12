/*
 * Binds a three-step onboarding layout with no data expressions. Twenty-three views are located by
 * id and passed to CardActionsBinding, while the ConstraintLayout root is kept locally.
 * Construction runs mapBindings over the view tree, casts each slot to its widget type, clears the
 * root tag, attaches the binding to the root and requests a first bind. After that,
 * executeBindings, hasPendingBindings and invalidateAll only manage a single dirty flag, because
 * there are no variables or observable fields to react to.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OnboardingStepsBinding extends CardActionsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 23 follow the ids below. The array size of 24 passed to mapBindings adds slot 0 for
   * the root, so adding an id means raising that size too.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // R is not imported in this file, so every id is written with its full package.
    sViewsWithIds.put(ru.torlenia.R.id.toolbar, 1);
    sViewsWithIds.put(ru.torlenia.R.id.iv_item_1_number_background, 2);
    sViewsWithIds.put(ru.torlenia.R.id.iv_item_2_number_background, 3);
    sViewsWithIds.put(ru.torlenia.R.id.iv_item_3_number_background, 4);
    sViewsWithIds.put(ru.torlenia.R.id.tv_title_1, 5);
    sViewsWithIds.put(ru.torlenia.R.id.tv_subtitle_1, 6);
    sViewsWithIds.put(ru.torlenia.R.id.tv_title_2, 7);
    sViewsWithIds.put(ru.torlenia.R.id.tv_subtitle_2, 8);
    sViewsWithIds.put(ru.torlenia.R.id.tv_title_3, 9);
    sViewsWithIds.put(ru.torlenia.R.id.tv_subtitle_3, 10);
    sViewsWithIds.put(ru.torlenia.R.id.barrier_item_1_bottom, 11);
    sViewsWithIds.put(ru.torlenia.R.id.barrier_item_2_bottom, 12);
    sViewsWithIds.put(ru.torlenia.R.id.guideline_right, 13);
    sViewsWithIds.put(ru.torlenia.R.id.guideline_left, 14);
    sViewsWithIds.put(ru.torlenia.R.id.tv_step_number_1, 15);
    sViewsWithIds.put(ru.torlenia.R.id.tv_step_number_2, 16);
    sViewsWithIds.put(ru.torlenia.R.id.tv_step_number_3, 17);
    sViewsWithIds.put(ru.torlenia.R.id.btn_download_presentation, 18);
    sViewsWithIds.put(ru.torlenia.R.id.tv_title_are_you_clinic_representative, 19);
    sViewsWithIds.put(ru.torlenia.R.id.tv_subtitle_are_you_clinic_representative, 20);
    sViewsWithIds.put(ru.torlenia.R.id.btn_suggest_clinic, 21);
    sViewsWithIds.put(ru.torlenia.R.id.guideline_left_2, 22);
    sViewsWithIds.put(ru.torlenia.R.id.guideline_right_2, 23);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * -1 sets every bit, so the binding reports pending work from construction until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1;

  public OnboardingStepsBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private OnboardingStepsBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The superclass expects views grouped by type (barriers, buttons, guidelines, images,
    // toolbar, then text views), so slot numbers appear out of order. For example, the guideline
    // from slot 14 comes before the one from slot 22, and step numbers 15 to 17 come before the
    // subtitles in slots 6, 8 and 10.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[11]
        , (androidx.constraintlayout.widget.Barrier) bindings[12]
        , (android.widget.Button) bindings[18]
        , (android.widget.Button) bindings[21]
        , (androidx.constraintlayout.widget.Guideline) bindings[14]
        , (androidx.constraintlayout.widget.Guideline) bindings[22]
        , (androidx.constraintlayout.widget.Guideline) bindings[13]
        , (androidx.constraintlayout.widget.Guideline) bindings[23]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[19]
        );
    // The root at slot 0 is not among the superclass arguments, so it is stored here; the cast
    // requires the layout root to be a ConstraintLayout.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first pass through requestRebind instead of binding at once.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There is nothing to evaluate, so a pass only marks the binding clean.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            // Any nonzero flag, including the initial -1, means a pass is still due.
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never triggers rebinding.
        return false;
    }
}
