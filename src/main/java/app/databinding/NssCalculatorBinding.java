/*
 * Abstract binding base for the calc_nss layout, exposing two ValuedCheckBoxGroup views, the
 * LinearLayout root and two CalculatorSpinner views as public final fields. Instances come from
 * the static inflate methods, which inflate the layout through ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.ValuedCheckBoxGroup;
import ru.torlenia.views.calculator.CalculatorSpinner;

public abstract class NssCalculatorBinding extends ViewDataBinding {
  public final ValuedCheckBoxGroup localizationGroup;

  public final ValuedCheckBoxGroup signGroup;

  /**
   * Holds the root view itself, so callers can reach the whole layout through this field.
   */
  public final LinearLayout rootLayout;

  public final CalculatorSpinner symptomsAppearanceTimeSpinner;

  public final CalculatorSpinner symptomsReductionSpinner;

  protected NssCalculatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ValuedCheckBoxGroup localizationGroup, ValuedCheckBoxGroup signGroup,
      LinearLayout rootLayout, CalculatorSpinner symptomsAppearanceTimeSpinner,
      CalculatorSpinner symptomsReductionSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.localizationGroup = localizationGroup;
    this.signGroup = signGroup;
    this.rootLayout = rootLayout;
    this.symptomsAppearanceTimeSpinner = symptomsAppearanceTimeSpinner;
    this.symptomsReductionSpinner = symptomsReductionSpinner;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component.
   */
  public static NssCalculatorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.calc_nss with the given component; the concrete class of the result depends
   * on the layout.
   */
  @Deprecated
  public static NssCalculatorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<NssCalculatorBinding>inflateInternal(inflater, R.layout.calc_nss, root, attachToRoot, component);
  }
}
