/*
 * Adds up the selected keys of the inherited radioDialogs as a point score and maps the total to a
 * class label shown as the description.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class ShockScoreFragment extends BaseCalculatorFragment {

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        int score = 0;
        for (CalculatorRadioDialog dialog : radioDialogs) {
            score += dialog.getSelectedKey();
        }

        setResultQuantity(score, R.plurals.numberOfBalls);

        String funcClass;
        // Bands: 0 none, 1–3 ФК I, 4–6 ФК II, 7–9 ФК III, 10–19 ФК IV, 20 or more terminal. For
        // example, 5 points give ФК II. Keys serve as point values, so the option order in each
        // dialog sets its points.
        if (score == 0) {
            funcClass = "отсутствие ХСН";
        } else if (score < 4) {
            funcClass = "ФК I";
        } else if (score < 7) {
            funcClass = "ФК II";
        } else if (score < 10) {
            funcClass = "ФК III";
        } else if (score < 20) {
            funcClass = "ФК IV";
        } else {
            funcClass = "терминальная ХСН";
        }

        setDescriptionHtml(funcClass);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.calc_shoks, container, false);
    }
}
