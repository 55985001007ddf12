/*
 * Sets up the shared scale screen with one symptom column read from a resource array and six grade
 * values, 0 to 5.
 */
package calculators;

public class RankinScaleFragment extends ScaleFragment {


    @Override
    protected String[] getSymptomHeaders() {
        return new String[]{"Симптомы"};
    }

    @Override
    protected String[][] getSymptomTexts() {
        return new String[][]{getStringArray2(ru.torlenia.R.array.calc_rankin_scale_symptoms)};
    }

    @Override
    protected String getScoreHeader() {
        return "Степень";
    }

    @Override
    protected String[] getScoreValues() {
        return new String[]{"0", "1", "2", "3", "4", "5"};
    }
}
