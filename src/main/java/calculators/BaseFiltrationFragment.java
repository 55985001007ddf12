/*
 * Gives subclasses a shared mapping from a filtration score to a stage text drawn from two string
 * arrays.
 */
package calculators;

import ru.torlenia.R;

public abstract class BaseFiltrationFragment extends BaseCalculatorFragment {

    protected String getFiltrationStage(double score, boolean kidneyDisease) {
        String[] noKidnayDisease = getStringArray2(R.array.calc_BaseFiltrationCalc_stage_no_kidnay_disease_interpretations);
        String[] kidnayDisease = getStringArray2(R.array.calc_BaseFiltrationCalc_stage_kidnay_interpretations);

        // Below 60 only the kidney-disease array is used; from 60 the flag picks the array. For
        // example, 75 without disease gives the other array's first entry, and 95 with disease
        // gives the sixth.
        return score < 15 ? kidnayDisease[0] :
                score < 30 ? kidnayDisease[1] :
                        score < 45 ? kidnayDisease[2] :
                                score < 60 ? kidnayDisease[3] :
                                        score < 90 ? kidneyDisease ? kidnayDisease[4] : noKidnayDisease[0] :
                                                kidneyDisease ? kidnayDisease[5] : noKidnayDisease[1];
    }
}
