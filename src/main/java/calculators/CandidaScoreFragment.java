/*
 * Sums the weights of the checked boxes in the first checkbox group and shows the total as a point
 * count. It then picks one of four risk texts by that total.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;

public class CandidaScoreFragment extends BaseCalculatorFragment {

	/**
	 * These weights are handed to sumCheckedInts along with the first checkbox group. The first
	 * weight is 2 and the rest are 1.
	 */
	private final int[] scores = {2, 1, 1, 1};

	@Override
	protected void onResultShowing() {
		int score = sumCheckedInts(checkBoxGroups.get(0), scores);

		setResultQuantity(score, R.plurals.numberOfBalls);

        String description;
		
		// A score below 3, exactly 3, exactly 4, or anything higher each selects a different
		// percentage. For example, a score of 3 yields the 8.5% text.
		if (score < 3) {
			description = "Риск инвазивного кадидоза при отсутствии лечения "
					+ "2.3%";
		} else if (score == 3) {
			description = "Риск инвазивного кадидоза при отсутствии лечения "
					+ "8.5%";
		} else if (score == 4) {
			description = "Риск инвазивного кадидоза при отсутствии лечения "
					+ "16.8%";
		} else {
			description = "Риск инвазивного кадидоза при отсутствии лечения "
					+ "23.6%";
		}
        setDescriptionHtml(description);
	}

	@Override
	protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.calc_candida_score, container, false);
        setResultHint("Значение");
        setDescriptionHint("");
		return view;
	}
}
