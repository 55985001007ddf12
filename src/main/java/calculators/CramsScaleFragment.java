/*
 * Adds a score from every radio dialog held by the base class and gives a fixed description only
 * when the total is 8 or less.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class CramsScaleFragment extends BaseCalculatorFragment {

	@Override
	protected void onResultShowing() {
		int result = 0;

		for (CalculatorRadioDialog radioDialog : radioDialogs) {
			// Key 0 adds 2, key 1 adds 1 and key 2 adds 0, so higher keys lower the total.
			result += 2 - radioDialog.getSelectedKey();
		}

		setResultQuantity(result, R.plurals.numberOfBalls);

		if (result <= 8) {
			setDescriptionHtml("Обширная травма");

		} else {
			// Totals above 8 get an empty description.
			setDescriptionHtml("");
		}
	}

	@Override
	protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.calc_crams_scale, container, false);

		setResultHint("Тяжесть травмы");
		setDescriptionHint("");

		return view;
	}
}
