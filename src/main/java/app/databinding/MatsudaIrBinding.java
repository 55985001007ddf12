/*
 * Declares the four CalculatorInputView fields of calc_matsuda_ir, two fasting values and two mean
 * fasting values. It inflates that layout through inflateInternal, whose result is the concrete
 * subclass that sets each field once. Both inflate overloads end in the four-argument one, which
 * supplies the layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;

public abstract class MatsudaIrBinding extends ViewDataBinding {

  @NonNull
  public final CalculatorInputView fastingGlucose;

  @NonNull
  public final CalculatorInputView fastingInsulin;

  @NonNull
  public final CalculatorInputView meanFastingGlucose;

  @NonNull
  public final CalculatorInputView meanFastingInsulin;

  /**
   * The subclass passes glucose from slot 2 and insulin from slot 1, so parameter order, not slot
   * order, decides which view each field holds.
   */
  protected MatsudaIrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalculatorInputView fastingGlucose, CalculatorInputView fastingInsulin,
      CalculatorInputView meanFastingGlucose, CalculatorInputView meanFastingInsulin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fastingGlucose = fastingGlucose;
    this.fastingInsulin = fastingInsulin;
    this.meanFastingGlucose = meanFastingGlucose;
    this.meanFastingInsulin = meanFastingInsulin;
  }

  @NonNull
  public static MatsudaIrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot false the inflated view is returned
    // without being added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MatsudaIrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MatsudaIrBinding>inflateInternal(inflater, R.layout.calc_matsuda_ir, root, attachToRoot, component);
  }
}
