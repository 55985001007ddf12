/*
 * Declares the views of the calc_goke layout (two blood pressure inputs, five calculator spinners
 * and the root LinearLayout) and inflates that layout through data binding. A subclass fills the
 * fields. The short inflate uses the default binding component and forwards to the deprecated
 * overload, which casts the result of ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorSpinner;

public abstract class GokeBinding extends ViewDataBinding {

	public final CalculatorInputView diastolicBloodPressureInput;
	public final CalculatorInputView systolicBloodPressureInput;
	/**
	 * The root is exposed here as a public field, so subclasses need no root field of their own.
	 */
	public final LinearLayout rootLayout;
	public final CalculatorSpinner backgroundDiseaseSpinner;
	public final CalculatorSpinner chronicHypoxiaSpinner;
	public final CalculatorSpinner edemasSpinner;
	public final CalculatorSpinner firstSymptomsSpinner;
	public final CalculatorSpinner proteinuriaSpinner;

	/**
	 * Five arguments share the CalculatorSpinner type and two share CalculatorInputView. A swap
	 * among them compiles but binds the wrong widget, so callers must keep this order.
	 */
	protected GokeBinding(Object _bindingComponent, View _root, int _localFieldCount, CalculatorInputView diastolicBloodPressureInput, CalculatorInputView systolicBloodPressureInput,
						  LinearLayout rootLayout, CalculatorSpinner backgroundDiseaseSpinner, CalculatorSpinner chronicHypoxiaSpinner, CalculatorSpinner edemasSpinner,
						  CalculatorSpinner firstSymptomsSpinner, CalculatorSpinner proteinuriaSpinner) {
		super(_bindingComponent, _root, _localFieldCount);
		this.diastolicBloodPressureInput = diastolicBloodPressureInput;
		this.systolicBloodPressureInput = systolicBloodPressureInput;
		this.rootLayout = rootLayout;
		this.backgroundDiseaseSpinner = backgroundDiseaseSpinner;
		this.chronicHypoxiaSpinner = chronicHypoxiaSpinner;
		this.edemasSpinner = edemasSpinner;
		this.firstSymptomsSpinner = firstSymptomsSpinner;
		this.proteinuriaSpinner = proteinuriaSpinner;
	}

	public static GokeBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
		return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static GokeBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
		return (GokeBinding) ViewDataBinding.inflateInternal(inflater,
				R.layout.calc_goke, viewGroup, attachToRoot, component);
	}

}
