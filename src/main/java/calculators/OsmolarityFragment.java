/*
 * Calculates osmolarity as twice the sum of sodium and potassium, plus glucose, plus urea, plus
 * 0.03 times albumin. Only the result line is shown; the description is hidden. Each input gets a
 * reference range, and the albumin one is built inline.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReference;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

public class OsmolarityFragment extends BaseCalculatorFragment {

    private CalculatorInputView sodiumInput;
    private CalculatorInputView potassiumInput;
    private CalculatorInputView glucoseInput;
    private CalculatorInputView ureaInput;
    private CalculatorInputView albuminInput;

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        // Values are used as typed, without unit conversion. For example, 140, 4, 5, 5 and 70 give
        // 288 + 5 + 5 + 2.1 = 300.1.
        double result = (sodiumInput.getInputAsFloat() + potassiumInput.getInputAsFloat()) * 2
                + glucoseInput.getInputAsFloat() + ureaInput.getInputAsFloat() + albuminInput.getInputAsFloat() * 0.03;

        // "#.##" prints at most two decimals and drops trailing zeros, so 300.10 shows as 300.1
        // and 300.0 as 300. It uses the default locale's decimal separator.
        DecimalFormat format = new DecimalFormat("#.##");

        setResultHtml(format.format(result));
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_osmolarity, container, false);

        setResultHint("Осмолярность");
        setDescriptionVisible(false);

        sodiumInput = view.findViewById(R.id.natrium);
        potassiumInput = view.findViewById(R.id.kalium);
        glucoseInput = view.findViewById(R.id.glukoza);
        ureaInput = view.findViewById(R.id.mochevina);
        albuminInput = view.findViewById(R.id.belok);

        sodiumInput.setCalcReference(CalcReferences.NATRIUM_SERUM);
        potassiumInput.setCalcReference(CalcReferences.POTASSIUM);
        glucoseInput.setCalcReference(CalcReferences.GLUCOSE);
        ureaInput.setCalcReference(CalcReferences.MOCHEVINA_BLOOD);
        albuminInput.setCalcReference(new CalcReference(null, null, 64, 84, null));

        return view;
    }
}
