/*
 * Estimates a volume as length times width times height times 0.52 and shows it with one decimal
 * followed by a localized cubic-centimetre unit. createFooterView binds the three positive-valued
 * inputs that onResultShowing reads.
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
 * Объем предстательной железы
 */

public class ProstateVolumeCalculator extends BaseCalculatorFragment {

    private CalculatorInputView lengthInput;
    private CalculatorInputView widthInput;
    private CalculatorInputView heightInput;

    @Override
    protected void onResultShowing() {
        float length = lengthInput.getInputAsFloat();
        float width = widthInput.getInputAsFloat();
        float height = heightInput.getInputAsFloat();
        double result;
        // The float product is widened to double by the 0.52 factor; example: 4 × 3 × 3.5 = 42,
        // times 0.52 is 21.84.
        result = length * width * height * 0.52;
        // One decimal with trailing zeros dropped, so 21.84 shows as "21.8" and 21.0 as "21".
        DecimalFormat format = new DecimalFormat("#.#");
        String resultText = format.format(result) + " " + getString(R.string.calc_ProstateVolume_unit_cm3);
        setResultHtml(resultText);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {

        View v = inflater.inflate(R.layout.calc_prostate_volume, container, false);

        lengthInput = v.findViewById(R.id.tv_dimension_1);
        widthInput = v.findViewById(R.id.tv_dimension_2);
        heightInput = v.findViewById(R.id.tv_dimension_3);

        // All three dimensions are checked against the positive-value reference.
        lengthInput.setCalcReference(CalcReferences.POSITIVE_VALUE);
        widthInput.setCalcReference(CalcReferences.POSITIVE_VALUE);
        heightInput.setCalcReference(CalcReferences.POSITIVE_VALUE);

        return v;

    }
}
