/*
 * Estimates a filtration rate from age, weight, serum creatinine and sex, shows it in ml/min and
 * asks the inherited getFiltrationStage for a stage text. createFooterView binds the inputs and
 * gives them units and references, and it must run before onResultShowing reads them.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import ru.torlenia.R;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class CockcroftGaultFragment extends BaseFiltrationFragment {
    private CalculatorInputView ageInput;
    private CalculatorInputView weightInput;
    private CalculatorInputView creatinineInput;
    private CalculatorRadioDialog genderDialog;
    private CheckBox kidneyDiseaseCheckBox;

    private final String maleLabel = "мужской";
    private final String femaleLabel = "женский";

    @Override
    protected void onResultShowing() {
        // Key 0 (the first option, мужской) keeps the value. Any other key scales it by 0.85.
        float gender = genderDialog.getSelectedKey() == 0 ? 1.0f : 0.85f;
        // Computes (140 − age) × weight / 72 / creatinine × factor, using creatinine in its
        // converted unit. For example, age 60, weight 72, creatinine 1.0 and the first option give
        // 80 × 72 / 72 / 1 = 80.
        float calcResult = (140 - ageInput.getInputAsFloat()) * weightInput.getInputAsFloat() / 72f
                / creatinineInput.getConvertedFloat() * gender;
        setResultValue(calcResult);

        // Shows at most two decimals and drops trailing zeros, so 80.0 prints as "80".
        NumberFormat formatter = new DecimalFormat("#.##");
        setResultHtml(formatter.format(calcResult) + " " + getString(R.string.ml_min));
        // The stage lookup receives the rate times 1.73 (80 becomes 138.4) and whether the
        // kidney-disease box is checked.
        setDescriptionHtml(getFiltrationStage(calcResult * 1.73, kidneyDiseaseCheckBox.isChecked()));
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.calc_filtration_cockcroft_gault, container, false);

        ageInput = v.findViewById(R.id.age);
        ageInput.setCalcReference(CalcReferences.AGE_YEARS);

        weightInput = v.findViewById(R.id.weight);
        weightInput.setCalcReference(CalcReferences.WEIGHT_KG);

        creatinineInput = v.findViewById(R.id.creatinine);
        // Creatinine can be entered in any of the creatinine units, with mg/dL preselected.
        creatinineInput.setUnits(MeasureUnit.getCreatininUnits(), MeasureUnit.CREATININ_MG_DL);
        creatinineInput.setCalcReference(CalcReferences.CREATININE_SERUM);

        genderDialog = v.findViewById(R.id.gender);
        genderDialog.setTitle(getString(R.string.calc_field_name_gender));
        genderDialog.setOptions(new String[]{"мужской", "женский"});

        kidneyDiseaseCheckBox = v.findViewById(R.id.cb_has_kidney_disease);

        setResultHint("Cкорость фильтрации");
        setDescriptionHint("Стадия ХБП");

        return v;
    }

}
