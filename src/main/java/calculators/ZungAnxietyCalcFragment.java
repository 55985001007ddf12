/*
 * Scores a 20-item anxiety questionnaire built on the radio-options calculator. Each item's
 * selected key becomes points, with five items scored in reverse. The total is mapped to one of
 * three interpretation texts.
 */
package calculators;

import java.util.Arrays;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class ZungAnxietyCalcFragment extends RadioOptionsCalcFragment {

    // 1-based numbers of the questions scored in reverse order
    private final List<Integer> reversedScoreItems = Arrays.asList(5, 9, 13, 17, 19);

    @Override
    protected void onResultShowing() {
        int result = 0;

        for (int i = 0; i < radioDialogs.size(); i++) {
            CalculatorRadioDialog dialog = radioDialogs.get(i);

            // The list holds 1-based item numbers, so i + 1 converts the 0-based loop index.
            if (reversedScoreItems.contains(i + 1)) {
                // Reverse items turn key 0 into 4 and key 3 into 1. Normal items turn key 0 into 1
                // and key 3 into 4.
                result += 4 - dialog.getSelectedKey();
            } else {
                result += dialog.getSelectedKey() + 1;
            }
        }

        setResultQuantity(result, R.plurals.numberOfBalls);
        int descriptionIdx = 0;

        // For example, key 0 on every item gives 15 × 1 + 5 × 4 = 35, which is at most 40 and so
        // takes description 0. Totals of 41–60 take description 1, and higher totals take
        // description 2.
        if (result <= 40) {
            descriptionIdx = 0;
        } else if (result <= 60) {
            descriptionIdx = 1;
        } else {
            descriptionIdx = 2;
        }

        String[] descriptions = getStringArray2(R.array.calc_ZungAnxietyScale_interpretations);
        setDescriptionHtml(descriptions[descriptionIdx]);
    }

    @Override
    protected String[] getTitles() {
        return getStringArray2(R.array.calc_ZungAnxietyScale_titles);
    }

    @Override
    protected String[][] getOptions() {
        String[] options = getStringArray2(R.array.calc_ZungAnxietyScale_options);
        // The same option list is repeated 20 times, so the title array must also hold 20 entries
        // or the superclass throws its AssertionError.
        return new String[][] { options, options, options, options, options, options, options, options, options, options,
                options, options, options, options, options, options, options, options, options, options };
    }

}
