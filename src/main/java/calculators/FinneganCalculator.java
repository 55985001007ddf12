/*
 * Sums weighted checkbox items and radio answers from the inflated layout into a point total, then
 * picks one of three interpretation strings. The checkBoxes and radioDialogs lists are inherited.
 * Their order pairs each widget with an entry of pointsByItem or a row of pointsByAnswer.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class FinneganCalculator extends BaseCalculatorFragment {

    /**
     * Points per checkbox, matched by its position in checkBoxes. There are 12 entries, so the
     * loop needs no more than 12 checkboxes.
     */
    private final int[] pointsByItem = {
            2, 1, 3, 5, 1, 1,
            1, 1, 1, 2, 1, 2
    };

    /**
     * One row per radio dialog, indexed by that dialog's selected key. There are 8 rows, and each
     * key must fit its row; for example, row 1 scores key 0 as 3.
     */
    private final int[][] pointsByAnswer = {
            {0, 2, 3},
            {3, 2, 1, 0},
            {0, 2, 3},
            {0, 1, 2, 3, 4},
            {0, 1, 2},
            {0, 1, 2},
            {0, 2, 3},
            {0, 2, 3}
    };

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        int totalValue = 0;

        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isChecked()) {
                totalValue += pointsByItem[i];
            }
        }

        for (int i = 0; i < radioDialogs.size(); i++) {
            CalculatorRadioDialog dialog = radioDialogs.get(i);

            totalValue += pointsByAnswer[i][dialog.getSelectedKey()];
        }

        setResultQuantity(totalValue, R.plurals.numberOfBalls);

        String[] interpretations = getResources().getStringArray(R.array.calc_finnegan_interpretations);

        String resultDescription;

        // Totals 0–3 use the first text, 4–7 the second, and 8 or more the third.
        if (totalValue < 4) {
            resultDescription = interpretations[0];
        } else if (totalValue <= 7) {
            resultDescription = interpretations[1];
        } else {
            resultDescription = interpretations[2];
        }

        setDescriptionHtml(resultDescription);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.calc_finnegan, parent, false);
    }
}
