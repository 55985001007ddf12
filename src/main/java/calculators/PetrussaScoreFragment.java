/*
 * Estimates gestational age in weeks from six radio choices. Their option lists come from
 * getOptions and their titles from getTitles, and the base view is built from them. The fourth
 * dialog acts as a switch: its first option loads the male texts into the fifth dialog, any other
 * option loads the female texts, and the fifth dialog's selection is then cleared.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class PetrussaScoreFragment extends RadioOptionsCalcFragment {

	private void updateOptions(CalculatorRadioDialog dependent, CalculatorRadioDialog trigger, int idx) {
		if (idx == 0) {
			dependent.setOptions(getStringArray2(R.array.calc_PetrussaScore_options_5_male));
		} else {
			dependent.setOptions(getStringArray2(R.array.calc_PetrussaScore_options_5_female));
		}
		// Clearing drops a selection that pointed into the previous list.
		dependent.clearSelection();
	}

	@Override
	protected void onResultShowing() {

		// Starts at 30 and adds every dialog's key, then subtracts the fourth dialog's key because
		// that dialog only picks a list. Example: keys 1,2,0,1,3,2 give 30+9-1=38 weeks.
		int result = 30;
		for (CalculatorRadioDialog dialog : radioDialogs) {
			result += dialog.getSelectedKey();
		}
		result -= radioDialogs.get(3).getSelectedKey();

		String result_text = getString(R.string.calc_PetrussaScore_interpretation,
				getResources().getQuantityString(R.plurals.numberOfWeeks, result, result));

		setResultHtml(result_text);
	}

	@Override
	protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
		View v = super.createFooterView(inflater, container);
		final ViewGroup root = (ViewGroup) v;

		// Child positions 3 and 4 must match the fourth and fifth option groups below.
		final CalculatorRadioDialog trigger = (CalculatorRadioDialog) root.getChildAt(3);
		final CalculatorRadioDialog dependent = (CalculatorRadioDialog) root.getChildAt(4);

		trigger.setListener((trigg, idx) -> updateOptions(dependent, trigg, idx));

		return v;
	}

	@Override
	protected String[][] getOptions() {
		// The fifth group starts with the male texts, matching the trigger's first option.
		return new String[][] {
				getStringArray2(R.array.calc_PetrussaScore_options_1),
				getStringArray2(R.array.calc_PetrussaScore_options_2),
				getStringArray2(R.array.calc_PetrussaScore_options_3),
				getStringArray2(R.array.calc_PetrussaScore_options_4),
				getStringArray2(R.array.calc_PetrussaScore_options_5_male),
				getStringArray2(R.array.calc_PetrussaScore_options_6)
		};
	}

	@Override
	protected String[] getTitles() {
		return getStringArray2(R.array.calc_PetrussaScore_titles);
	}
}
