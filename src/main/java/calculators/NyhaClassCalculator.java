package calculators;

import ru.torlenia.R;

public class NyhaClassCalculator extends ScaleFragment {

    @Override
    protected String getScoreHeader() {
        return "Класс";
    }

    @Override
    protected String[] getScoreValues() {
        return new String[] {"I", "II", "III", "IV"};
    }

    @Override
    protected String[] getSymptomHeaders() {
        return new String[] {"Описание"};
    }

    @Override
    protected String[][] getSymptomTexts() {
        // The layout has one text column, so the outer array holds a single row of descriptions.
        return new String[][]{
                getStringArray2(R.array.calc_nyha_symptoms)
        };
    }
}
