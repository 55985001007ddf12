/*
 * Scores the first checkbox group with fixed weights and shows the score with one of three
 * probability texts.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;

public class ProbabilityScoreFragment extends BaseCalculatorFragment {

	/**
	 * Index i weights the i-th box of the first checkbox group, so order and length must match
	 * that group.
	 */
	private double[] weights = new double[] {3d, 3d, 1.5d, 1.5d, 1.5d, 1d, 1d};

	@Override
	protected void onResultShowing() {
		double probabilityScore = sumCheckedWeights(checkBoxGroups.get(0), weights);
		String interpretation;
		// Only a score strictly above 6 is high and strictly below 2 is low, so exactly 2 or
		// exactly 6 falls in the middle text.
		if (probabilityScore > 6)
			interpretation = "Высокая вероятность";
		else
			interpretation = probabilityScore < 2 ? "Низкая вероятность" : "Средняя вероятность";
		// The double is concatenated as is, so a score of 6 prints as "6.0".
		setResultHtml( probabilityScore + " баллов");
		setDescriptionHtml(interpretation);

	}

	@Override
	protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.calc_well, container, false);
	}
}
