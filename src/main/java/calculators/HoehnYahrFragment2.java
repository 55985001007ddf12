/*
 * Shows a staging table through ScaleFragment, with one description column beside a stage column
 * numbered 1 to 5. The description texts come from a string array resource.
 */
package calculators;

import ru.torlenia.R;

public class HoehnYahrFragment2 extends ScaleFragment {
    @Override
    protected String[] getSymptomHeaders() {
        return new String[] { "Описание" };
    }

    @Override
    protected String getScoreHeader() {
        return "Стадия";
    }

    @Override
    protected String[] getScoreValues() {
        return new String[] { "1", "2", "3", "4", "5" };
    }

    @Override
    protected String[][] getSymptomTexts() {
        return new String[][] { getStringArray2(R.array.calc_hoehn_yahr_symptoms) };
    }
}
