/*
 * Computes the ratio of two systolic pressure inputs, ankle over shoulder, when the result is
 * shown. It prints the ratio rounded to two decimals and picks one of four interpretation texts by
 * range. createFooterView inflates the layout and binds both inputs, so it must run before
 * onResultShowing reads them.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

public class AbiFragment extends BaseCalculatorFragment {
    private CalculatorInputView ankleInput;
    private CalculatorInputView shoulderInput;

    @Override
    protected void onResultShowing() {
        float ankle = ankleInput.getInputAsFloat();
        float shoulder = shoulderInput.getInputAsFloat();

        // A zero shoulder value gives Infinity or NaN under float division rather than an
        // exception. Both reach the last interpretation, because NaN fails every comparison.
        float abi = ankle / shoulder;

        String text = getString(R.string.calc_ABI_result_hint);
        DecimalFormat abiFormatter = new DecimalFormat("#.##");

        setResultHtml(text + ": " + abiFormatter.format(abi));
        final String[] interpretations =
                getStringArray2(R.array.calc_ABI_interpretations_1);
        // Ranges include their upper bound: up to 0.4, up to 0.9, up to 1.3, then above 1.3. For
        // example, 140 over 120 gives about 1.17 and the third text.
        if (abi <= 0.4f)
            setDescriptionHtml(interpretations[0]);
        else if (abi <= 0.9f)
            setDescriptionHtml(interpretations[1]);
        else if (abi <= 1.3)
            setDescriptionHtml(interpretations[2]);
        else
            setDescriptionHtml(interpretations[3]);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View layout = inflater.inflate(R.layout.calc_abi, container, false);
        ankleInput = layout.findViewById(R.id.et_bp_ancle);
        shoulderInput = layout.findViewById(R.id.et_bp_shoulder);

        ankleInput.setCalcReference(CalcReferences.SYSTOLIC_PRESSURE);
        shoulderInput.setCalcReference(CalcReferences.SYSTOLIC_PRESSURE);

        setResultHint(getString(R.string.calc_ABI_result_hint));
        return layout;
    }
}
