/*
 * Feeds the scale base class a stage header and seven stage values: half steps from 1 to 3, then
 * whole steps to 5. It also supplies one description column header and that column's texts from a
 * string array resource.
 */
package calculators;

import ru.torlenia.R;

public class HoehnYahrFragment extends ScaleFragment {

    @Override
    protected String getScoreHeader() {
        return "Стадия";
    }

    @Override
    protected String[] getScoreValues() {
        return new String[]{"1", "1.5", "2", "2.5", "3", "4", "5"};
    }

    @Override
    protected String[] getSymptomHeaders() {
        return new String[]{"Описание"};
    }

    @Override
    protected String[][] getSymptomTexts() {
        return new String[][]{getStringArray2(R.array.calc_hoehn_yahr_modified_symptoms)};
    }

}
