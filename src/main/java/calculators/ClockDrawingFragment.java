/*
 * Supplies ScaleFragment with a one-row scale: a single task header, its option texts from a
 * string array resource, and score labels from 10 down to 1.
 */
package calculators;

import ru.torlenia.R;

public class ClockDrawingFragment extends ScaleFragment {

	@Override
	protected String getScoreHeader() {
		return "Баллы";
	}

	@Override
	protected String[] getScoreValues() {
		return new String [] {
			"10",
			"9",
			"8",
			"7",
			"6",
			"5",
			"4",
			"3",
			"2",
			"1",
		};
	}

	@Override
	protected String[] getSymptomHeaders() {
		return new String [] {
			"Выполнение задания",
		};
	}

	@Override
	protected String[][] getSymptomTexts() {

		return new String [][] {
			
			getStringArray2(R.array.calc_clock_drawing_test_options), 
		};
	}

}
