/*
 * Computes the ASDAS activity score from four 0–10 patient ratings and a lab value. It uses the
 * CRP formula or the ESR formula, depending on which unit radio button is checked.
 * createFooterView inflates the layout, fills the four rating dialogs and wires the unit group, so
 * it must run before onResultShowing reads those fields. Switching units swaps the input's label
 * and reference and recomputes at once through updateResult(). The score is shown to two decimals
 * and mapped to one of four interpretation strings.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReference;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

/**
 * Калькулятор активности в баллах для анкилозирующего спондилоарторита (AS-DAS)
 */

public class AsdasFragment extends BaseCalculatorFragment {

    /**
     * Holds CRP in mg/L or ESR in mm/h, whichever unit is checked in unitGroup.
     */
    private CalculatorInputView crpInput;

    private CalculatorRadioDialog backPainDialog;
    private CalculatorRadioDialog morningStiffnessDialog;
    private CalculatorRadioDialog activityDialog;
    private CalculatorRadioDialog peripheralPainDialog;
    private RadioGroup unitGroup;

    @Override
    protected void onResultShowing() {
        double result;

        // CRP branch: for example, ratings 5, 5, 5, 5 and CRP 10 give 0.6 + 0.3 + 0.55 + 0.35 +
        // 0.58·ln(11), which is about 1.80 + 1.39 = 3.19.
        if (unitGroup.getCheckedRadioButtonId() == R.id.radio1) {

            double crpValue = Double.parseDouble(crpInput.getInputText());

            // CRP below 2 is raised to 2 before the log, so the CRP term never drops below
            // 0.58·ln(3), about 0.64.
            if (crpValue < 2f) {
                crpValue = 2f;
            }

            result = (backPainDialog.getSelectedKey() * 0.12) +
                    (morningStiffnessDialog.getSelectedKey() * 0.06) +
                    (activityDialog.getSelectedKey() * 0.11) +
                    (peripheralPainDialog.getSelectedKey() * 0.07) +
                    (0.58 * Math.log(crpValue + 1d));

        } else if (unitGroup.getCheckedRadioButtonId() == R.id.radio2) {

            double crpValue = Double.parseDouble(crpInput.getInputText());

            result = (backPainDialog.getSelectedKey() * 0.08) +
                    (morningStiffnessDialog.getSelectedKey() * 0.07) +
                    (activityDialog.getSelectedKey() * 0.11) +
                    (peripheralPainDialog.getSelectedKey() * 0.09) +
                    (0.29 * Math.sqrt(crpValue));

        } else {
            // Reached only when neither unit button is checked; the score then reads 0 and the
            // lowest interpretation is shown.
            result = 0;
        }

        setResultHtml(new DecimalFormat("0.##").format(result));

        String[] interpretations = getStringArray2(R.array.calc_Asdas_interpretations);

        String interpretation;

        // The bands are under 1.3, under 2.1, up to and including 3.5, and above that; the 3.19
        // example lands in interpretations[2].
        if (result < 1.3f) {
            interpretation = interpretations[0];
        } else if (result < 2.1f) {
            interpretation = interpretations[1];
        } else if (result <= 3.5f) {
            interpretation = interpretations[2];
        } else {
            interpretation = interpretations[3];
        }

        setDescriptionHtml(getString(R.string.calc_Asdas_interpretation_hint) + ": " + interpretation);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {

        View v = inflater.inflate(R.layout.calc_asdas, container, false);

        crpInput = v.findViewById(R.id.input);

        // Eleven labels for ratings 0 through 10, each pluralised for its own count.
        String[] options = new String[11];

        for (int i = 0; i < options.length; i++) {
            options[i] = getResources().getQuantityString(R.plurals.numberOfBalls, i, i);
        }

        backPainDialog = v.findViewById(R.id.backPain);
        backPainDialog.setOptions(options);

        activityDialog = v.findViewById(R.id.genericAct);
        activityDialog.setOptions(options);

        peripheralPainDialog = v.findViewById(R.id.perPain);
        peripheralPainDialog.setOptions(options);

        morningStiffnessDialog = v.findViewById(R.id.morning);
        morningStiffnessDialog.setOptions(options);

        unitGroup = v.findViewById(R.id.group);

        CalcReference crpUnits1 = new CalcReference(0, CalcReference.RangeType.INCLUSIVE, 2000, CalcReference.RangeType.INCLUSIVE, 0, 5, null);

        crpInput.setCalcReference(crpUnits1);
        // The button is checked before the listener is attached, so this first selection does not
        // fire it; that is why crpUnits1 is applied by hand just above.
        unitGroup.check(R.id.radio1);

        CalcReference crpUnits2 = new CalcReference(0, CalcReference.RangeType.INCLUSIVE, 300, CalcReference.RangeType.INCLUSIVE, 2, 30, null);

        unitGroup.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {

            if (checkedId == R.id.radio1) {
                crpInput.setUnitLabel("мг/л");
                crpInput.setCalcReference(crpUnits1);
            } else if (checkedId == R.id.radio2) {
                crpInput.setUnitLabel("мм/ч (по Вестергрену)");
                crpInput.setCalcReference(crpUnits2);
            }

            // Recalculates right away, so the shown score switches to the other formula without
            // further input.
            updateResult();

        });

        setResultHint("ASDAS");
        setDescriptionHint(R.string.calc_Asdas_interpretation_hint);

        return v;
    }

}
