/*
 * Computes a nephrometry score from four components read through a view binding. The shown number
 * gets a location letter and an optional suffix appended, and a difficulty band appears beneath
 * it. createFooterView must run first, because it sets form.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.CalcRenalNephrometryScoreBinding;
import ru.torlenia.R;

public class RenalNephrometryFragment extends BaseCalculatorFragment {

	/**
	 * Indexed by the front/rear selection key, so only keys 0 to 2 are valid.
	 */
	private String[] locationLetters = new String[]{"a", "p", "x"};
	private final String suffix = "h";
	private CalcRenalNephrometryScoreBinding form;

	/**
	 * A distance of 7 or more scores 1, above 4 and under 7 scores 2, and 4 or less scores 3,
	 * which is the reverse direction of radiusScore.
	 */
	private int nearnessScore() {
		double distance = form.civDistanceFromCollectingSystem.getInputAsDouble();
		if (distance >= 7) {
			return 1;
		} else if (distance > 4) {
			return 2;
		} else return 3;
	}

	/**
	 * 4 or less scores 1, above 4 and below 7 scores 2, and 7 or more scores 3.
	 */
	private int radiusScore() {
		double diameter = form.civMaxDiameter.getInputAsDouble();
		if (diameter <= 4) {
			return 1;
		} else if (diameter < 7) {
			return 2;
		} else return 3;
	}

	private String locationLabel() {
		int pos = form.csFrontRearLocalization.getSelectedKey();
		String result = locationLetters[pos];
		// The hilar checkbox appends the suffix, so "p" becomes "ph".
		if (form.hilarTumorCheckBox.isChecked()) {
			result += suffix;
		}
		return result;
	}

	private void showInterpretation(int score) {
		String text;
		// Below 7 is low difficulty, 7–9 medium, and 10 or more high.
		if (score < 7) {
			text = getString(R.string.calc_renal_nephrometry_interpretation_low_difficulty);
		} else if (score < 10) {
			text = getString(R.string.calc_renal_nephrometry_interpretation_medium_difficulty);
		} else  text = getString(R.string.calc_renal_nephrometry_interpretation_high_difficulty);
		setDescriptionHtml(text);
	}

	@Override
	protected void onResultShowing() {

		// Example: diameter 5 (2), growth score 1, distance 3 (3) and pole score 2 give 8, shown
		// for instance as "8a" with the medium band.
		int score = radiusScore() +
				form.csExophyticEndophyticGrowth.getScore() +
				nearnessScore() +
				form.csLocalizationRelativeToPoleLine.getScore();

		setResultHtml(score + locationLabel());
		showInterpretation(score);
	}

	@Override
	protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
		form = CalcRenalNephrometryScoreBinding.inflate(inflater, container, false);
		return form.getRoot();
	}

}
