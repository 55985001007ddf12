/*
 * Binds the patient card layout onto the base fields. mapBindings fills twenty slots: the root
 * ConstraintLayout at 0 and nineteen views found by ID at 1 to 19. The constructor routes each
 * slot to the matching base parameter, clears the root tag, stores the binding on the root and
 * marks it dirty. Nothing is data-bound, so rebinding only resets the dirty flag, and setVariable
 * and onFieldChange always return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.views.ShadowPreloader;
import ru.torlenia.views.VerticalProgressLineView;

public class PatientCardBinding extends ProgressTimelineBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    // Slot 1 (guideline_right) is passed on as guidelineEnd.
    viewsWithIds.put(ru.torlenia.R.id.guideline_right, 1);
    viewsWithIds.put(ru.torlenia.R.id.container_status, 2);
    viewsWithIds.put(ru.torlenia.R.id.guideline_iv_status_right, 3);
    viewsWithIds.put(ru.torlenia.R.id.iv_status, 4);
    viewsWithIds.put(ru.torlenia.R.id.tv_title_status, 5);
    viewsWithIds.put(ru.torlenia.R.id.tv_status, 6);
    // Slot 7 becomes progressLine and must be a VerticalProgressLineView in the layout.
    viewsWithIds.put(ru.torlenia.R.id.view_progress_line, 7);
    viewsWithIds.put(ru.torlenia.R.id.tv_text_status, 8);
    viewsWithIds.put(ru.torlenia.R.id.container_patient, 9);
    viewsWithIds.put(ru.torlenia.R.id.guideline_iv_patient_right, 10);
    viewsWithIds.put(ru.torlenia.R.id.iv_patient, 11);
    viewsWithIds.put(ru.torlenia.R.id.tv_title_patient, 12);
    viewsWithIds.put(ru.torlenia.R.id.tv_text_patient, 13);
    viewsWithIds.put(ru.torlenia.R.id.container_date, 14);
    viewsWithIds.put(ru.torlenia.R.id.guideline_iv_date_right, 15);
    // Slot 16 (iv_date_right) becomes ivDate, and slot 15 (guideline_iv_date_right) becomes
    // guidelineDate.
    viewsWithIds.put(ru.torlenia.R.id.iv_date_right, 16);
    viewsWithIds.put(ru.torlenia.R.id.tv_title_date, 17);
    viewsWithIds.put(ru.torlenia.R.id.tv_text_date, 18);
    viewsWithIds.put(ru.torlenia.R.id.shadow_preloader, 19);
  }

  private final ConstraintLayout rootContainer;

  private long dirtyFlags = -1;

  public PatientCardBinding(DataBindingComponent bindingComponent, View view) {
    // The count of 20 is the root plus the 19 registered IDs; slot 19 is the highest used.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 20, includes, viewsWithIds));
  }

  private PatientCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Slots 14, 9 and 2 become containerDate, containerPatient and containerStatus. Slots 15, 10,
    // 3 and 1 become the date, patient, status and end guidelines. Slot 6 becomes tvStatus and
    // slot 8 becomes tvTextStatus.
    super(bindingComponent, view, 0, (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[2], (Guideline) bindings[15], (Guideline) bindings[10], (Guideline) bindings[3], (Guideline) bindings[1], (ImageView) bindings[16], (ImageView) bindings[11], (ImageView) bindings[4], (ShadowPreloader) bindings[19], (TextView) bindings[6], (TextView) bindings[18], (TextView) bindings[13], (TextView) bindings[8], (TextView) bindings[17], (TextView) bindings[12], (TextView) bindings[5], (VerticalProgressLineView) bindings[7]);
    this.rootContainer = (ConstraintLayout) bindings[0];
    // rootContainer is slot 0. Its tag is cleared so it is not bound again as a layout.
    this.rootContainer.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0)
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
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
