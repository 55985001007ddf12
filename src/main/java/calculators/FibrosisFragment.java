/*
 * Computes a FIB-4 index with Fibrosis4Model from four inputs that each must be positive. It shows
 * the index to two decimals and picks one of three interpretation strings. The inputs are passed
 * to calculate in the order first, third, fourth, second, so swapping the binding fields changes
 * which value lands in which parameter.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.Fibrosis4CalculatorBinding;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.models.calc.model.Fibrosis4Model;

public class FibrosisFragment extends BaseCalculatorFragment {

	private final Fibrosis4Model fibrosisModel = new Fibrosis4Model();
	private Fibrosis4CalculatorBinding inputBindings;

	@Override
	protected void onResultShowing() {
		super.onResultShowing();
		
		double stepper = fibrosisModel.calculate(inputBindings.inputFirst.getConvertedFloat(),
		                                         inputBindings.inputThird.getConvertedFloat(),
		                                         inputBindings.inputFourth.getConvertedFloat(),
		                                         inputBindings.inputSecond.getConvertedFloat());

		setResultHtml(formatNumber(stepper, 2));

		String[] fibrosisInterpretations = getStringArray2(ru.torlenia.R.array.calc_fibrosis4_interpretations);

		// Below 1.45 selects entry 0, 1.45 to 3.25 inclusive selects entry 1, and anything higher
		// selects entry 2. For example, 2.0 gives entry 1.
		if (stepper < 1.45) {
			setDescriptionHtml(fibrosisInterpretations[0]);
		} else if (stepper <= 3.25) {
			setDescriptionHtml(fibrosisInterpretations[1]);
		} else {
			setDescriptionHtml(fibrosisInterpretations[2]);
		}
	}

	@Override
	protected View createFooterView(LayoutInflater layoutInflater, ViewGroup parent) {
		inputBindings = Fibrosis4CalculatorBinding.inflate(layoutInflater, parent, false);

		inputBindings.inputFirst.setCalcReference(CalcReferences.POSITIVE_VALUE);
		inputBindings.inputThird.setCalcReference(CalcReferences.POSITIVE_VALUE);
		inputBindings.inputFourth.setCalcReference(CalcReferences.POSITIVE_VALUE);
		inputBindings.inputSecond.setCalcReference(CalcReferences.POSITIVE_VALUE);

		return inputBindings.getRoot();
	}
}
