/*
 * Adjusts a calcium reading by the gap between a reference value in the third input and the
 * measured albumin, shows it with up to two decimals and labels it low, normal or high with a
 * colour. The third input's default follows its selected unit and is rewritten by
 * updateMagnesiumDefault at setup, on every listener callback from that input and after
 * clearInputs.
 */
package calculators;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

/**
 * Скорректированый уровень кальция в крови
 */
public class CorrectedCalciumCalculator extends BaseCalculatorFragment {

    private CalculatorInputView calciumInput;
    private CalculatorInputView albuminInput;
    private CalculatorInputView magnesiumInput;

    /**
     * Ignores all three arguments and simply resets the field to the default for whatever unit is
     * now selected.
     */
    private void onMagnesiumUnitChanged(CalculatorInputView view, MeasureUnit unit, String value) {
        updateMagnesiumDefault();
    }

    /**
     * Writes 4 for G_DL and 40 for any other unit, overwriting whatever the user had typed.
     */
    private void updateMagnesiumDefault() {

        MeasureUnit unit = magnesiumInput.getSelectedUnit();
        int magnesium;

        if (unit == MeasureUnit.G_DL) {
            magnesium = 4;
        } else {
            magnesium = 40;
        }

        magnesiumInput.setInputText(String.valueOf(magnesium));

    }

    @Override
    protected void onResultShowing() {

        // The formula works on the converted values from each input rather than the raw typed
        // text.
        float ca = calciumInput.getConvertedFloat();
        float alb = albuminInput.getConvertedFloat();
        float magnesium = magnesiumInput.getConvertedFloat();

        // Example: calcium 8.0, reference 4.0 and albumin 3.0 give 8.0 + (4.0 - 3.0) * 0.8 = 8.8,
        // which falls in the normal band below.
        float correctedCalcium = ca + (magnesium - alb) * 0.8f;

        // The pattern drops trailing zeros, so 8.80 is shown as "8.8" and 9.0 as "9".
        DecimalFormat format = new DecimalFormat("#.##");
        String resultText = format.format(convertToUnit(correctedCalcium, MeasureUnit.CALCIUM_MG_DL));

        setResultHtml(resultText);

        int color;
        String text;

        // Bands are tested on the value before unit conversion: under 8.5 is low, 8.5 to 10.5
        // inclusive is normal, and above 10.5 is high; both outer bands share the same orange
        // colour.
        if (correctedCalcium < 8.5) {
            color = Color.parseColor("#E38119");
            text = "Гипокальциемия";
        } else if (correctedCalcium <= 10.5) {
            color = Color.parseColor("#53C924");
            text = "Норма";
        } else {
            color = Color.parseColor("#E38119");
            text = "Гиперкальциемия";
        }

        setDescriptionHtml(text);
        setDescriptionColor(color);

    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {

        View v = inflater.inflate(R.layout.calc_ca_correction, container, false);

        calciumInput = v.findViewById(R.id.input1);
        albuminInput = v.findViewById(R.id.input2);
        magnesiumInput = v.findViewById(R.id.input3);

        calciumInput.setCalcReference(CalcReferences.CALCIUM);
        albuminInput.setCalcReference(CalcReferences.ALBUMIN);
        magnesiumInput.setCalcReference(CalcReferences.ALBUMIN);

        calciumInput.setUnitsAndSelect(MeasureUnit.getCalciumUnits(), MeasureUnit.CALCIUM_MMOL_L, MeasureUnit.CALCIUM_MG_DL);
        albuminInput.setUnitsAndSelect(MeasureUnit.getDefaultGramsUnits(), MeasureUnit.G_L, MeasureUnit.G_DL);
        magnesiumInput.setUnitsAndSelect(MeasureUnit.getDefaultGramsUnits(), MeasureUnit.G_L, MeasureUnit.G_DL);

        // Runs after the units are set so the first default matches the selected unit.
        updateMagnesiumDefault();

        // From here on, any change the input reports resets its value to the default for the newly
        // selected unit.
        magnesiumInput.setListener((unit, selectedUnit, text) -> onMagnesiumUnitChanged(unit, selectedUnit, text));

        // The result can be displayed in either calcium unit, mmol/L or mg/dL.
        setUnits(new MeasureUnit[]{MeasureUnit.CALCIUM_MMOL_L, MeasureUnit.CALCIUM_MG_DL});

        setResultHint("Коррекция [Ca]");

        return v;

    }

    /**
     * The base reset runs first, then the default is written back so the reference field is not
     * left empty.
     */
    @Override
    protected void clearInputs() {
        super.clearInputs();
        updateMagnesiumDefault();
    }

}
