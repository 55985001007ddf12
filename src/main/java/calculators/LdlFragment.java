/*
 * Derives a value from total cholesterol, HDL and triglycerides and shows it with one decimal in
 * mmol/L. The description area is hidden so only the number appears.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

public class LdlFragment extends BaseCalculatorFragment {
	private CalculatorInputView totalCholesterol, hdlCholesterol, triglycerides;

	@Override
	protected void onResultShowing() {
		super.onResultShowing();
		// Triglycerides are divided by 2.2 before they are subtracted, so 5.0 − 1.2 − 2.2 / 2.2
		// gives 2.8. String.format uses the default locale, so the decimal separator follows the
		// device language.
		setResultHtml(String.format("%.1f ммоль/л", totalCholesterol.getConvertedFloat()
				- hdlCholesterol.getConvertedFloat() - triglycerides.getConvertedFloat() / 2.2f));
	}

	@Override
	protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.calc_ldl, container, false);
		setDescriptionVisible(false);
		setResultHint("Значение ЛПНП \nв ммоль/л");

		totalCholesterol = view.findViewById(R.id.total_cholesterol);
		// All three inputs start in mmol/L, the unit written into the result text.
		totalCholesterol.setUnits(MeasureUnit.getCholesterolUnits(), MeasureUnit.CHOLESTEROL_MMOL_L);
		totalCholesterol.setCalcReference(CalcReferences.CHOLESTEROL);
		hdlCholesterol = view.findViewById(R.id.HDL);
		hdlCholesterol.setUnits(MeasureUnit.getCholesterolUnits(), MeasureUnit.CHOLESTEROL_MMOL_L);
		hdlCholesterol.setCalcReference(CalcReferences.CHOLESTEROL_LPVP);
		triglycerides = view.findViewById(R.id.triglycerides);
		triglycerides.setUnits(MeasureUnit.getSerumTriglyceridesUnits(), MeasureUnit.SERUM_TRIGLYCERIDES_MMOL_L);
		triglycerides.setCalcReference(CalcReferences.TRIGLYCERIDES);

		return view;
	}
}
