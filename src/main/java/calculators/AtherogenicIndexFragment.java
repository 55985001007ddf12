/*
 * Computes the ratio of total cholesterol minus the second cholesterol input to that second input.
 * It shows the ratio to two decimals and picks one of two interpretation strings by a 3.5 cut-off.
 * createFooterView must run first, because it binds both inputs and sets their units and
 * references.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

public class AtherogenicIndexFragment extends BaseCalculatorFragment {

    private CalculatorInputView totalCholesterol, lpvpCholesterol;

    @Override
    protected void onResultShowing() {
        // Example: a total of 6.0 and a second input of 1.5 give (6.0 - 1.5) / 1.5 = 3.0. A zero
        // second input makes float division yield Infinity or NaN rather than throw.
        float result = (totalCholesterol.getConvertedFloat() - lpvpCholesterol.getConvertedFloat())
                / lpvpCholesterol.getConvertedFloat();
        setResultHtml(String.format("%.2f", result));
        String[] interpretations = getStringArray2(R.array.calc_AtherogenicIndex_interpretations);

        // A result of exactly 3.5, or NaN, falls to interpretations[1]. Infinity takes
        // interpretations[0].
        if (result > 3.5) {
            setDescriptionHtml(interpretations[0]);
        } else {
            setDescriptionHtml(interpretations[1]);
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_atherogenic_index, container, false);

        totalCholesterol = view.findViewById(R.id.total_cholesterol);
        totalCholesterol.setUnits(MeasureUnit.getCholesterolUnits(), MeasureUnit.CHOLESTEROL_MMOL_L);
        totalCholesterol.setCalcReference(CalcReferences.CHOLESTEROL);

        lpvpCholesterol = view.findViewById(R.id.LPVP);
        lpvpCholesterol.setUnits(MeasureUnit.getCholesterolUnits(), MeasureUnit.CHOLESTEROL_MMOL_L);
        lpvpCholesterol.setCalcReference(CalcReferences.CHOLESTEROL_LPVP);

        setResultHint(R.string.calc_AtherogenicIndex_result_hint);
        return view;
    }
}
