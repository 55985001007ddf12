/*
 * Computes a percent concentration from a solute mass and a solution volume, each entered with a
 * selectable unit. The result is printed with up to three decimals and a percent sign.
 * createFooterView builds the unit lists and binds both inputs. onResultShowing reads them through
 * getConvertedFloat, so the result depends on the units those conversions return.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

import static ru.torlenia.models.MeasureUnit.GRAMS;
import static ru.torlenia.models.MeasureUnit.LITRES;
import static ru.torlenia.models.MeasureUnit.MILLIGRAMS;
import static ru.torlenia.models.MeasureUnit.MILLILITRES;

public class PercentSolutionFragment extends BaseCalculatorFragment {

    private CalculatorInputView massInput;
    private CalculatorInputView volumeInput;

    @Override
    protected void onResultShowing() {
        super.onResultShowing();
        // The result is mass over ten times volume. If both values arrive in milligrams and
        // millilitres, 500 mg in 100 ml gives 500 / 1000 = 0.5, shown as "0.5 %".
        double result = (massInput.getConvertedFloat() / (10 * volumeInput.getConvertedFloat())) * 1;
        NumberFormat format = new DecimalFormat("#.###");
        setResultHtml(format.format(result) + " %");
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View layout = inflater.inflate(R.layout.calc_percent_solution, parent,
                false);

        massInput = layout.findViewById(R.id.mass);

        setResultHint("Результат");
        // Only the result field is used; the description line stays hidden.
        setDescriptionVisible(false);

        List<MeasureUnit> massUnits = new ArrayList<>();
        massUnits.add(MILLIGRAMS);
        massUnits.add(GRAMS);
        // Milligrams are preselected for mass, and millilitres for volume below.
        massInput.setUnits(massUnits, MILLIGRAMS);

        volumeInput = layout.findViewById(R.id.volume);

        List<MeasureUnit> units = new ArrayList<>();
        units.add(MILLILITRES);
        units.add(LITRES);

        volumeInput.setUnits(units, MILLILITRES);

        // Both inputs use the positive-value reference.
        massInput.setCalcReference(CalcReferences.POSITIVE_VALUE);
        volumeInput.setCalcReference(CalcReferences.POSITIVE_VALUE);

        return layout;
    }

}
