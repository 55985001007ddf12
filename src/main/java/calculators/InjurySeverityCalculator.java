/*
 * Computes an injury score from six option rows that share one option list, treating each selected
 * key as a grade. The grades are sorted, and the three highest are squared and summed; any grade
 * of 6 fixes the score at 75 instead. The total then picks one of four descriptions. Options and
 * titles come from string-array resources through the RadioOptionsCalcFragment hooks.
 */
package calculators;

import java.util.Arrays;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class InjurySeverityCalculator extends RadioOptionsCalcFragment {

    private int square(int value) {
        return value * value;
    }

    @Override
    protected void onResultShowing() {
        int itemsCount = radioDialogs.size();
        // Collects every selected key. At least three dialogs are required, since the sum reads
        // the last three entries after sorting.
        int[] checkedAnswers = new int[itemsCount];

        for (int i = 0; i < radioDialogs.size(); i++) {
            CalculatorRadioDialog dialog = radioDialogs.get(i);

            checkedAnswers[i] = dialog.getSelectedKey();
        }

        // An ascending sort puts the highest grades at the end of the array.
        Arrays.sort(checkedAnswers);

        int totalValue;

        int maxAnswer = checkedAnswers[itemsCount - 1];

        // A grade of 6 in any region gives the maximum score; otherwise sum the squares of the three highest grades
        if (maxAnswer == 6) {
            totalValue = 75;
        } else {
            // Example: grades 5, 4, 3, 1, 0, 0 give 25 + 16 + 9 = 50.
            totalValue = square(maxAnswer) +
                    square(checkedAnswers[itemsCount - 2]) +
                    square(checkedAnswers[itemsCount - 3]);
        }

        setResultQuantity(totalValue, R.plurals.numberOfBalls);

        String[] descriptions = getStringArray2(R.array.calc_InjurySeverityScore_interpretations_1);
        String resultDescription;

        // The four bands are up to 9, 10–15, 16–24, and 25 or more.
        if (totalValue <= 9) {
            resultDescription = descriptions[0];
        } else if (totalValue <= 15) {
            resultDescription = descriptions[1];
        } else if (totalValue <= 24) {
            resultDescription = descriptions[2];
        } else {
            resultDescription = descriptions[3];
        }

        setDescriptionHtml(resultDescription);
    }

    @Override
    protected String[][] getOptions() {
        String[] answers = getStringArray2(R.array.calc_InjurySeverityScore_options);

        return new String[][] {answers, answers, answers, answers, answers, answers};
    }

    @Override
    protected String[] getTitles() {
        return getStringArray2(R.array.calc_InjurySeverityScore_titles);
    }
}
