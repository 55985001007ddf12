/*
 * Divides a blood urea value by a serum creatinine value and shows the ratio with up to two
 * decimals. A description is added when the ratio is below 20 or above 40. Creatinine has
 * selectable units, with mmol/L as the default, and is read converted; urea is read as typed. Both
 * inputs are set up in createFooterView.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

public class UreaCreatinineCalc extends BaseCalculatorFragment {

    private CalculatorInputView creatinineInput;
    private CalculatorInputView ureaInput;

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        float urea = ureaInput.getInputAsFloat();
        // Only creatinine goes through unit conversion; urea is used as entered.
        float creatin = creatinineInput.getConvertedFloat();

        // A creatinine of 0 gives Infinity or NaN under float division instead of throwing.
        float res = urea / creatin;
        // Drops trailing zeros, so a ratio of 25.5 prints as 25.5.
        setResultHtml("" + new DecimalFormat("##.##").format(res));

        if (res < 20) {
            setDescriptionHtml(getString(R.string.calc_urea_crea_ratio_desc_1));
        } else if (res > 40) {
            setDescriptionHtml(getString(R.string.calc_urea_crea_ratio_desc_2));
        } else {
            // From 20 to 40 inclusive the description is set to empty, so text from an earlier
            // result is not left showing.
            setDescriptionHtml("");
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.calc_urea_crea_ratio, container, false);

        setResultHint(getString(R.string.calc_result_hint));

        creatinineInput = root.findViewById(R.id.input1);
        creatinineInput.setUnits(MeasureUnit.getCreatininUnits(), MeasureUnit.CREATININ_MMOL_L);
        creatinineInput.setCalcReference(CalcReferences.CREATININE_SERUM);

        ureaInput = root.findViewById(R.id.input2);
        ureaInput.setCalcReference(CalcReferences.MOCHEVINA_BLOOD);

        return root;
    }
}
