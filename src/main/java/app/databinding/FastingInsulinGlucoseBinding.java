/*
 * Binds a vertical LinearLayout holding two calculator input fields, found by the IDs
 * civ_fasting_insulin and civ_fasting_glucose. mapBindings fills three slots, with the root at 0
 * and the inputs at 1 and 2. The constructor passes the glucose slot before the insulin slot to
 * the superclass, clears the root tag and marks itself dirty. Nothing is bound, so a rebind only
 * resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;

public class FastingInsulinGlucoseBinding extends CaroCalculatorBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.civ_fasting_insulin, 1);
    viewsWithIds.put(R.id.civ_fasting_glucose, 2);
  }

  private final LinearLayout rootLayout;

  /**
   * It starts at -1, so hasPendingBindings is true until the first executeBindings.
   */
  private long dirtyFlags = -1;

  public FastingInsulinGlucoseBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
  }

  private FastingInsulinGlucoseBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The order follows the superclass constructor: slot 2 (glucose) comes first, then slot 1
    // (insulin). Both have the same type, so swapping them would compile but wire the wrong field.
    super(bindingComponent, view, 0, (CalculatorInputView) bindings[2], (CalculatorInputView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    // rootLayout is slot 0. Its tag is cleared so the root is not bound again as a layout.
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
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
