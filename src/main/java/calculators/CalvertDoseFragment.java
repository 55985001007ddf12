/*
 * Computes a carboplatin dose in milligrams as AUC × (creatinine clearance + 25). The clearance
 * term is (140 − age) × weight / (72 × creatinine), multiplied by 0.85 when the second gender
 * option is selected. createFooterView finds and configures every input and dialog;
 * onResultShowing only reads them, so it relies on the footer having been built first.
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
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class CalvertDoseFragment extends BaseCalculatorFragment {

    private CalculatorInputView ageInput;
    private CalculatorInputView weightInput;
    private CalculatorInputView creatinineInput;

    private CalculatorRadioDialog genderDialog;
    private CalculatorRadioDialog aucDialog;

    /**
     * Option order matters: onResultShowing treats key 0 as male and any other key as female.
     */
    private final String maleLabel = "Мужской";
    private final String femaleLabel = "Женский";

    private final String[] aucOptions = new String[] {
            "8",
            "7 (в монотерапии карбоплатином)",
            "6 (в комбинациях)",
            "5 (в комбинациях)",
            "4",
            "3"
    };

    /**
     * Parallel to aucOptions. The selected AUC key indexes this array, so both arrays need the
     * same length and order.
     */
    private final int[] carboplatinFactors = {
            8,
            7,
            6,
            5,
            4,
            3
    };

    @Override
    protected void onResultShowing() {
        // Key 0 gives 1; any other key applies the 0.85 factor.
        float maleCoefficient = genderDialog.getSelectedKey() == 0 ? 1f : 0.85f;
        float weightCoefficient = weightInput.getInputAsFloat() / 72f;
        // Reads the converted value rather than the raw text, because the field offers several
        // creatinine units.
        float creatinineValue = creatinineInput.getConvertedFloat();
        float age = ageInput.getInputAsFloat();
        int carboplatinKey = aucDialog.getSelectedKey();
        float carboplatinCoefficient = carboplatinFactors[carboplatinKey];

        // Example: male, age 60, weight 72 kg, creatinine 1.0 gives 1 × 80 / 1 × 1 = 80. Adding 25
        // gives 105, and AUC 5 gives 525 mg. Because the division is on floats, a creatinine of 0
        // yields Infinity rather than an exception.
        float result = maleCoefficient * (140 - age) / creatinineValue * weightCoefficient;
        result += 25;
        result *= carboplatinCoefficient;


        // Shows at most two decimals and drops trailing zeros, so 525.0 appears as "525".
        String formattedResult = new DecimalFormat("#.##").format(result) + " " + getString(R.string.mg);
        setResultHtml(formattedResult);

    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.calc_calvert, parent, false);

        genderDialog = view.findViewById(R.id.gender);
        genderDialog.setOptions(new String[] {
                maleLabel,
                femaleLabel
        });

        ageInput = view.findViewById(R.id.age);
        ageInput.setCalcReference(CalcReferences.AGE_YEARS);

        weightInput = view.findViewById(R.id.weight);
        weightInput.setCalcReference(CalcReferences.WEIGHT_KG);

        creatinineInput = view.findViewById(R.id.creatinine);
        creatinineInput.setUnits(MeasureUnit.getCreatininUnits(), MeasureUnit.CREATININ_MG_DL);
        creatinineInput.setCalcReference(CalcReferences.CREATININE_SERUM);

        aucDialog = view.findViewById(R.id.auc);
        aucDialog.setOptions(aucOptions);

        setResultHint("Доза Карбоплатина");
        setDescriptionVisible(false);

        return view;
    }
}
