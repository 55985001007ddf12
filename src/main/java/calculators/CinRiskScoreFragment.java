/*
 * Computes a points score from weighted checkboxes plus two numeric inputs, shows it with a plural
 * points label and picks one of four interpretation texts by band. createFooterView binds the
 * views and gives both inputs the positive-value reference, and onResultShowing reads those views,
 * so the footer must be built before a result is shown.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReference;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.CheckBoxGroup;
import ru.torlenia.views.calculator.CalculatorInputView;

public class CinRiskScoreFragment extends BaseCalculatorFragment {

    /**
     * Points per checkbox, matched by index to the boxes in ballsGroup when passed to
     * sumCheckedInts.
     */
    private final int[] weights = {5, 5, 5, 4, 3, 3};
    private CalculatorInputView firstInput;
    private CalculatorInputView secondInput;
    private CheckBoxGroup ballsGroup;

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        // The first input adds one point per 100 units and the int cast drops the fraction:
        // checked weights 5 and 3 with an input of 250 give 8 + 2.5 = 10.5, stored as 10.
        int riskScore = (int) (sumCheckedInts(ballsGroup, weights) + firstInput.getInputAsFloat() / 100);
        float secondInputValue = secondInput.getInputAsFloat();
        // A higher second input adds fewer points: above 60 adds 0, 40 to 60 adds 2, 20 to under
        // 40 adds 4, and below 20 adds 6.
        if (secondInputValue > 60) {
            riskScore += 0;
        } else if (secondInputValue >= 40) {
            riskScore += 2;
        } else if (secondInputValue >= 20) {
            riskScore += 4;
        } else {
            riskScore += 6;
        }

        setResultQuantity(riskScore, R.plurals.numberOfBalls);
        String[] interpretations = getStringArray2(R.array.calc_CinRiskScore_interpretations);

        // Totals up to 5, 6 to 10, 11 to 15 and above 15 select entries 0 to 3, so the resource
        // array needs at least four entries.
        if (riskScore <= 5) {
            setDescriptionHtml(interpretations[0]);
        } else if (riskScore <= 10) {
            setDescriptionHtml(interpretations[1]);
        } else if (riskScore <= 15) {
            setDescriptionHtml(interpretations[2]);
        } else {
            setDescriptionHtml(interpretations[3]);
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View layout = inflater.inflate(R.layout.calc_cin_risk_score, parent, false);

        ballsGroup = layout.findViewById(R.id.cb_group_1);

        firstInput = layout.findViewById(R.id.tv_field_1);
        secondInput = layout.findViewById(R.id.tv_field_2);

        CalcReference reference = CalcReferences.POSITIVE_VALUE;
        firstInput.setCalcReference(reference);
        secondInput.setCalcReference(reference);

        return layout;
    }
}
