/*
 * Holds references to the calc_hubei_covid_index layout's six check boxes, one CalculatorInputView
 * and two CalculatorSpinner views. Inflation goes through the static inflate overloads, which call
 * ViewDataBinding.inflateInternal with that layout and the chosen binding component. The
 * constructor of the binding that results fills each field once, and the fields are final
 * afterwards.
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
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorSpinner;

public abstract class HubeiCovidIndexBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final CheckBox fifthCheckBox;

  @NonNull
  public final CheckBox fourthCheckBox;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final CheckBox sixthCheckBox;

  @NonNull
  public final CalculatorInputView inputView;

  @NonNull
  public final CalculatorSpinner firstSpinner;

  @NonNull
  public final CalculatorSpinner secondSpinner;

  @NonNull
  public final CheckBox thirdCheckBox;

  /**
   * Subclasses pass the check boxes first to sixth, then the input view, then the two spinners.
   * The field declarations follow a different order, so only this parameter list defines what goes
   * where.
   */
  protected HubeiCovidIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox firstCheckBox, CheckBox secondCheckBox, CheckBox thirdCheckBox,
      CheckBox fourthCheckBox, CheckBox fifthCheckBox, CheckBox sixthCheckBox,
      CalculatorInputView inputView, CalculatorSpinner firstSpinner, CalculatorSpinner secondSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.thirdCheckBox = thirdCheckBox;
    this.fourthCheckBox = fourthCheckBox;
    this.fifthCheckBox = fifthCheckBox;
    this.sixthCheckBox = sixthCheckBox;
    this.inputView = inputView;
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
  }

  @NonNull
  public static HubeiCovidIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so most callers need not provide one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HubeiCovidIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates calc_hubei_covid_index. A true attachToRoot adds the view to root, which must then
    // be non-null.
    return ViewDataBinding.<HubeiCovidIndexBinding>inflateInternal(inflater, R.layout.calc_hubei_covid_index, root, attachToRoot, component);
  }
}
