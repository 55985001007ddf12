/*
 * Converts a solution's percent concentration and a volume into milligrams of substance, with the
 * same amount in micrograms below. createFooterView binds the two inputs and sets their units and
 * references before onResultShowing reads them.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

public class PercentMilligramsFragment extends BaseCalculatorFragment {

    private CalculatorInputView percentInput;
    private CalculatorInputView volumeInput;

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        // One percent means 10 mg per ml, so mg = percent × 10 × volume. For example, 2 % and 5 ml
        // with millilitres selected give 100 mg, shown below as 100000 мкг.
        float calc = percentInput.getInputAsFloat() * 10 * volumeInput.getConvertedFloat();
        // Shows up to three decimals without trailing zeros.
        DecimalFormat formatter = new DecimalFormat("#.###");

        setResultHtml(formatter.format(calc) + " мг");
        setDescriptionHtml(formatter.format(calc * 1000) + " мкг");
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.calc_percent_conversion_milligrams, container, false);

        percentInput = v.findViewById(R.id.percent);
        volumeInput = v.findViewById(R.id.volume);

        setResultHint("Результат");
        setDescriptionHint("");

        // Volume may be entered in millilitres or litres, with millilitres preselected.
        List<MeasureUnit> units = new ArrayList<>();
        units.add(MeasureUnit.MILLILITRES);
        units.add(MeasureUnit.LITRES);
        volumeInput.setUnits(units, MeasureUnit.MILLILITRES);
        percentInput.setCalcReference(CalcReferences.POSITIVE_VALUE);
        volumeInput.setCalcReference(CalcReferences.POSITIVE_VALUE);

        return v;
    }

}
