/*
 * Scores fall risk by adding table points for each inherited radio dialog and fixed points for
 * each checked inherited checkbox. It shows the sum and two texts chosen from the same risk band.
 * This class only inflates the layout; the radioDialogs and checkBoxes lists are inherited and
 * read in list order.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

/**
 * Фрагмент расчета оценки вероятности падения (шкала Морса)
 */

public class MorseFallScaleFragment extends BaseCalculatorFragment {

    /**
     * Row i holds the points for dialog i, indexed by its selected key. A key beyond the row
     * length, or a fourth dialog, throws ArrayIndexOutOfBoundsException.
     */
    private final int[][] scoreTable = {
            {0, 15, 30},
            {0, 10, 20},
            {0, 15},
    };

    private final int[] pointsForChecks = {25, 15, 20};

    @Override
    protected void onResultShowing() {
        int sum = 0;
        for (int index = 0; index < radioDialogs.size(); index++) {
            CalculatorRadioDialog dialog = radioDialogs.get(index);
            sum += scoreTable[index][dialog.getSelectedKey()];
        }
        for (int index = 0; index < checkBoxes.size(); index++) {
            CheckBox checkBox = checkBoxes.get(index);
            if (checkBox.isChecked())
                sum += pointsForChecks[index];
        }

        setResultQuantity(sum, R.plurals.numberOfBalls);

        final String[] fallRisk =
                getStringArray2(R.array.calc_MorseFallScale_interpretations_1);
        final String[] observation =
                getStringArray2(R.array.calc_MorseFallScale_interpretations_2);

        // Up to 24 gives band 0, 25 to 50 gives band 1, and above 50 gives band 2. For example,
        // keys 1, 2 and 1 give 15+20+15 = 50, and a checked first box adds 25 for 75, which is
        // band 2.
        int index = 0;
        if (sum > 24) {
            if (sum <= 50) index = 1;
            else index = 2;
        }

        String description = fallRisk[index] + "\n\n" + observation[index];

        setDescriptionHtml(description);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.calc_morse_fall_scale, container, false);
    }
}
