/*
 * Sums the selected keys of every dialog in the inherited radioDialogs list and shows the total
 * with one of three interpretations. getOptions and getTitles override the base class to supply
 * four option groups and their titles.
 */
package calculators;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class DehydrationScoreFragment extends RadioOptionsCalcFragment {

    @Override
    protected void onResultShowing() {
        int result = 0;

        for (CalculatorRadioDialog dialog : radioDialogs) {
            result += dialog.getSelectedKey();
        }

        setResultQuantity(result, R.plurals.numberOfBalls);

        String[] array = getStringArray2(R.array.calc_ClinicalDehydrationScore_interpretations);

        // Bands: exactly 0 uses array[0], 1 through 4 uses array[1], and 5 or more uses array[2].
        // For example, a total of 4 gives array[1].
        if (result == 0) {
            setDescriptionHtml(array[0]);
        } else if (result <= 4) {
            setDescriptionHtml(array[1]);
        } else {
            setDescriptionHtml(array[2]);
        }
    }

    @Override
    protected String[][] getOptions() {
        return new String[][] {
                getStringArray2(R.array.calc_ClinicalDehydrationScore_options_1),
                getStringArray2(R.array.calc_ClinicalDehydrationScore_options_2),
                getStringArray2(R.array.calc_ClinicalDehydrationScore_options_3),
                getStringArray2(R.array.calc_ClinicalDehydrationScore_options_4)
        };
    }

    @Override
    protected String[] getTitles() {
        return getStringArray2(R.array.calc_ClinicalDehydrationScore_titles);
    }
}
