/*
 * Declares the spinners, two CalculatorInputView fields and the error text view of calc_score. It
 * inflates that layout through inflateInternal, so the library builds the concrete subclass, which
 * sets each field once. The spinners hold gender, lifestyle, age and systolic pressure, and the
 * input views take the cholesterol and lpvpCholesterol values.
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
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorSpinner;

public abstract class ScoreBinding extends ViewDataBinding {

  @NonNull
  public final CalculatorSpinner age;

  @NonNull
  public final CalculatorInputView cholesterol;

  @NonNull
  public final CalculatorSpinner gender;

  @NonNull
  public final CalculatorSpinner lifestyle;

  @NonNull
  public final CalculatorInputView lpvpCholesterol;

  @NonNull
  public final CalculatorSpinner systolicBloodPressure;

  @NonNull
  public final TextView cholesterolError;

  /**
   * Four parameters share the CalculatorSpinner type, so the subclass must keep this order:
   * swapping age and gender would compile and bind the wrong spinner.
   */
  protected ScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalculatorSpinner age, CalculatorInputView cholesterol, CalculatorSpinner gender,
      CalculatorSpinner lifestyle, CalculatorInputView lpvpCholesterol,
      CalculatorSpinner systolicBloodPressure, TextView cholesterolError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.age = age;
    this.cholesterol = cholesterol;
    this.gender = gender;
    this.lifestyle = lifestyle;
    this.lpvpCholesterol = lpvpCholesterol;
    this.systolicBloodPressure = systolicBloodPressure;
    this.cholesterolError = cholesterolError;
  }

  @NonNull
  public static ScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot false the returned view is not
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScoreBinding>inflateInternal(inflater, R.layout.calc_score, root, attachToRoot, component);
  }
}
