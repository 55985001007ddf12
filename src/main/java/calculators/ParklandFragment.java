/*
 * Computes burn fluid volumes from body weight and burned area, splitting one total into the first
 * 8 hours and the next 16 hours, each with an hourly rate. createFooterView binds both inputs, and
 * onResultShowing reads them as truncated integers.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

public class ParklandFragment extends BaseCalculatorFragment {

    private CalculatorInputView bodyWeightInput;
    private CalculatorInputView burnAreaInput;

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        int weight = (int) bodyWeightInput.getInputAsFloat();
        int burnArea = (int) burnAreaInput.getInputAsFloat();
        // burn area above 50% is counted as 50%
        if (burnArea > 50) {
            burnArea = 50;
        }
        // The total is 4 ml per kg per percent, so 70 kg and 30% give 8400 ml, with 4200 ml in
        // each half.
        int calculated = weight * 4 * burnArea;
        int first = calculated / 2;
        int second = calculated / 2;

        // Hourly rates use integer division: 8400 / 16 = 525 ml/h for the first half over 8 h, and
        // 8400 / 32 = 262 ml/h for the second half over 16 h.
        setResultHtml("В первые 8 ч:\n" + first + " мл (" + calculated / 16 + " мл/ч)");
        setDescriptionHtml("В след. 16 ч:\n" + second + " мл (" + calculated / 32 + " мл/ч)");
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_parcland, container, false);
        setResultHint("В первые 8 ч");
        setDescriptionHint("В след. 16 ч");

        bodyWeightInput = view.findViewById(R.id.body_weight);
        bodyWeightInput.setCalcReference(CalcReferences.WEIGHT_KG);

        burnAreaInput = view.findViewById(R.id.area_burn);
        burnAreaInput.setCalcReference(CalcReferences.PERCENT_NON_ZERO);

        return view;
    }
}
