/*
 * Estimates a filtration rate with a power formula of creatinine and age, scaled by gender, race
 * and IDMS factors, and shows it with up to two decimals. It then passes the rate and the
 * kidney-disease flag to getFiltrationStage to get the stage text.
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

public class MdrdFiltrationFragment extends BaseFiltrationFragment {

    private final String maleLabel = "мужской";
    private final String femaleLabel = "женский";
    private final String negroidLabel = "Негроидная";
    private final String otherLabel = "Другая";

    private CalculatorInputView ageInput;
    private CalculatorInputView creatinineInput;
    private CalculatorRadioDialog genderDialog;
    private CheckBox idmsCheckBox;
    private CalculatorRadioDialog raceDialog;
    private CheckBox kidneyDiseaseCheckBox;

    @Override
    protected void onResultShowing() {
        // Factors follow the option order set in createFooterView. The first gender option keeps 1
        // and any other key gives 0.742. Only race key 1, the second option, gives 1.212. A
        // checked IDMS box scales creatinine by 0.95 before the power is taken.
        double k1 = genderDialog.getSelectedKey() == 0 ? 1 : 0.742;
        double k2 = raceDialog.getSelectedKey() == 1 ? 1.212 : 1;
        double k3 = idmsCheckBox.isChecked() ? 0.95 : 1;

        // Example: first gender option, first race option, IDMS unchecked, converted creatinine
        // 1.0 and age 50 give 175 × 1 × 1 × 1^-1.154 × 50^-0.203 ≈ 175 × 0.452 ≈ 79.1. A
        // creatinine or age of 0 turns its negative power into Infinity.
        double filtration = 175 * k1 * k2 * Math.pow(creatinineInput.getConvertedFloat() * k3, -1.154) * Math.pow(ageInput.getInputAsFloat(), -0.203);
        setResultHtml(new DecimalFormat("#.##").format(filtration) + " " + getString(R.string.ml_min_1_73));

        setDescriptionHtml(getFiltrationStage(filtration, kidneyDiseaseCheckBox.isChecked()));
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_filtration_mdrd, container, false);

        ageInput = view.findViewById(R.id.age);
        ageInput.setCalcReference(CalcReferences.AGE_YEARS);

        creatinineInput = view.findViewById(R.id.creatinine);
        // Creatinine gets a unit choice that defaults to CREATININ_MG_DL, and the formula reads
        // getConvertedFloat rather than the raw input.
        creatinineInput.setUnits(MeasureUnit.getCreatininUnits(), MeasureUnit.CREATININ_MG_DL);
        creatinineInput.setCalcReference(CalcReferences.CREATININE_SERUM);

        idmsCheckBox = view.findViewById(R.id.checkbox_idms);

        genderDialog = view.findViewById(R.id.gender);
        genderDialog.setTitle(getString(R.string.calc_field_name_gender));
        genderDialog.setOptions(new String[]{
                maleLabel,
                femaleLabel
        });

        raceDialog = view.findViewById(R.id.race);
        raceDialog.setTitle(getString(R.string.calc_field_name_race));
        raceDialog.setOptions(new String[]{
                otherLabel,
                negroidLabel
        });
        // Preselecting the first race option gives the race factor its default of 1 without any
        // user action.
        raceDialog.selectPosition(0);

        kidneyDiseaseCheckBox = view.findViewById(R.id.cb_has_kidney_disease);

        setResultHint("C\u043a\u043e\u0440\u043e\u0441\u0442\u044c \u0444\u0438\u043b\u044c\u0442\u0440\u0430\u0446\u0438\u0438");
        setDescriptionHint("Стадия ХБП");

        return view;
    }

    @Override
    protected void clearInputs() {
        super.clearInputs();
        // Restores that race default after the base clear.
        raceDialog.selectPosition(0);
    }
}
