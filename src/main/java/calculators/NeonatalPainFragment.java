/*
 * Adds up the selected keys of the radio dialogs from RadioOptionsCalcFragment, shows the total as
 * a pluralised point count and picks one of two interpretations. getOptions supplies six option
 * arrays, one per question, and getTitles supplies their titles.
 */
package calculators;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class NeonatalPainFragment extends RadioOptionsCalcFragment {

    @Override
    protected void onResultShowing() {
        int result = 0;
        for (CalculatorRadioDialog radioDialog : radioDialogs) {
            result += radioDialog.getSelectedKey();
        }
        setResultQuantity(result, R.plurals.numberOfBalls);
        String[] interpretations = getStringArray2(R.array.calc_NeonatalInfantPainScale_interpretations);

        // Totals above 3 take the first interpretation, and 0 to 3 take the second. For example,
        // keys 1, 1 and 2 give 4, which takes the first.
        if (result > 3) {
            setDescriptionHtml(interpretations[0]);
        } else {
            setDescriptionHtml(interpretations[1]);
        }
    }

    @Override
    protected String[][] getOptions() {
        return new String[][]{
                getStringArray2(R.array.calc_NeonatalInfantPainScale_options_1),
                getStringArray2(R.array.calc_NeonatalInfantPainScale_options_2),
                getStringArray2(R.array.calc_NeonatalInfantPainScale_options_3),
                getStringArray2(R.array.calc_NeonatalInfantPainScale_options_4),
                getStringArray2(R.array.calc_NeonatalInfantPainScale_options_5),
                getStringArray2(R.array.calc_NeonatalInfantPainScale_options_6)
        };
    }

    @Override
    protected String[] getTitles() {
        return getStringArray2(R.array.calc_NeonatalInfantPainScale_titles);
    }
}
