/*
 * Adds the scores of three spinners, shows the total as a pluralised point count and picks a low
 * or high probability text. createFooterView binds the spinners into a fixed list that
 * onResultShowing iterates.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorSpinner;

/**
 * Фрагмент расчета LAMS
 */

public class LamsFragment extends BaseCalculatorFragment {

    private List<CalculatorSpinner> spinners;

    @Override
    protected void onResultShowing() {
        int result = 0;
        // For example, spinner scores of 2, 1 and 1 total 4, which selects the high-probability
        // text.
        for (CalculatorSpinner spinner : spinners) {
            result += spinner.getScore();
        }
        setResultQuantity(result, R.plurals.numberOfBalls);
        setDescriptionText(getInterpretationId(result));
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View layout = inflater.inflate(R.layout.calc_lams, container, false);
        // Arrays.asList gives a fixed-size list, so the spinner set stays at these three.
        spinners = Arrays.asList(
                (CalculatorSpinner) layout.findViewById(R.id.cs_facial_muscles),
                (CalculatorSpinner) layout.findViewById(R.id.cs_arm_drift),
                (CalculatorSpinner) layout.findViewById(R.id.cs_grip_strength)
        );

        return layout;
    }

    /**
     * Scores of 4 or more give the high-probability text, and 0 to 3 the low one.
     */
    private int getInterpretationId(int score) {
        return score < 4 ? R.string.calc_lams_interpretation_low_probability :
                R.string.calc_lams_interpretation_high_probability;
    }
}
