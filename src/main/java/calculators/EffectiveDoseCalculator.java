/*
 * Multiplies two positive-valued inputs and shows the product with up to three decimals, followed
 * by a localized hint string. createFooterView binds the two inputs that onResultShowing reads, so
 * it must run first.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

/**
 * Эффективная доза
 */

public class EffectiveDoseCalculator extends BaseCalculatorFragment {

    private CalculatorInputView doseInput;
    private CalculatorInputView timeInput;


    @Override
    protected void onResultShowing() {

        // The base behaviour runs before the result text is set here.
        super.onResultShowing();

        float dose = doseInput.getInputAsFloat();
        float time = timeInput.getInputAsFloat();
        // Example: dose 0.5 and time 4 give 2.0, shown as "2" plus the hint, because "#.###" drops
        // trailing zeros.
        float result = dose * time;

        DecimalFormat format = new DecimalFormat("#.###");

        String resultText = format.format(result) + " " + getString(R.string.calc_EffectiveDose_result_hint);
        setResultHtml(resultText);

    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {

        View v = inflater.inflate(R.layout.calc_effective_dose, container, false);
        doseInput = v.findViewById(R.id.tv_field_1);
        timeInput = v.findViewById(R.id.tv_field_2);

        // Both inputs are checked against the positive-value reference.
        doseInput.setCalcReference(CalcReferences.POSITIVE_VALUE);
        timeInput.setCalcReference(CalcReferences.POSITIVE_VALUE);

        return v;

    }

}
