/*
 * Declares the fasting glucose and fasting insulin calculator inputs of the calc_quicki_ir layout
 * and inflates that layout with data binding, leaving a subclass to fill the fields. The short
 * inflate takes the default binding component and forwards to the deprecated overload.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;

public abstract class QuickiIrBinding extends ViewDataBinding {

	public final CalculatorInputView fastingGlucoseInput;
	public final CalculatorInputView fastingInsulinInput;

	protected QuickiIrBinding(Object _bindingComponent, View _root, int _localFieldCount, CalculatorInputView fastingGlucoseInput, CalculatorInputView fastingInsulinInput) {
		super(_bindingComponent, _root, _localFieldCount);
		this.fastingGlucoseInput = fastingGlucoseInput;
		this.fastingInsulinInput = fastingInsulinInput;
	}

	public static QuickiIrBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
		return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static QuickiIrBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
		// inflateInternal builds the binding for calc_quicki_ir, and the cast fails at run time if
		// that binding isn't a QuickiIrBinding.
		return (QuickiIrBinding) ViewDataBinding.inflateInternal(inflater,
				R.layout.calc_quicki_ir, viewGroup, attachToRoot, component);
	}

}
