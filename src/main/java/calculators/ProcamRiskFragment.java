/*
 * Adds points from five radio dialogs and three checkboxes, shows the total, and maps it to a
 * ten-year risk string from a 41-entry table. Each dialog's selected key indexes its own points
 * array, so a key must stay within that array's length.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class ProcamRiskFragment extends BaseCalculatorFragment {
	private CalculatorRadioDialog dialog1, dialog2, dialog3, dialog4, dialog5;
	private CheckBox smoker, diabetic, familyHistory;

	/**
	 * Points per selected key; cholScores falls as the key rises.
	 */
	private final int[] ageScores = { 0, 6, 11, 16, 21, 26 };
	private final int[] presScores = { 0, 5, 10, 14, 20 };
	private final int[] cholScores = { 11, 8, 5, 0 };
	private final int[] LPVCholScores = { 0, 2, 3, 4 };
	private final int[] antiHypertensiveTherapyScores = { 0, 2, 3, 5, 8 };
	/**
	 * Entry i is the risk for a total of 20 + i, covering totals from 20 to 60.
	 */
	private final String[] risk10YearAssessment = { "≤1.0", "1.1", "1.2", "1.3", "1.4", "1.6", "1.7", "1.8", "1.9", "2.3", "2.4", "2.8", "2.9",
			"3.3", "3.5", "4.0", "4.2", "4.8", "5.1", "5.7", "6.1", "7.0", "7.4", "8.0", "8.8", "10.2", "10.5", "10.7", "12.8", "13.2",
			"15.5", "16.8", "17.5", "19.6", "21.7", "22.2", "23.8", "25.1", "28.0", "29.4", "≥30.0" };

	@Override
	protected void onResultShowing() {
		super.onResultShowing();

		// The checked boxes add 4, 6 and 8 points.
		final int[] scores = { ageScores[dialog1.getSelectedKey()], presScores[dialog2.getSelectedKey()], cholScores[dialog3.getSelectedKey()],
				LPVCholScores[dialog4.getSelectedKey()], antiHypertensiveTherapyScores[dialog5.getSelectedKey()], smoker.isChecked() ? 4 : 0,
				diabetic.isChecked() ? 6 : 0, familyHistory.isChecked() ? 8 : 0 };

		int sum = 0;
		for (int element : scores) {
			sum += element;
		}

		setResultQuantity(sum, R.plurals.numberOfBalls);

		String desc;
		// Totals below 20 show the first entry and totals above 60 the last. A total of 35 reads
		// index 15, "4.0", and the highest reachable total is 87.
		if (sum < 20) {
			desc = risk10YearAssessment[0];
		} else if (sum > 60) {
			desc = risk10YearAssessment[risk10YearAssessment.length - 1];
		} else {
			desc = risk10YearAssessment[sum - 20];
		}
		setDescriptionHtml("10-летний риск " + desc + "%");
	}

	@Override
	protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.calc_procam_risk_score, container, false);
		setDescriptionHint("10-летний риск");
		dialog1 = view.findViewById(R.id.dialog1);
		dialog2 = view.findViewById(R.id.dialog2);
		dialog3 = view.findViewById(R.id.dialog3);
		dialog4 = view.findViewById(R.id.dialog4);
		dialog5 = view.findViewById(R.id.dialog5);
		smoker = view.findViewById(R.id.check1);
		diabetic = view.findViewById(R.id.check2);
		familyHistory = view.findViewById(R.id.check3);

		return view;
	}
}
