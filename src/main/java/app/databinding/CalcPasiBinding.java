/*
 * Holds the views of the calc_pasi layout: four calculator spinners, four nested spinner-row
 * bindings and four text views for title, subtitle, value and unit. The constructor stores each
 * reference. The static inflate methods build the binding from the layout, and the shorter one
 * fills in the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorSpinner;

public abstract class CalcPasiBinding extends ViewDataBinding {
  @NonNull
  public final CalculatorSpinner spinnerFirst;

  @NonNull
  public final CalculatorSpinner spinnerSecond;

  @NonNull
  public final CalculatorSpinner spinnerThird;

  @NonNull
  public final CalculatorSpinner spinnerFourth;

  /**
   * Each item field is a CalculatorSpinnersBinding2 object rather than a view, so its views are
   * reached through that binding's own fields.
   */
  @NonNull
  public final CalculatorSpinnersBinding2 itemFirst;

  @NonNull
  public final CalculatorSpinnersBinding2 itemSecond;

  @NonNull
  public final CalculatorSpinnersBinding2 itemThird;

  @NonNull
  public final CalculatorSpinnersBinding2 itemFourth;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvUnit;

  /**
   * Arguments are assigned by position. The four spinners share a type, and so do the four items,
   * so swapping two of them at a call site still compiles but wires the wrong view to the field.
   */
  protected CalcPasiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalculatorSpinner spinnerFirst, CalculatorSpinner spinnerSecond,
      CalculatorSpinner spinnerThird, CalculatorSpinner spinnerFourth,
      CalculatorSpinnersBinding2 itemFirst, CalculatorSpinnersBinding2 itemSecond,
      CalculatorSpinnersBinding2 itemThird, CalculatorSpinnersBinding2 itemFourth, TextView tvTitle,
      TextView tvSubtitle, TextView tvValue, TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinnerFirst = spinnerFirst;
    this.spinnerSecond = spinnerSecond;
    this.spinnerThird = spinnerThird;
    this.spinnerFourth = spinnerFourth;
    this.itemFirst = itemFirst;
    this.itemSecond = itemSecond;
    this.itemThird = itemThird;
    this.itemFourth = itemFourth;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvValue = tvValue;
    this.tvUnit = tvUnit;
  }

  @NonNull
  public static CalcPasiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalcPasiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The deprecated four-argument form takes the component explicitly; inflateInternal's generic
    // return type lets the result be returned as CalcPasiBinding without an explicit cast.
    return ViewDataBinding.inflateInternal(inflater, R.layout.calc_pasi, root, attachToRoot, component);
  }
}
