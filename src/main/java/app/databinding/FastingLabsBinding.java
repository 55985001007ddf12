/*
 * Binds the same two-input fasting layout, found by the IDs civ_fasting_insulin and
 * civ_fasting_glucose, onto a different superclass. mapBindings fills three slots, with the root
 * at 0 and the inputs at 1 and 2. The constructor hands slot 2 before slot 1 to the superclass,
 * then clears the root tag, stores the binding on the root and marks it dirty. executeBindings
 * only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;

public class FastingLabsBinding extends QuickiCalculatorBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.civ_fasting_insulin, 1);
    viewsWithIds.put(R.id.civ_fasting_glucose, 2);
  }

  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public FastingLabsBinding(DataBindingComponent bindingComponent, View view) {
    // The count of 3 covers the root and the two IDs registered above.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
  }

  private FastingLabsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Slot 2 is the glucose input and slot 1 is the insulin input. Both are CalculatorInputView,
    // so their order matters only to the superclass parameters.
    super(bindingComponent, view, 0, (CalculatorInputView) bindings[2], (CalculatorInputView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    // requestRebind schedules executeBindings instead of running it at once.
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
