package calculators;

import ru.torlenia.R;

public class RamsayScaleFragment extends ScaleFragment {

    @Override
    protected String getScoreHeader() {
        return "Уровень";
    }

    @Override
    protected String[] getScoreValues() {
        return new String[]{"I", "II", "III", "IV", "V", "VI"};
    }

    @Override
    protected String[] getSymptomHeaders() {
        return new String[]{"Клиническая картина"};
    }

    @Override
    protected String[][] getSymptomTexts() {
        String[][] symptoms = {
                getStringArray2(R.array.calc_ramsay_symptoms),
        };

        return symptoms;
    }
}
