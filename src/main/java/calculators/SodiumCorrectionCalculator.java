/*
 * Corrects a serum sodium value for high glucose using two coefficients and shows both results.
 * createFooterView binds the two inputs, labels their units and attaches reference ranges.
 * onResultShowing reads the inputs, computes each correction and formats it to at most three
 * decimals.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

public class SodiumCorrectionCalculator extends BaseCalculatorFragment {

    private CalculatorInputView sodiumInput, glucoseInput;

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        double natrium = sodiumInput.getInputAsFloat();
        double glucose = glucoseInput.getInputAsFloat();

        // Glucose is in mg/dl, and only the excess over 100 counts. A value below 100 gives a
        // negative delta and lowers the sodium.
        double glucoseDelta = glucose - 100;

        // The coefficients are 0.016 and 0.024 mmol/l per mg/dl of excess. For example, sodium 130
        // with glucose 400 gives 130 + 0.016 × 300 = 134.8 and 130 + 0.024 × 300 = 137.2.
        double correctedByKatz = natrium + (0.016 * glucoseDelta);
        double correctedByHillier = natrium + (0.024 * glucoseDelta);
        DecimalFormat decimalFormat = new DecimalFormat("#.###");

        String html = "Натрий (Katz M.D.):\n" +
                decimalFormat.format(correctedByKatz) + " ммоль/л" +
                "\n\nНатрий (Hillier T.A.):\n" +
                decimalFormat.format(correctedByHillier) + " ммоль/л";
        setResultHtml(html);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.calc_sodium_correction_hyperglycemia, parent, false);
        setDescriptionVisible(false);
        // Until a result is calculated, the result area shows a unit hint instead of a value.
        setResultHtml("Натрий, ммоль/л");

        sodiumInput = view.findViewById(R.id.input1);
        sodiumInput.setUnitLabel("ммоль/л");
        sodiumInput.setCalcReference(CalcReferences.NATRIUM_SERUM);

        glucoseInput = view.findViewById(R.id.input2);
        glucoseInput.setUnitLabel("мг/дл");
        glucoseInput.setCalcReference(CalcReferences.GLUCOSE);
        return view;
    }
}
