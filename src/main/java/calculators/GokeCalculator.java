/*
 * Adds five spinner scores to two banded blood-pressure scores and maps the sum to a mild,
 * moderate or severe description. createFooterView creates the view binding and keeps it in a
 * field that onResultShowing reads.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.GokeCalculatorBinding;
import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;

public class GokeCalculator extends BaseCalculatorFragment {

    private GokeCalculatorBinding binding;

    /**
     * firstInput carries the diastolic reference set in createFooterView. Below 85 scores 0, below
     * 90 scores 1, below 110 scores 2, and 110 or more scores 3. Example: 95 scores 2.
     */
    private int diastolicScore() {
        float value = binding.firstInput.getConvertedFloat();

        if (value < 85) {
            return 0;
        } else if (value < 90) {
            return 1;
        } else if (value < 110) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * secondInput is the systolic input. Example: 145 falls below 150 and scores 1, while 170
     * scores 3.
     */
    private int systolicScore() {
        float value = binding.secondInput.getConvertedFloat();

        if (value < 130) {
            return 0;
        } else if (value < 150) {
            return 1;
        } else if (value < 170) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Below 8 is mild, 8 to under 12 is moderate, and 12 or more is severe. The int total is
     * widened to float when passed in.
     */
    private void showGokeInterpretation(float score) {
        if (score < 8) {
            setDescriptionText(R.string.calc_goke_interpretation_mild);
        } else if (score < 12) {
            setDescriptionText(R.string.calc_goke_interpretation_moderate);
        } else {
            setDescriptionText(R.string.calc_goke_interpretation_severe);
        }
    }

    @Override
    protected void onResultShowing() {
        int totalValue = binding.spinnerThird.getScore() + binding.spinnerFifth.getScore() +
                systolicScore() +
                diastolicScore() +
                binding.spinnerFourth.getScore() +
                binding.spinnerSecond.getScore() +
                binding.spinnerFirst.getScore();

        setResultQuantity(totalValue, R.plurals.numberOfBalls);
        showGokeInterpretation(totalValue);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        // The binding is kept in a field because every score helper reads its views.
        binding = GokeCalculatorBinding.inflate(inflater, parent, false);

        binding.secondInput.setCalcReference(CalcReferences.SYSTOLIC_PRESSURE);
        binding.firstInput.setCalcReference(CalcReferences.DIASTOLIC_BLOOD_PRESSURE);

        return binding.getRoot();
    }
}
