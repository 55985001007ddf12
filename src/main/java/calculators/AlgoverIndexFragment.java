/*
 * Computes the ratio of heart rate to systolic pressure from two inputs and shows it to two
 * decimals. The ratio's range then picks one of four interpretation strings. createFooterView
 * inflates the layout and binds both inputs, so it must run before onResultShowing reads them.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

public class AlgoverIndexFragment extends BaseCalculatorFragment {

    private CalculatorInputView heartRateInput;
    private CalculatorInputView bloodPressureInput;

    @Override
    protected void onResultShowing() {
        // Heart rate is divided by systolic pressure, so 120 / 100 gives 1.2.
        float result = heartRateInput.getInputAsFloat()
                / bloodPressureInput.getInputAsFloat();

        setResultHtml(new DecimalFormat("#.##").format(result));

        String[] ratingDescriptions = getStringArray2(R.array.calc_AlgoverIndex_interpretations);

        String resultDescription;
        // Up to 0.8 picks entry 0, below 1.3 picks entry 1, below 1.5 picks entry 2, and anything
        // higher picks entry 3. So 1.2 picks entry 1 and exactly 1.3 picks entry 2. The
        // interpretations array needs at least four entries.
        if (result <= 0.8f) {
            resultDescription = ratingDescriptions[0];
        } else if (result < 1.3f) {
            resultDescription = ratingDescriptions[1];
        } else if (result < 1.5f) {
            resultDescription = ratingDescriptions[2];
        } else {
            resultDescription = ratingDescriptions[3];
        }

        setDescriptionHtml(resultDescription);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View layout = inflater.inflate(R.layout.calc_algover_index, parent,
                false);
        heartRateInput = layout.findViewById(R.id.heart_bit);
        bloodPressureInput = layout.findViewById(R.id.blood_pressure);

        // Each input gets the CalcReferences entry that matches the quantity it holds.
        heartRateInput.setCalcReference(CalcReferences.HEART_RATE);
        bloodPressureInput.setCalcReference(CalcReferences.SYSTOLIC_PRESSURE);

        setResultHint(R.string.calc_AlgoverIndex_result_hint);

        return layout;
    }

}
