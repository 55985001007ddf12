/*
 * Supplies ScaleFragment with a five-level scale that has a single description column, its texts
 * read from a string array.
 */
package calculators;

import ru.torlenia.R;

public class LevelScaleFragment extends ScaleFragment {

    @Override
    protected String getScoreHeader() {
        return "Уровень";
    }

    @Override
    protected String[] getScoreValues() {
        return new String[]{"1", "2", "3", "4", "5"};
    }

    @Override
    protected String[] getSymptomHeaders() {
        return new String[]{"Описание"};
    }

    @Override
    protected String[][] getSymptomTexts() {
        // There is only one column, so the outer array has a single entry.
        String[][] symptoms = new String[1][];
        symptoms[0] = getStringArray2(R.array.calc_macs_symptoms);
        return symptoms;
    }
}
