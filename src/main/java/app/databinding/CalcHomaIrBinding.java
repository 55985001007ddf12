/*
 * Exposes the two input views of the calc_homa_ir layout, fastingGlucose and fastingInsulin, as
 * final fields that the protected constructor sets once. The inflate overloads inflate that layout
 * resource and return its binding; the shorter overload supplies DataBindingUtil's default binding
 * component.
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

public abstract class CalcHomaIrBinding extends ViewDataBinding {
	@NonNull
	public final CalculatorInputView fastingGlucose;
	@NonNull
	public final CalculatorInputView fastingInsulin;

	protected CalcHomaIrBinding(Object _bindingComponent, View _root,
			int _localFieldCount, CalculatorInputView fastingGlucose,
			CalculatorInputView fastingInsulin) {
		super(_bindingComponent, _root, _localFieldCount);
		this.fastingGlucose = fastingGlucose;
		this.fastingInsulin = fastingInsulin;
	}

	@NonNull
	public static CalcHomaIrBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static CalcHomaIrBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object component) {
		// inflateInternal is the ViewDataBinding helper that inflates R.layout.calc_homa_ir under
		// root and attaches it only when attachToRoot is true.
		return inflateInternal(inflater, R.layout.calc_homa_ir, root, attachToRoot, component);
	}
}
