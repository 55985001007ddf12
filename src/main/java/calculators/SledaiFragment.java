/*
 * Sums weighted points for ticked disease-activity indicators and labels the total.
 * createFooterView fills 24 checkboxes and their description views from two resource arrays,
 * matched by position. onResultShowing walks the inherited checkBoxes list and adds
 * pointWeights[i] for each ticked box, so that list must follow the same order as the weights.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

public class SledaiFragment extends BaseCalculatorFragment {

	/**
	 * This array and descriptionIds run in parallel: position i pairs a checkbox with its
	 * description and with entry i of both string arrays.
	 */
	private final int[] checkBoxIds = new int[]{
			ru.torlenia.R.id.ind1,
			ru.torlenia.R.id.ind2,
			ru.torlenia.R.id.ind3,
			ru.torlenia.R.id.ind4,
			ru.torlenia.R.id.ind5,
			ru.torlenia.R.id.ind6,
			ru.torlenia.R.id.ind7,
			ru.torlenia.R.id.ind8,
			ru.torlenia.R.id.ind9,
			ru.torlenia.R.id.ind10,
			ru.torlenia.R.id.ind11,
			ru.torlenia.R.id.ind12,
			ru.torlenia.R.id.ind13,
			ru.torlenia.R.id.ind14,
			ru.torlenia.R.id.ind15,
			ru.torlenia.R.id.ind16,
			ru.torlenia.R.id.ind17,
			ru.torlenia.R.id.ind18,
			ru.torlenia.R.id.ind19,
			ru.torlenia.R.id.ind20,
			ru.torlenia.R.id.ind21,
			ru.torlenia.R.id.ind22,
			ru.torlenia.R.id.ind23,
			ru.torlenia.R.id.ind24
	};

	private final int[] descriptionIds = new int[]{
			ru.torlenia.R.id.desc1,
			ru.torlenia.R.id.desc2,
			ru.torlenia.R.id.desc3,
			ru.torlenia.R.id.desc4,
			ru.torlenia.R.id.desc5,
			ru.torlenia.R.id.desc6,
			ru.torlenia.R.id.desc7,
			ru.torlenia.R.id.desc8,
			ru.torlenia.R.id.desc9,
			ru.torlenia.R.id.desc10,
			ru.torlenia.R.id.desc11,
			ru.torlenia.R.id.desc12,
			ru.torlenia.R.id.desc13,
			ru.torlenia.R.id.desc14,
			ru.torlenia.R.id.desc15,
			ru.torlenia.R.id.desc16,
			ru.torlenia.R.id.desc17,
			ru.torlenia.R.id.desc18,
			ru.torlenia.R.id.desc19,
			ru.torlenia.R.id.desc20,
			ru.torlenia.R.id.desc21,
			ru.torlenia.R.id.desc22,
			ru.torlenia.R.id.desc23,
			ru.torlenia.R.id.desc24
	};

	/**
	 * There are eight items worth 8, six worth 4, seven worth 2 and three worth 1, so the maximum
	 * total is 105.
	 */
	private final int[] pointWeights = new int[]{8, 8, 8, 8, 8, 8, 8, 8, 4, 4, 4, 4, 4, 4, 2, 2, 2, 2, 2, 2, 2, 1, 1, 1};

	@Override
	protected void onResultShowing() {
		int totalScore = 0;

		for (int i = 0; i < checkBoxes.size(); i++) {
			CheckBox checkBox = checkBoxes.get(i);

			if (checkBox.isChecked()) {
				totalScore += pointWeights[i];
			}
		}

		// Above 12 reads as high activity, 4 to 12 as mild or moderate, and 0 to 3 gives a single
		// space, which leaves the description blank. For example, two 8-point items give 16, which
		// is high.
		String interpretation = totalScore > 12 ? "высокая активность" :
				totalScore > 3 ? "малая или умеренная активность" : " ";

		setResultHtml(String.valueOf(totalScore));
		setDescriptionHtml(interpretation);
	}

	@Override
	protected View createFooterView(LayoutInflater layoutInflater, ViewGroup parent) {
		View content = layoutInflater.inflate(ru.torlenia.R.layout.calc_selena_sledai, parent, false);

		String[] checkBoxTexts = getResources().getStringArray(ru.torlenia.R.array.calc_selena_sledai_checkboxes);
		String[] checkBoxDescriptions = getResources().getStringArray(ru.torlenia.R.array.calc_selena_sledai_descriptions);

		for (int i = 0; i < checkBoxIds.length; i++) {
			CheckBox checkBox = content.findViewById(checkBoxIds[i]);
			checkBox.setText(checkBoxTexts[i]);

			TextView checkBoxDescrTextView = content.findViewById(descriptionIds[i]);
			checkBoxDescrTextView.setText(checkBoxDescriptions[i]);
		}

		return content;
	}
}
