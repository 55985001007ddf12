/*
 * Binds a passport form layout made of a title and seven text fields, each an input layout
 * wrapping an edit text, with no bound variables. The constructor runs mapBindings to gather
 * fifteen id-mapped views plus the ConstraintLayout root. It passes the fifteen views to
 * PatientFormBinding in that class's parameter order, keeps the root, and requests an initial bind
 * that only resets the dirty flag.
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

public class PassportFormBinding extends PatientFormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each input layout takes an even slot and its edit text the next odd one; for example,
   * til_full_name is 2 and et_full_name is 3. Slot 0 is the root, so mapBindings gets 16.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_title_passport, 1);
    sViewsWithIds.put(R.id.til_full_name, 2);
    sViewsWithIds.put(R.id.et_full_name, 3);
    sViewsWithIds.put(R.id.til_passport_series_and_number, 4);
    sViewsWithIds.put(R.id.et_passport_series_and_number, 5);
    sViewsWithIds.put(R.id.til_place_of_birth, 6);
    sViewsWithIds.put(R.id.et_place_of_birth, 7);
    sViewsWithIds.put(R.id.til_subdivision_code, 8);
    sViewsWithIds.put(R.id.et_subdivision_code, 9);
    sViewsWithIds.put(R.id.til_issue_date, 10);
    sViewsWithIds.put(R.id.et_issue_date, 11);
    sViewsWithIds.put(R.id.til_issued_by, 12);
    sViewsWithIds.put(R.id.et_issued_by, 13);
    sViewsWithIds.put(R.id.til_registration_address, 14);
    sViewsWithIds.put(R.id.et_registration_address, 15);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * -1 makes hasPendingBindings true until the first pass runs.
   */
  private long mDirtyFlags = -1;

  public PassportFormBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private PassportFormBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The edit texts come first, then their input layouts, then the title, each group sorted by
    // field name. The full-name field (slot 3) is a NameEditText, and slots 5 and 9 are
    // InputMaskFixedNumericEditText. Slots 10 and 14 use ButtonTextInputLayout, so each cast must
    // match the layout's widget class.
    super(bindingComponent, root, 0
        , (ru.torlenia.views.NameEditText) bindings[3]
        , (android.widget.EditText) bindings[11]
        , (android.widget.EditText) bindings[13]
        , (ru.torlenia.views.InputMaskFixedNumericEditText) bindings[5]
        , (android.widget.EditText) bindings[7]
        , (android.widget.EditText) bindings[15]
        , (ru.torlenia.views.InputMaskFixedNumericEditText) bindings[9]
        , (ru.torlenia.views.TextInputLayoutExtended) bindings[2]
        , (ru.torlenia.views.ButtonTextInputLayout) bindings[10]
        , (ru.torlenia.views.TextInputLayoutExtended) bindings[12]
        , (ru.torlenia.views.TextInputLayoutExtended) bindings[4]
        , (ru.torlenia.views.TextInputLayoutExtended) bindings[6]
        , (ru.torlenia.views.ButtonTextInputLayout) bindings[14]
        , (ru.torlenia.views.TextInputLayoutExtended) bindings[8]
        , (android.widget.TextView) bindings[1]
        );
    // Keeps the root from slot 0, because the superclass takes only the id-mapped views.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Requests the first binding pass, which clears the flag set to -1 above.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No expressions exist, so a pass only marks the binding clean.
        mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes never cause a rebind.
        return false;
    }
}
