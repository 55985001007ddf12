package calculators;

import ru.torlenia.R;

/**
 * Шкала ангинозных симптомов (функциональный класс стенокардии)
 */
public class AnginaScaleFragment extends ScaleFragment {

    @Override
    protected String getScoreHeader() {
        return getString(R.string.calc_AnginaScale_score_header);
    }

    @Override
    protected String[] getScoreValues() {
        return new String[]{"I", "II", "III", "IV"};
    }

    @Override
    protected String[] getSymptomHeaders() {
        return getStringArray2(R.array.calc_AnginaScale_symptom_headers);
    }

    @Override
    protected String[][] getSymptomTexts() {
        // A single inner array, so all symptom texts form one group.
        return new String[][]{
                getStringArray2(R.array.calc_AnginaScale_symptoms)
        };
    }

}
