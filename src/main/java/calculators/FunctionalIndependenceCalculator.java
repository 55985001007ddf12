/*
 * Sums a score over every radio dialog collected by the base fragment, shows it as a count of
 * points and picks one of three interpretation texts by band. The class holds no fields; the
 * inflated layout supplies the dialogs it iterates over.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class FunctionalIndependenceCalculator extends BaseCalculatorFragment {

    @Override
    protected void onResultShowing() {

        int totalScore = 0;

        for (CalculatorRadioDialog dialog : radioDialogs) {
            // Key 0 scores 7 and each higher key one less, so keys 0..6 give 7..1; eighteen
            // dialogs all on key 0 total 126.
            int score = 7 - dialog.getSelectedKey();
            totalScore += score;
        }

        setResultQuantity(totalScore, R.plurals.numberOfBalls);

        // Totals up to 54 use text 0, 55 to 90 use text 1, and anything above 90 uses text 2.
        int textIndex = 0;

        if (totalScore > 54) {
            if (totalScore <= 90) {
                textIndex = 1;
            } else {
                textIndex = 2;
            }
        }

        String[] texts = getStringArray2(R.array.calc_FunctionalIndependenceMeasure_interpretations);
        String text = texts[textIndex];

        setDescriptionHtml(text);

    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.calc_functional_independence_measure, container, false);
    }

}
