/*
 * Exposes the two CalculatorInputView fields of the calc_rsbi layout. Callers inflate through the
 * static methods, which hand the layout id to ViewDataBinding.inflateInternal; the constructor of
 * the binding that results stores the two inputs, first then second.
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

public abstract class RsbiCalculatorBinding extends ViewDataBinding {
  @NonNull
  public final CalculatorInputView firstInput;

  @NonNull
  public final CalculatorInputView secondInput;

  protected RsbiCalculatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalculatorInputView firstInput, CalculatorInputView secondInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstInput = firstInput;
    this.secondInput = secondInput;
  }

  @NonNull
  public static RsbiCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. A true attachToRoot adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RsbiCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overload takes an explicit component as a plain Object.
    return ViewDataBinding.<RsbiCalculatorBinding>inflateInternal(inflater, R.layout.calc_rsbi, root, attachToRoot, component);
  }
}
