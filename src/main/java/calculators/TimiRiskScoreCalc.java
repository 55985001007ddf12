/*
 * Counts the checked items among the base class's checkBoxes as the TIMI score and shows it in
 * points, along with the matching two-week risk from riskPercentages.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;

public class TimiRiskScoreCalc extends BaseCalculatorFragment {

    /**
     * Indexed directly by the score, so the score must stay within 0 to 7; for example, a score of
     * 3 shows 13.2%.
     */
    private String[] riskPercentages = {
            "4.7%", "4.7%", "8.3%", "13.2%",
            "19.9%", "26.2%", "40.9%", "40.9%"
    };

    @Override
    protected void onResultShowing() {
        super.onResultShowing();
        int score = 0;

        for (int i = 0; i < checkBoxes.size(); i++) {
            score += checkBoxes.get(i).isChecked() ? 1 : 0;
        }

        setResultQuantity(score, R.plurals.numberOfBalls);
        setDescriptionHtml("Риск смерти или инфаркта миокарда в ближайшие 2 нед.: " + riskPercentages[score]);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_timi_risk_score, container, false);

        setDescriptionHint("Риск смерти или инфаркта миокарда в ближайшие 2 нед");

        return view;
    }
}
