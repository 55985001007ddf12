/*
 * Abstract binding base for the calc_findrisc layout, exposing its eight CalculatorSpinner views
 * as public final fields. Callers get an instance through the static inflate methods, which
 * inflate the layout and let ViewDataBinding create the concrete binding for it. The constructor
 * fills each field once, and nothing reassigns them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorSpinner;

public abstract class FindriskCalculatorBinding extends ViewDataBinding {
  public final CalculatorSpinner ageSpinner;

  public final CalculatorSpinner bloodPressureDrugsSpinner;

  public final CalculatorSpinner bmiSpinner;

  public final CalculatorSpinner diabetesInRelativesSpinner;

  public final CalculatorSpinner glucoseHigherThanNormSpinner;

  public final CalculatorSpinner physicalActivitySpinner;

  public final CalculatorSpinner vegetablesAndFruitsSpinner;

  public final CalculatorSpinner waistCircumferenceSpinner;

  /**
   * Spinners arrive in alphabetical parameter order, so subclasses have to reorder their mapped
   * slots to match.
   */
  protected FindriskCalculatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalculatorSpinner ageSpinner, CalculatorSpinner bloodPressureDrugsSpinner,
      CalculatorSpinner bmiSpinner, CalculatorSpinner diabetesInRelativesSpinner,
      CalculatorSpinner glucoseHigherThanNormSpinner, CalculatorSpinner physicalActivitySpinner,
      CalculatorSpinner vegetablesAndFruitsSpinner, CalculatorSpinner waistCircumferenceSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageSpinner = ageSpinner;
    this.bloodPressureDrugsSpinner = bloodPressureDrugsSpinner;
    this.bmiSpinner = bmiSpinner;
    this.diabetesInRelativesSpinner = diabetesInRelativesSpinner;
    this.glucoseHigherThanNormSpinner = glucoseHigherThanNormSpinner;
    this.physicalActivitySpinner = physicalActivitySpinner;
    this.vegetablesAndFruitsSpinner = vegetablesAndFruitsSpinner;
    this.waistCircumferenceSpinner = waistCircumferenceSpinner;
  }

  /**
   * Uses DataBindingUtil's default component; when attachToRoot is true the inflated layout is
   * added to root.
   */
  public static FindriskCalculatorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component explicitly and is marked deprecated; the three-argument overload
   * calls this with the default component.
   */
  @Deprecated
  public static FindriskCalculatorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FindriskCalculatorBinding>inflateInternal(inflater, R.layout.calc_findrisc, root, attachToRoot, component);
  }
}
