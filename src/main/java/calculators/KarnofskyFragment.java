/*
 * Supplies the Karnofsky scale to ScaleFragment: eleven activity levels from 100% down to 0% in
 * steps of ten, with one column of state descriptions from resources.
 */
package calculators;

import ru.torlenia.R;

public class KarnofskyFragment extends ScaleFragment {

    @Override
    protected String getScoreHeader() {
        return "Активность, %";
    }

    @Override
    protected String[] getScoreValues() {
        return new String[] {"100", "90", "80", "70", "60", "50", "40", "30", "20", "10", "0"};
    }

    @Override
    protected String[] getSymptomHeaders() {
        return new String[] { "Состояние" };
    }

    @Override
    protected String[][] getSymptomTexts() {
        String[] karnofskyScoreSymptoms = loadStringArray(R.array.calc_karnofsky_score_symptoms);
        return new String[][] {karnofskyScoreSymptoms};
    }

    @Override
    protected void setResultValue(Object value) {
        // The value arrives as a row index boxed as an Integer and is mapped to its percentage, so
        // index 2 shows "80". Indexes outside 0–10 throw.
        String resultValue = getScoreValues()[(int )value];
        super.setResultValue(resultValue);
    }
}
