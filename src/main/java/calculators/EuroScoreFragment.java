/*
 * Computes a mortality percentage with a logistic model. The sum is a fixed intercept plus an age
 * term, a fixed coefficient for each ticked check box, a female coefficient, and one value per
 * radio dialog looked up by that dialog's selected key. The constructor fills the per-dialog
 * lookup arrays, and createFooterView binds every view and attaches a picker to the NYHA dialog.
 * onResultShowing reads all of them, so createFooterView must run first, and it turns the summed
 * log-odds into a probability with exp(x)/(1+exp(x)).
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.orhanobut.logger.Logger;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class EuroScoreFragment extends BaseCalculatorFragment {
    /**
     * Multiplies the age excess computed in onResultShowing, not the raw age.
     */
    private final double ageCoefficient = 0.0285181;
    private final double femaleCoefficient = 0.2196434;
    private final double intercept = -5.324537;
    private final double anginaCoefficient = 0.2226147;
    private final double extracardiacArteriopathyCoefficient = 0.5360268;
    private final double thoracicAortaCoefficient = 0.6527205;
    private final double recentMiCoefficient = 0.1528943;
    private final double poorMobilityCoefficient = 0.2407181;
    private final double previousSurgeryCoefficient = 1.118599;
    private final double endocarditisCoefficient = 0.6194522;
    private final double diabetesCoefficient = 0.3542749;
    private final double criticalStateCoefficient = 1.086517;
    private final double chronicLungDiseaseCoefficient = 0.1886564;
    private final int female = 1;
    /**
     * Lookup arrays indexed by the selected key of the matching dialog. Every table starts with 0,
     * so the first option of each dialog adds nothing to the sum.
     */
    private double[] creatinineClearanceValues;
    private double[] nyhaValues;
    private double[] lvFunctionValues;
    private double[] pulmonaryHypertensionValues;
    private double[] urgencyValues;
    private double[] interventionWeightValues;
    private CheckBox extracardiacArteriopathy;
    private CheckBox poorMobility;
    private CheckBox previousCardiacSurgery;
    private CheckBox chronicLungDisease;
    private CheckBox activeEndocarditis;
    private CheckBox criticalPreoperativeState;
    private CheckBox diabetesOnInsulin;
    private CheckBox ccsClass4Angina;
    private CheckBox recentMi;
    private CheckBox thoracicAorta;
    private CalculatorInputView ageInput;
    private CalculatorRadioDialog genderDialog;
    private CalculatorRadioDialog createnineDialog;
    private CalculatorRadioDialog nyhaDialog;
    private CalculatorRadioDialog lvFunctionDialog;
    private CalculatorRadioDialog pulmonaryHypertensionDialog;
    private CalculatorRadioDialog urgencyDialog;
    private CalculatorRadioDialog interventionWeightDialog;

    public EuroScoreFragment() {
        // Creatinine clearance weights do not rise with the index: key 2 carries the largest
        // weight and key 3 the smallest non-zero one. The dialog's option order must therefore
        // line up with this table.
        creatinineClearanceValues = new double[]{0, 0.6421508, 0.8592256, 0.303553};
        nyhaValues = new double[]{0, 0.1070545, 0.2958358, 0.5597929};
        lvFunctionValues = new double[]{0, 0.3150652, 0.8084096, 0.9346919};
        pulmonaryHypertensionValues = new double[]{0, 0.1788899, 0.3491475};
        urgencyValues = new double[]{0, 0.3174673, 0.7039121, 1.362947};

        interventionWeightValues = new double[]{0, 0.0062118, 0.5521478, 0.9724533};
    }

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        // age counts in whole years above 59, at least 1
        int age = (int) ageInput.getInputAsFloat();
        double x_age = 0;
        // For example, 55 gives 1 and 70 gives 11, which adds 0.0285181 × 11 ≈ 0.3137. The int
        // cast above truncates 70.9 to 70.
        if (age - 59 < 1) {
            x_age = 1;
        } else {
            x_age = age - 59;
        }

        // Each ticked box contributes its coefficient once; an unticked box contributes 0.
        double extracardiacArteriopathyValue = extracardiacArteriopathy.isChecked() ? extracardiacArteriopathyCoefficient : 0;
        double gforValue = poorMobility.isChecked() ? poorMobilityCoefficient : 0;
        double surgerySameProcedureValue = previousCardiacSurgery.isChecked() ? previousSurgeryCoefficient : 0;
        double chronicLungDiseaseValue = chronicLungDisease.isChecked() ? chronicLungDiseaseCoefficient : 0;
        double endocarditisValue = activeEndocarditis.isChecked() ? endocarditisCoefficient : 0;
        double PreopCriticalTerminalStateValue = criticalPreoperativeState.isChecked() ? criticalStateCoefficient : 0;
        double diabetesInsulinValue = diabetesOnInsulin.isChecked() ? diabetesCoefficient : 0;
        double angina4ClassValue = ccsClass4Angina.isChecked() ? anginaCoefficient : 0;
        double history_MI_tili_sr = recentMi.isChecked() ? recentMiCoefficient : 0;
        double aortic_aorta = thoracicAorta.isChecked() ? thoracicAortaCoefficient : 0;

        int female = 0;
        // Only gender key 1 counts as female; any other key leaves the female coefficient out.
        if (genderDialog.getSelectedKey() == 1) female = 1;
        double genderValue = female * femaleCoefficient;

        // A selected key outside a table's range throws ArrayIndexOutOfBoundsException. Dialog
        // keys must start at 0 and stay below the table length: four entries, or three for
        // pulmonary hypertension.
        double nya_class = nyhaValues[nyhaDialog.getSelectedKey()];

        double lvedValue = lvFunctionValues[lvFunctionDialog.getSelectedKey()];

        double risk_lungHypertensValue = pulmonaryHypertensionValues[pulmonaryHypertensionDialog.getSelectedKey()];

        int urgentProcedure_key = urgencyDialog.getSelectedKey();
        double urgentProcedureValue = urgencyValues[urgentProcedure_key];

        int creatinineClearance_key = createnineDialog.getSelectedKey();
        double creatinineClearanceValue = creatinineClearanceValues[creatinineClearance_key];

        // Weight of the intervention
        double interventionValue = interventionWeightValues[interventionWeightDialog.getSelectedKey()];

        double total = intercept + ageCoefficient * x_age
                + extracardiacArteriopathyValue + gforValue + surgerySameProcedureValue + chronicLungDiseaseValue + endocarditisValue + PreopCriticalTerminalStateValue + diabetesInsulinValue + angina4ClassValue + history_MI_tili_sr + aortic_aorta + genderValue +
                +creatinineClearanceValue + nya_class + lvedValue + risk_lungHypertensValue + urgentProcedureValue + interventionValue;

        // Logs the raw log-odds under the POWER tag before conversion.
        Logger.t("POWER").d(String.valueOf(total));
        // Logistic conversion: a total of 0 gives 0.5 (50.00 %). The intercept alone, about
        // -5.3245, gives roughly 0.00485, shown as 0.48 %.
        double score = (Math.exp(total) / (1 + Math.exp(total)));
        // String.format without a locale uses the device's default locale, so the decimal
        // separator may be a comma. %% prints a literal percent sign.
        String result = String.format("Риск смерти: %.2f %%", score * 100);
        setResultHtml(result);
    }

    /**
     * Handle callback from a choose dialog
     */
    private void onNyhaSelected(Object result) {
        // The picker result is cast to Integer and used as the position to select, so the picker
        // must deliver a position index of the NYHA dialog.
        nyhaDialog.selectPosition((Integer) result);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_euroscore_2, container, false);

        setResultHint(getString(R.string.calc_mortality_risk_hint));
        setDescriptionVisible(false);

        ageInput = view.findViewById(R.id.age);
        ageInput.setCalcReference(CalcReferences.AGE_YEARS);

        genderDialog = view.findViewById(R.id.gender);

        createnineDialog = view.findViewById(R.id.createnine);

        nyhaDialog = view.findViewById(R.id.nyha);
        // The picker button's callback forwards the chosen value to onNyhaSelected.
        addPickerButton(nyhaDialog, 103, result -> onNyhaSelected(result));

        lvFunctionDialog = view.findViewById(R.id.lv_function);
        pulmonaryHypertensionDialog = view.findViewById(R.id.pulmonary_hypertension);
        urgencyDialog = view.findViewById(R.id.urgency);
        interventionWeightDialog = view.findViewById(R.id.weight_of_the_intervention);

        extracardiacArteriopathy = view.findViewById(R.id.cb_extracardiac_arteriopathy);
        poorMobility = view.findViewById(R.id.cb_poor_mobility);
        previousCardiacSurgery = view.findViewById(R.id.cb_previous_cardiac_surgery);
        chronicLungDisease = view.findViewById(R.id.cb_chronic_lung_disease);
        activeEndocarditis = view.findViewById(R.id.cb_active_endocarditis);
        criticalPreoperativeState = view.findViewById(R.id.cb_critical_preoperative_state);
        diabetesOnInsulin = view.findViewById(R.id.cb_diabetes_on_insulin);
        ccsClass4Angina = view.findViewById(R.id.cb_ccs_class_4_angina);
        recentMi = view.findViewById(R.id.cb_recent_mi);
        thoracicAorta = view.findViewById(R.id.cb_thoracic_aorta);
        return view;
    }
}
