/*
 * Divides arterial oxygen tension by the inspired oxygen fraction and shows the ratio in mm Hg.
 * createFooterView binds the two inputs and must run before onResultShowing reads them.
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

public class PaO2FiO2RatioFragment extends BaseCalculatorFragment {

    private CalculatorInputView paO2Input;
    private CalculatorInputView fiO2Input;

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        float paO2 = paO2Input.getConvertedFloat();
        // FiO2 is entered as a percentage and scaled to a fraction. For example, PaO2 90 with FiO2
        // 30 gives 90 / 0.3 = 300; an FiO2 of 0 makes the float division yield infinity.
        float fiO2 = fiO2Input.getInputAsFloat() / 100;
        float result = paO2 / fiO2;
        // The raw float is stored before the formatted text is set.
        setResultValue(result);
        // '##.##' still prints every integer digit, so 300 shows as "300" and 312.456 as "312.46".
        DecimalFormat df = new DecimalFormat("##.##");

        setResultHtml(df.format(result) + " " + getString(R.string.mm_Hg));
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_pao2_fio2_ratio, container, false);
        setResultHint(getString(R.string.calc_result_hint) + ", " + getString(R.string.mm_Hg));
        setDescriptionVisible(false);

        paO2Input = view.findViewById(R.id.input1);
        // PaO2 has a unit list with mm Hg preselected and is read through getConvertedFloat. FiO2
        // has no unit list and is read as entered.
        paO2Input.setUnits(MeasureUnit.getPAO2Units(), MeasureUnit.PAO2_MM_HG);
        paO2Input.setCalcReference(CalcReferences.PaO2);

        fiO2Input = view.findViewById(R.id.input2);
        fiO2Input.setCalcReference(CalcReferences.FiO2);

        return view;
    }
}
