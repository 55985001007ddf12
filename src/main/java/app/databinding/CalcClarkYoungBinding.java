/*
 * Holds typed references to the views of the calc_clark_young layout: three CalculatorInputView
 * inputs and one CalculatorSpinner for choosing a method. Callers get an instance from the inflate
 * overloads, which inflate that layout resource and return its binding. The fields are final and
 * set once in the constructor, so each one points at the same view for the binding's whole
 * lifetime.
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
import ru.torlenia.views.calculator.CalculatorSpinner;

public abstract class CalcClarkYoungBinding extends ViewDataBinding {
	@NonNull
	public final CalculatorInputView civAdultDose;
	@NonNull
	public final CalculatorInputView civChildAge;
	@NonNull
	public final CalculatorInputView civClarkYoungChildBodyMass;
	@NonNull
	public final CalculatorSpinner csMethod;

	/**
	 * Protected, so only a subclass that has already found the four views can build an instance;
	 * _localFieldCount is passed straight on to ViewDataBinding.
	 */
	protected CalcClarkYoungBinding(Object _bindingComponent, View _root,
			int _localFieldCount, CalculatorInputView civAdultDose,
			CalculatorInputView civChildAge,
			CalculatorInputView civClarkYoungChildBodyMass,
			CalculatorSpinner csMethod) {
		super(_bindingComponent, _root, _localFieldCount);
		this.civAdultDose = civAdultDose;
		this.civChildAge = civChildAge;
		this.civClarkYoungChildBodyMass = civClarkYoungChildBodyMass;
		this.csMethod = csMethod;
	}

	@NonNull
	public static CalcClarkYoungBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// Supplies DataBindingUtil's default binding component, so callers that need no custom
		// component can avoid the deprecated overload.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static CalcClarkYoungBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object component) {
		return inflateInternal(inflater, R.layout.calc_clark_young, root, attachToRoot, component);
	}
}
