/*
 * Supplies ScaleFragment with the Bidway test's content: a score header and symptom headers read
 * from resources, fixed score values from 4 down to 0, and a single group of symptom texts wrapped
 * as a one-row two-dimensional array.
 */
package calculators;

import ru.torlenia.R;

public class BidwayTestCalc extends ScaleFragment {
    @Override
    protected String getScoreHeader() {
        return getString(R.string.calc_BidwayTest_score_header);
    }

    @Override
    protected String[] getScoreValues() {
        return new String[]{"4", "3", "2", "1", "0"};
    }

    @Override
    protected String[] getSymptomHeaders() {
        return getStringArray2(R.array.calc_BidwayTest_symptom_headers);
    }

    @Override
    protected String[][] getSymptomTexts() {
        return new String[][] {
            getStringArray2(R.array.calc_BidwayTest_symptoms)
        };
    }
}
