/*
 * Holds three calculator input views for the calc_apri layout and offers static inflate methods
 * that create the binding from that layout.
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

public abstract class CalcApriBinding extends ViewDataBinding {
  @NonNull
  public final CalculatorInputView inputFirst;

  @NonNull
  public final CalculatorInputView inputSecond;

  @NonNull
  public final CalculatorInputView inputThird;

  protected CalcApriBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalculatorInputView inputFirst, CalculatorInputView inputSecond,
      CalculatorInputView inputThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputFirst = inputFirst;
    this.inputSecond = inputSecond;
    this.inputThird = inputThird;
  }

  @NonNull
  public static CalcApriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the component from DataBindingUtil.getDefaultComponent, so callers need not pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalcApriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.calc_apri and returns the binding the library builds for
    // it; with attachToRoot true, the inflated view is also added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.calc_apri, root, attachToRoot, component);
  }
}
