/*
 * Computes a maximum dental anaesthetic dose from body weight and the chosen drug, and shows it as
 * a percentage figure and an ampoule count. createFooterView must run first, because it binds the
 * weight input, the drug dialog and the three checkboxes that onResultShowing reads. The drug key
 * indexes three parallel five-entry tables.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class DentalAnestheticFragment extends BaseCalculatorFragment {

	/**
	 * Per-kilogram factors used when the first checkbox is clear. They are indexed by the drug
	 * dialog's key, so keys must stay within 0 to 4.
	 */
	private final double[] baseFactors = new double[] {5.5, 4.5, 4.0, 2.0, 2.5};
	/**
	 * Used instead of baseFactors when the first checkbox is checked.
	 */
	private final double[] checkedFactors = new double[] {7.0, 7.0, 6.6, 3.0, 2.5};
	private final double[] maxDoses = new double[] {40, 20, 30, 5, 7.5};

	private CalculatorInputView weightInput;
	private CalculatorRadioDialog drugDialog;
	private CheckBox firstOptionCheck;
	private CheckBox secondOptionCheck;
	private CheckBox thirdOptionCheck;

	@Override
	protected void onResultShowing() {
		double weight = weightInput.getConvertedFloat();
		int selectedDrug = drugDialog.getSelectedKey();
		double maxDose;

		if (firstOptionCheck.isChecked()) {
			maxDose = weight * checkedFactors[selectedDrug];
		} else {
			maxDose = weight * baseFactors[selectedDrug];
		}
		// Only drug key 0 is capped, at 500.
		if (selectedDrug == 0 && maxDose > 500) {
			maxDose = 500;
		}
		// Example: 70 kg, drug 0, first box clear gives 70*5.5=385 and 385/40=9.625, which makes
		// 9.625/1.7≈5.66 ampoules before the divisor.
		double maxDosePercentage = maxDose / maxDoses[selectedDrug];
		double maxAmpuleCount = maxDosePercentage / (selectedDrug == 4 ? 10 : 1.7);

		double consistencyFactor = 2.0;
		// Either the second or the third checkbox raises the divisor from 2 to 3, and it divides
		// both figures. In the example, dividing by 2 gives 4.81 and 2.83, shown as 5 and 3.
		if (secondOptionCheck.isChecked() || thirdOptionCheck.isChecked()) {
			consistencyFactor = 3.0;
		}
		maxDosePercentage /= consistencyFactor;
		maxAmpuleCount = maxAmpuleCount / consistencyFactor;
		int ampuleCount = (int) Math.round(maxAmpuleCount);

		StringBuilder result = new StringBuilder();
		result.append(getString(R.string.calc_DentalAnestheticDose_result, Math.round(maxDosePercentage)))
				.append(" (")
				.append(getResources().getQuantityString(
						selectedDrug == 4 ? R.plurals.numberOfAmpules : R.plurals.numberOfCarpools,
						ampuleCount,
						ampuleCount
				))
				.append(")");

		setResultHtml(result.toString());
	}

	@Override
	protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
		View v = inflater.inflate(R.layout.calc_dental_anesthetic_dose, container, false);

		drugDialog = v.findViewById(R.id.drug);
		weightInput = v.findViewById(R.id.weight);
		weightInput.setCalcReference(CalcReferences.WEIGHT_KG);
		firstOptionCheck = v.findViewById(R.id.check1);
		secondOptionCheck = v.findViewById(R.id.check2);
		thirdOptionCheck = v.findViewById(R.id.check3);

		return v;
	}

}
