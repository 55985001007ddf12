/*
 * Binds a LinearLayout form made of five calculator spinners and two calculator inputs, with the
 * inputs found by the systolic and diastolic blood pressure IDs. mapBindings fills eight slots:
 * the root at 0 and the seven controls found by ID at 1 to 7. The constructor passes them in the
 * superclass's parameter order, with the root placed in the middle as container. Nothing is bound,
 * so a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorSpinner;

public class PregnancyFormBinding extends GokeCalculatorBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.cs_edemas, 1);
    viewsWithIds.put(R.id.cs_proteinuria, 2);
    viewsWithIds.put(R.id.civ_systolic_blood_pressure, 3);
    viewsWithIds.put(R.id.civ_diastolic_blood_pressure, 4);
    viewsWithIds.put(R.id.cs_first_symptoms_pregnancy_period, 5);
    viewsWithIds.put(R.id.cs_chronic_hypoxia, 6);
    viewsWithIds.put(R.id.cs_background_disease, 7);
  }

  private long dirtyFlags = -1;

  public PregnancyFormBinding(DataBindingComponent bindingComponent, View view) {
    // The count of 8 is the root plus seven IDs; slot 7 is the highest used.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includes, viewsWithIds));
  }

  private PregnancyFormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Diastolic (slot 4) comes before systolic (slot 3), and the spinners follow in the order 7,
    // 6, 1, 5, 2. Same-typed arguments that are swapped still compile but wire the wrong control.
    super(bindingComponent, view, 0, (CalculatorInputView) bindings[4], (CalculatorInputView) bindings[3],
        (LinearLayout) bindings[0], (CalculatorSpinner) bindings[7], (CalculatorSpinner) bindings[6],
        (CalculatorSpinner) bindings[1], (CalculatorSpinner) bindings[5], (CalculatorSpinner) bindings[2]);
    // container is the root from slot 0. Its tag is cleared so it is not bound again as a layout.
    this.container.setTag(null);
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
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
