/*
 * Scores the Apgar scale: the selected key of each inherited radio dialog is added as points, and
 * the total picks one of three interpretation strings and a text color shown under the point
 * count. createFooterView only inflates the calc_apgar_score layout.
 */
package calculators;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class ApgarFragment extends BaseCalculatorFragment {

    @Override
    protected void onResultShowing() {
        int score = 0;
        for (CalculatorRadioDialog dialog : radioDialogs) {
            score += dialog.getSelectedKey();
        }

        String lowestScoreDescription = "";
        int color = 0;
        String[] itp = loadStringArray(R.array.calc_ApgarScore_interpretations);
        // Bands: 0–3 uses the first interpretation, 4–6 the second, and 7 or more the third. For
        // example, a total of 6 fails score <= 3 and matches score < 7, so itp[1] and the middle
        // color are used. The array must hold at least three entries.
        if (score <= 3) {
            color = Color.parseColor("#FF4D00");
            lowestScoreDescription = itp[0];
        } else if (score < 7) {
            color = Color.parseColor("#FF9D00");
            lowestScoreDescription = itp[1];
        } else {
            color = Color.parseColor("#2FC441");
            lowestScoreDescription = itp[2];
        }

        setResultQuantity(score, R.plurals.numberOfBalls);
        setDescriptionHtml(lowestScoreDescription);
        setDescriptionColor(color);
    }


    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.calc_apgar_score, container, false);
    }

}
