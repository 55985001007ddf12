/*
 * Supplies a RASS table to ScaleFragment: ten score values from 4 down to -5 under a "Баллы"
 * header, paired with one description column read from a string array.
 */
package calculators;

import ru.torlenia.R;

/**
 * Шкала Ричмондского ажитационно-седативного теста.
 */
public class RassFragment extends ScaleFragment {

    @Override
    protected String getScoreHeader() {
        return "Баллы";
    }

    @Override
    protected String[] getScoreValues() {
        return new String[] {"4", "3", "2", "1", "0", "-1",
                "-2", "-3", "-4", "-5"};
    }

    @Override
    protected String[] getSymptomHeaders() {
        return new String[] {"Описание"};
    }

    @Override
    protected String[][] getSymptomTexts() {
        return new String[][]{getResources().getStringArray(R.array.calc_rass_symptoms)};
    }
}
