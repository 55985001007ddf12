/*
 * Supplies the texts for a single-choice scale: two headers and two parallel arrays of row texts
 * from resources, plus score labels 0 to 5. ScaleFragment builds one row per score label, so each
 * row-text array needs at least six entries.
 */
package calculators;

import ru.torlenia.R;

public class PhlebitisScoreFragment extends ScaleFragment {

    @Override
    protected String[] getSymptomHeaders() {
        return getStringArray2(R.array.calc_PhlebitisScore_symptom_headers);
    }

    @Override
    protected String[][] getSymptomTexts() {
        // The first array is each row's main text, and the second is the detail shown under it
        // when that entry is non-empty.
        return new String[][]{
                getStringArray2(R.array.calc_PhlebitisScore_symptoms),
                getStringArray2(R.array.calc_PhlebitisScore_stages)};
    }

    @Override
    protected String getScoreHeader() {
        return getString(R.string.calc_PhlebitisScore_score_header);
    }

    @Override
    protected String[] getScoreValues() {
        return new String[]{"0", "1", "2", "3", "4", "5"};
    }
}
