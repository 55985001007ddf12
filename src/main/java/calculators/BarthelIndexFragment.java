/*
 * Totals the selected keys of every radio dialog, multiplying each by 5, then shows the sum as a
 * pluralized count of points. The sum also picks one of five interpretation strings by range. The
 * footer layout and the description hint are set up when the footer view is built.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class BarthelIndexFragment extends BaseCalculatorFragment {

	@Override
	protected void onResultShowing() {
		int sum = 0;
		for (CalculatorRadioDialog dialog : radioDialogs) {
			sum += dialog.getSelectedKey() * 5;
		}
		setResultQuantity(sum, R.plurals.numberOfBalls);
		String[] interpretationArr = getStringArray2(R.array.calc_BarthelIndex_interpretations);
		// The ranges are ≤20, 21–60, 61–90, 91–99 and 100 or more, so the array must hold five
		// entries. For example, keys summing to 19 give 95, which selects index 3.
		if (sum <= 20)
			setDescriptionHtml(interpretationArr[0]);
		else if (sum <= 60)
			setDescriptionHtml(interpretationArr[1]);
		else if (sum <= 90)
			setDescriptionHtml(interpretationArr[2]);
		else if (sum <= 99)
			setDescriptionHtml(interpretationArr[3]);
		else
			setDescriptionHtml(interpretationArr[4]);
	}

	@Override
	protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
		View content = inflater.inflate(R.layout.calc_barthel_index, container, false);
		setDescriptionHint(R.string.calc_BarthelIndex_interpretation_hint);
		return content;
	}
}
