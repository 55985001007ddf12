/*
 * Scores a depression scale by summing points over the inherited radioDialogs, using each dialog's
 * selected key. The total is shown as a plural "points" quantity with one of four severity labels.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class ZungDepressionFragment extends BaseCalculatorFragment {

	/**
	 * These are 1-based item numbers. With keys 0–3, a normal item scores key + 1 (1–4) and a
	 * listed item scores 4 - key (4–1).
	 */
	private List<Integer> reverseScoredItems = Arrays.asList(new Integer[]{2, 5, 6, 11, 12, 14, 16, 17, 18, 20});

	@Override
	protected void onResultShowing() {
		super.onResultShowing();

		int totalScore = 0;

		for (int i = 0; i < radioDialogs.size(); i++) {
			CalculatorRadioDialog radioDialog = radioDialogs.get(i);
			totalScore += reverseScoredItems.contains(i + 1) ? 4 - radioDialog.getSelectedKey() :
					radioDialog.getSelectedKey() + 1;
		}

		String depressionLevel;
		// The bands are below 50, 50–59, 60–69, and 70 or more.
		if (totalScore < 50) {
			depressionLevel = "Нормальное состояние";
		} else if (totalScore < 60) {
			depressionLevel = "Легкая депрессия";
		} else if (totalScore < 70) {
			depressionLevel = "Умеренная депрессия";
		} else {
			depressionLevel = "Тяжелая депрессия";
		}

		setResultQuantity(totalScore, ru.torlenia.R.plurals.numberOfBalls);
		setDescriptionHtml(depressionLevel);
	}

	@Override
	protected View createFooterView(LayoutInflater layoutInflater, ViewGroup parent) {
		return layoutInflater.inflate(ru.torlenia.R.layout.calc_zung_depression_scale, parent, false);
	}
}
