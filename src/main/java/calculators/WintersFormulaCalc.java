/*
 * Applies Winters' formula to an entered bicarbonate value and shows the expected pCO2 range in
 * mmHg together with its kPa equivalent.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

public class WintersFormulaCalc extends BaseCalculatorFragment {
    private CalculatorInputView bicarbonateInput;

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        // Expected pCO2 = 1.5 * HCO3 + 8 (± 2), also shown in kPa
        float pCO2 = 8 + bicarbonateInput.getInputAsFloat() * 1.5f;
        // Example: bicarbonate 12 gives 26, shown as 24.00-28.00 mm Hg and 3.20-3.73 kPa at
        // 0.133322 kPa per mmHg. String.format uses the default locale, so the decimal separator
        // may be a comma.
        setResultHtml(String.format("%.2f-%.2f мм рт. ст.", pCO2 - 2, pCO2 + 2) + '\n' +
                "(" + String.format("%.2f-%.2f кПа", (pCO2 - 2) * 0.133322f, (pCO2 + 2) * 0.133322f) + ")");
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_winters, container, false);

        setResultHint("Значение pCO₂");
        setDescriptionVisible(false);
        bicarbonateInput = view.findViewById(R.id.bicarbonate);
        bicarbonateInput.setCalcReference(CalcReferences.BICARBONATE);

        return view;
    }
}
