/*
 * Shows the mean arterial pressure that MeanArterialPressureModel computes from systolic and
 * diastolic inputs. A colored warning description is added when the result is below 60.
 * createFooterView binds the two inputs and sets the hints before any calculation.
 */
package calculators;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.models.calc.model.MeanArterialPressureModel;
import ru.torlenia.views.calculator.CalculatorInputView;

public class MeanArterialPressureCalculator extends BaseCalculatorFragment {

    private CalculatorInputView systolicInput;
    private CalculatorInputView diastolicInput;

    @Override
    protected void onResultShowing() {
        // Color applied to the warning description for results under 60.
        int colorGreen = Color.parseColor("#FF9D00");
        String description = getResources().getString(R.string.calc_result_msg_map_1);

        MeanArterialPressureModel calculator = new MeanArterialPressureModel();
        // The model returns an int, so the displayed value has no fractional part.
        int result = calculator.calculate(systolicInput.getInputAsFloat(), diastolicInput.getInputAsFloat());

        setResultHtml(result + " мм рт. ст.");

        // Only results below 60 get the warning. Otherwise the description is set to an empty
        // string, so an earlier warning does not stay on screen.
        if (result < 60) {
            setDescriptionHtml(description);
            setDescriptionColor(colorGreen);
        } else {
            setDescriptionHtml("");
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.calc_map, parent, false);

        setResultHint("Среднее АД");
        setDescriptionHint("");

        systolicInput = view.findViewById(R.id.sysPr);
        diastolicInput = view.findViewById(R.id.diasPr);

        systolicInput.setCalcReference(CalcReferences.SYSTOLIC_PRESSURE);
        diastolicInput.setCalcReference(CalcReferences.DIASTOLIC_BLOOD_PRESSURE);
        return view;
    }
}
