/*
 * Feeds the ASIA spinal cord injury scale to the ScaleFragment base: a localized header, grade
 * letters A–E, localized symptom headers and a single column of symptom texts wrapped in a
 * one-element outer array.
 */
package calculators;

import ru.torlenia.R;

/**
 * Шкала тяжести повреждения спинного мозга ASIA
 */
public class AsiaScoreFragment extends ScaleFragment {

    @Override
    protected String getScoreHeader() {
        return getString(R.string.calc_Asia_score_header);
    }

    @Override
    protected String[] getScoreValues() {
        return new String[]{"A", "B", "C", "D", "E"};
    }

    @Override
    protected String[] getSymptomHeaders() {
        return getStringArray2(R.array.calc_Asia_symptom_headers);
    }

    @Override
    protected String[][] getSymptomTexts() {
        return new String[][]{getStringArray2(R.array.calc_Asia_symptoms)};
    }

}
