/*
 * Binds a text input layout that wraps an edit text. mapBindings fills two slots: 0 is the root
 * input layout and 1 is the edit text found by its ID. No variables exist, so executeBindings only
 * clears the dirty flag and setVariable rejects every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.TextInputLayoutExtended;

public class EditTextFieldBinding extends InputFieldBinding {
  /**
   * With no included layouts, mapBindings resolves views only through the ID table below.
   */
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.edit_text, 1);
  }

  private long dirtyFlags = -1;

  public EditTextFieldBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
  }

  private EditTextFieldBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0, (EditText) bindings[1], (TextInputLayoutExtended) bindings[0]);
    // inputLayout is the root view from slot 0. Clearing its tag keeps it from being bound again
    // as a layout root.
    this.inputLayout.setTag(null);
    setRootTag(view);
    // This marks the binding dirty and schedules the first pass.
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
        // Returning false tells the caller that no variable with this id was accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
