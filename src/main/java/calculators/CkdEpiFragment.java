/*
 * Estimates a filtration rate from age, serum creatinine, sex and a two-way race choice using the
 * equation in onResultShowing. It shows the rate with a unit string and the stage text from
 * getFiltrationStage. The order of options in the two dialogs sets the coefficients: gender key 0
 * selects the male constants and race key 1 adds the second option's multiplier. createFooterView
 * wires all views and preselects race position 0, and clearInputs restores that choice after a
 * reset.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class CkdEpiFragment extends BaseFiltrationFragment {
    private final String maleValue = "мужской";
    private final String femaleValue = "женский";
    private final String negroidValue = "Негроидная";
    private final String otherValue = "Другая";

    private CalculatorInputView ageInput;
    private CalculatorInputView creatinineInput;
    private CalculatorRadioDialog raceDialog;
    private CalculatorRadioDialog genderDialog;
    private CheckBox kidneyDiseaseCheck;

    @Override
    protected void onResultShowing() {
        // Only key 0, the first listed option, counts as male; every other key takes the female
        // constants.
        boolean isMale = genderDialog.getSelectedKey() == 0;

        // k scales the result by 1.018 when not male, and aa multiplies it by 1.159 only when race
        // key 1, the second listed option, is selected.
        double k = isMale ? 1.0 : 1.018;
        double aa;

        if (raceDialog.getSelectedKey() == 1) aa = 1.159;
        else aa = 1.0;

        // This creatinine is the sex-specific divisor (0.9 or 0.7), not the entered value; alpha
        // is the exponent applied when the ratio is below 1.
        double creatinine = isMale ? 0.9 : 0.7;
        double alpha = isMale ? -0.411 : -0.329;

        // CKD-EPI creatinine equation
        double res = 141.0 * k * aa * Math.pow(
                Math.min(creatinineInput.getConvertedFloat() / creatinine, 1.0), alpha) * Math.pow(
                Math.max(creatinineInput.getConvertedFloat() / creatinine, 1.0), -1.209f) * Math.pow(
                0.993f, ageInput.getInputAsFloat());

        // Take a male aged 50 with converted creatinine 1.8. The ratio is 2.0, so the min term is
        // 1 and the max term is 2^-1.209 ≈ 0.433. The age term is 0.993^50 ≈ 0.704, giving 141 ×
        // 0.433 × 0.704 ≈ 42.9 before the unit string is appended.
        setResultHtml(new DecimalFormat("#.##").format(res) + " " + getResources().getString(R.string.calc_result_msg_ckdepi3));
        // The stage text depends on both the computed rate and whether the kidney-disease box is
        // ticked.
        setDescriptionHtml(getFiltrationStage(res, kidneyDiseaseCheck.isChecked()));
        // Passes the unrounded rate, not the two-decimal text.
        setResultValue(res);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View layout = inflater.inflate(R.layout.calc_filtration_ckdepi, parent, false);

        ageInput = layout.findViewById(R.id.age);
        ageInput.setCalcReference(CalcReferences.AGE_YEARS);

        creatinineInput = layout.findViewById(R.id.creatinine);
        // The input offers the creatinine unit list with mg/dL preselected; the equation reads
        // getConvertedFloat, so a value in another unit goes through that conversion first.
        creatinineInput.setUnits(MeasureUnit.getCreatininUnits(), MeasureUnit.CREATININ_MG_DL);
        creatinineInput.setCalcReference(CalcReferences.CREATININE_SERUM);

        genderDialog = layout.findViewById(R.id.gender);
        genderDialog.setTitle(getString(R.string.calc_field_name_gender));
        genderDialog.setOptions(
                new String[]{
                        maleValue,
                        femaleValue
                }
        );

        raceDialog = layout.findViewById(R.id.race);
        raceDialog.setTitle(getString(R.string.calc_field_name_race));
        raceDialog.setOptions(
                new String[]{
                        otherValue,
                        negroidValue
                }
        );
        // Position 0 is the option without the 1.159 multiplier, so the default is the
        // unmultiplied case.
        raceDialog.selectPosition(0);

        kidneyDiseaseCheck = layout.findViewById(R.id.cb_has_kidney_disease);

        setResultHint("Cкорость фильтрации");
        setDescriptionHint("Стадия ХБП");
        return layout;
    }

    @Override
    protected void clearInputs() {
        super.clearInputs();
        // The base reset runs first, then race goes back to position 0 to match the state set in
        // createFooterView.
        raceDialog.selectPosition(0);
    }
}
