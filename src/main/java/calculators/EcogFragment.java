/*
 * Feeds ScaleFragment one symptom column read from a string array, with fixed header texts and
 * score values 0 through 5.
 */
package calculators;

import ru.torlenia.R;

public class EcogFragment extends ScaleFragment {

    @Override
    protected String[] getSymptomHeaders() {
        return new String[]{"Описание"};
    }

    @Override
    protected String[][] getSymptomTexts() {
        // The two-dimensional return holds a single column, matching the single header.
        return new String[][]{getStringArray2(R.array.calc_ecog_symptoms)};
    }

    @Override
    protected String getScoreHeader() {
        return "Значение";
    }

    @Override
    protected String[] getScoreValues() {
        return new String[]{"0", "1", "2", "3", "4", "5"};
    }
}
