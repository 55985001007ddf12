/*
 * Declares the checkbox and CalculatorSpinner fields of the calc_dic_non_overt_score layout, plus
 * the factory that inflates it. Callers use inflate, which goes through
 * ViewDataBinding.inflateInternal with that layout id. The library returns the concrete subclass,
 * such as DicNonOvertScoreBindingImpl, which fills every field once through the protected
 * constructor. The fields are final, so the set of views is fixed for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorSpinner;

public abstract class DicNonOvertScoreBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox hasDicRelatedDiseases;

  @NonNull
  public final CheckBox plateletCount;

  @NonNull
  public final CheckBox prothrombinTimeIncrease;

  @NonNull
  public final CalculatorSpinner antithrombin;

  @NonNull
  public final CalculatorSpinner fibrinDegradationProducts;

  @NonNull
  public final CalculatorSpinner fibrinDegradationProductsChange;

  @NonNull
  public final CalculatorSpinner otherAnticoagulants;

  @NonNull
  public final CalculatorSpinner plateletCountChange;

  @NonNull
  public final CalculatorSpinner proteinC;

  @NonNull
  public final CalculatorSpinner prothrombinTimeIncreaseChange;

  /**
   * The subclass passes views in parameter order, not layout order: antithrombin comes from slot 8
   * while fibrinDegradationProducts comes from slot 6. Seven parameters share the
   * CalculatorSpinner type, so a swapped argument would bind the wrong spinner without any type
   * error.
   */
  protected DicNonOvertScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox hasDicRelatedDiseases, CheckBox plateletCount, CheckBox prothrombinTimeIncrease,
      CalculatorSpinner antithrombin, CalculatorSpinner fibrinDegradationProducts,
      CalculatorSpinner fibrinDegradationProductsChange, CalculatorSpinner otherAnticoagulants,
      CalculatorSpinner plateletCountChange, CalculatorSpinner proteinC,
      CalculatorSpinner prothrombinTimeIncreaseChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hasDicRelatedDiseases = hasDicRelatedDiseases;
    this.plateletCount = plateletCount;
    this.prothrombinTimeIncrease = prothrombinTimeIncrease;
    this.antithrombin = antithrombin;
    this.fibrinDegradationProducts = fibrinDegradationProducts;
    this.fibrinDegradationProductsChange = fibrinDegradationProductsChange;
    this.otherAnticoagulants = otherAnticoagulants;
    this.plateletCountChange = plateletCountChange;
    this.proteinC = proteinC;
    this.prothrombinTimeIncreaseChange = prothrombinTimeIncreaseChange;
  }

  @NonNull
  public static DicNonOvertScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set through DataBindingUtil; with attachToRoot false,
    // root only supplies layout parameters and the inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DicNonOvertScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three-argument overload ends here, so this method is the one path that supplies the
    // layout id to inflateInternal.
    return ViewDataBinding.<DicNonOvertScoreBinding>inflateInternal(inflater, R.layout.calc_dic_non_overt_score, root, attachToRoot, component);
  }
}
