/*
 * Computes an index as heart rate times the square of age in decades, divided by systolic
 * pressure, and labels it with one of two death-risk texts. createFooterView binds the three
 * inputs that onResultShowing reads.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

public class TimiFragment extends BaseCalculatorFragment {
    private CalculatorInputView heartRateInput;
    private CalculatorInputView ageInput;
    private CalculatorInputView systolicBpInput;

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        // For example, heart rate 100, age 60 and systolic pressure 120 give 100 × 6 × 6 / 120 =
        // 30.
        float result = (heartRateInput.getInputAsFloat() * (ageInput.getInputAsFloat() / 10) *
                (ageInput.getInputAsFloat() / 10) / systolicBpInput.getInputAsFloat());

        // %.0f rounds to a whole number for display only; the threshold check below compares the
        // unrounded float.
        setResultHtml(String.format("%.0f", result));

        // Values up to 29 select the lower risk text, so the example value of 30 selects the
        // higher one.
        if (result <= 29) {
            setDescriptionHtml("Риск смерти ≤ 10%");
        } else {
            setDescriptionHtml("Риск смерти > 10%");
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_timi, container, false);
        setResultHint("Значение индекса");
        setDescriptionHint("Риск смерти");

        heartRateInput = view.findViewById(R.id.heart_rate);
        ageInput = view.findViewById(R.id.age);
        systolicBpInput = view.findViewById(R.id.systolic_BP);

        heartRateInput.setCalcReference(CalcReferences.HEART_RATE);
        ageInput.setCalcReference(CalcReferences.AGE_YEARS);
        systolicBpInput.setCalcReference(CalcReferences.SYSTOLIC_PRESSURE);

        return view;
    }
}
