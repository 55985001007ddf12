/*
 * Builds the FLACC pain scale on RadioOptionsCalcFragment. getTitles and getOptions supply the
 * criterion titles and one array of answer options per criterion. onResultShowing adds the
 * selected keys into a point total and picks one of four interpretations.
 */
package calculators;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class FlaccFragment extends RadioOptionsCalcFragment {

    @Override
    protected void onResultShowing() {
        int score = 0;
        for (CalculatorRadioDialog dialog : radioDialogs) {
            score += dialog.getSelectedKey();
        }
        setResultQuantity(score, R.plurals.numberOfBalls);

        String[] interpretations = loadStringArray(R.array.calc_FlaccScale_interpretations);
        // Bands: exactly 0, then 1–3, 4–6 and 7 or more, indexing interpretations 0 to 3, so the
        // array needs four entries. A total of 4 lands on index 2.
        if (score == 0) {
            setDescriptionHtml(interpretations[0]);
        } else if (score <= 3) {
            setDescriptionHtml(interpretations[1]);
        } else if (score <= 6) {
            setDescriptionHtml(interpretations[2]);
        } else  {
            setDescriptionHtml(interpretations[3]);
        }
    }

    @Override
    protected String[] getTitles() {
        return loadStringArray(R.array.calc_FlaccScale_titles);
    }

    @Override
    protected String[][] getOptions() {
        // One option array for each criterion, five in all, in this order.
        String[][] options = {
                loadStringArray(R.array.calc_FlaccScale_options_1),
                loadStringArray(R.array.calc_FlaccScale_options_2),
                loadStringArray(R.array.calc_FlaccScale_options_3),
                loadStringArray(R.array.calc_FlaccScale_options_4),
                loadStringArray(R.array.calc_FlaccScale_options_5)
        };
        return options;
    }
}
