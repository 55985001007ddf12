/*
 * Totals the I-PSS symptom score and reports a symptom band together with a quality-of-life index.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;

public class IpssFragment extends BaseCalculatorFragment {

	@Override
	protected void onResultShowing() {
		super.onResultShowing();

		int result = 0;
		// The last dialog is left out of the sum, and index 7 is read separately as the
		// quality-of-life value, so the two agree only when there are exactly eight dialogs.
		for (int i = 0; i < radioDialogs.size() - 1; ++i) {
			result += radioDialogs.get(i).getSelectedKey();
		}
		setResultHtml("Балл по I-PSS: " + result);
		// Under 8 is mild, 8–19 moderate, and 20 or more pronounced.
		String description = (result < 8 ? "незначительная симптоматика" : (result < 20 ? "умеренная симптоматика" : "выраженная симптоматика")) +
				"\nИндекс оценки качества жизни: " + radioDialogs.get(7).getSelectedKey();
		setDescriptionHtml(description);
	}

	@Override
	protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
		View v = inflater.inflate(R.layout.calc_ipss, container, false);
		setResultHint("Балл по I-PSS");
		setDescriptionHint("");

		return v;
	}

}
