/*
 * Describes the Killip classification by supplying ScaleFragment with four class labels, their
 * descriptions from resources and one column of characteristics.
 */
package calculators;

import ru.torlenia.R;

/**
 * "Шкала Killip".
 */
public class KillipScale extends ScaleFragment {
    @Override
    protected String getScoreHeader() {
        return "Класс";
    }

    @Override
    protected String[] getScoreDescriptions() {
        return getResources().getStringArray(R.array.calc_killip_descriptions);
    }

    @Override
    protected String[] getScoreValues() {
        // The four labels must line up by position with the description and symptom resource
        // arrays.
        return new String[]{"I", "II", "III", "IV"};
    }

    @Override
    protected String[] getSymptomHeaders() {
        return new String[]{"Характеристика"};
    }

    @Override
    protected String[][] getSymptomTexts() {
        return new String[][]{
                getResources().getStringArray(R.array.calc_killip_symptoms)
        };
    }
}
