/*
 * Supplies the RIFLE scale to ScaleFragment. Score names and their descriptions come from
 * resources, with plasma creatinine and diuresis as two symptom columns.
 */
package calculators;

import ru.torlenia.R;

public class RifleFragment extends ScaleFragment {

    @Override
    protected String getScoreHeader() {
        return "Критерии RIFLE";
    }

    @Override
    protected String[] getScoreDescriptions() {
        return getResources().getStringArray(R.array.calc_rifle_score_descriptions);
    }

    @Override
    protected String[] getScoreValues() {
        return getResources().getStringArray(R.array.calc_rifle_scores);
    }

    @Override
    protected String[] getSymptomHeaders() {
        return new String[] {
            "Креатинин плазмы",
            "Диурез"
        };
    }

    @Override
    protected String[][] getSymptomTexts() {
        // One text array per symptom column, in the same order as the headers from
        // getSymptomHeaders.
        return new String[][] {
            getResources().getStringArray(R.array.calc_rifle_symptoms_1),
            getResources().getStringArray(R.array.calc_rifle_symptoms_2),
        };
    }
}
