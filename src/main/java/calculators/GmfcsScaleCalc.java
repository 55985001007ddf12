/*
 * Describes a five-level scale for the ScaleFragment table. It has one score column headed by
 * level, with values 1 to 5, and one description column whose texts come from a string-array
 * resource through getStringArray2.
 */
package calculators;

import ru.torlenia.R;

public class GmfcsScaleCalc extends ScaleFragment {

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
        return new String[][]{
                getStringArray2(R.array.calc_gmfcs_symptoms),
        };
    }
}
