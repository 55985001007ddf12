/*
 * Configures a ScaleFragment with two symptom rows, plasma creatinine and diuresis, each filled
 * from a string array resource, plus three stage values 1 to 3 under the header "Stage".
 */
package calculators;

import ru.torlenia.R;

public class KdigoStageFragment extends ScaleFragment {

    @Override
    protected String[][] getSymptomTexts() {
        return new String[][] {
                getResources().getStringArray(R.array.calc_kdigo_creatinine_options),
                getResources().getStringArray(R.array.calc_kdigo_diurez_options)
        };
    }

    @Override
    protected String[] getSymptomHeaders() {
        return new String[] { "Креатинин плазмы", "Диурез" };
    }

    @Override
    protected String[] getScoreValues() {
        return new String[] { "1", "2", "3" };
    }

    @Override
    protected String getScoreHeader() {
        return "Стадия";
    }
}
