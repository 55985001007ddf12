/*
 * Holds typed references to the views of the calc_renal_nephrometry_score layout: a CheckBox, two
 * CalculatorInputView inputs and three CalculatorSpinner selectors. The fields are final and set
 * once by the protected constructor, which a subclass calls after it has found the views.
 * Instances come from the inflate overloads, which inflate that layout resource and return its
 * binding. The three-argument overload forwards to the four-argument one with DataBindingUtil's
 * default component.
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

public abstract class CalcRenalNephrometryScoreBinding extends ViewDataBinding {
	@NonNull
	public final CheckBox hilarTumorCheckBox;
	@NonNull
	public final CalculatorInputView civDistanceFromCollectingSystem;
	@NonNull
	public final CalculatorInputView civMaxDiameter;
	@NonNull
	public final CalculatorSpinner csExophyticEndophyticGrowth;
	@NonNull
	public final CalculatorSpinner csFrontRearLocalization;
	@NonNull
	public final CalculatorSpinner csLocalizationRelativeToPoleLine;

	/**
	 * The parameters follow the field order, not the slot order the subclass uses, so a subclass
	 * must pass the six views in exactly this sequence.
	 */
	protected CalcRenalNephrometryScoreBinding(Object _bindingComponent, View _root,
			int _localFieldCount, CheckBox hilarTumorCheckBox,
			CalculatorInputView civDistanceFromCollectingSystem,
			CalculatorInputView civMaxDiameter,
			CalculatorSpinner csExophyticEndophyticGrowth,
			CalculatorSpinner csFrontRearLocalization,
			CalculatorSpinner csLocalizationRelativeToPoleLine) {
		super(_bindingComponent, _root, _localFieldCount);
		this.hilarTumorCheckBox = hilarTumorCheckBox;
		this.civDistanceFromCollectingSystem = civDistanceFromCollectingSystem;
		this.civMaxDiameter = civMaxDiameter;
		this.csExophyticEndophyticGrowth = csExophyticEndophyticGrowth;
		this.csFrontRearLocalization = csFrontRearLocalization;
		this.csLocalizationRelativeToPoleLine = csLocalizationRelativeToPoleLine;
	}

	@NonNull
	public static CalcRenalNephrometryScoreBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static CalcRenalNephrometryScoreBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object component) {
		// Returns the binding created for R.layout.calc_renal_nephrometry_score; the component
		// argument may be null.
		return inflateInternal(inflater, R.layout.calc_renal_nephrometry_score, root, attachToRoot, component);
	}
}
