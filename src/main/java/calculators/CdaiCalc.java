/*
 * Computes the CDAI score from weight, sex, stool count, graded symptoms, hematocrit and
 * complication checkboxes, and shows it as points with an interpretation. createFooterView
 * inflates the layout and binds every input to a field, so it must run before onResultShowing
 * reads them. onResultShowing adds each weighted term into one float, then rounds that sum for
 * both the point count and the band chosen by getInterpretationResource. The ideal weight field
 * can also be filled from a picker through setIdealWeight.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.Arrays;
import java.util.List;

import exceptions.UnknownGenderException;
import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class CdaiCalc extends BaseCalculatorFragment {
    private CalculatorInputView weightInput;
    private CalculatorInputView idealWeightInput;
    private CalculatorRadioDialog sexDialog;
    private CalculatorInputView stoolCountInput;
    private CalculatorRadioDialog abdominalPainDialog;
    private CalculatorRadioDialog wellBeingDialog;
    private CheckBox antiDiarrheaCheck;
    private CalculatorRadioDialog abdominalMassDialog;
    private CalculatorInputView hematocritInput;
    private CheckBox arthritisCheck;
    private CheckBox iritisCheck;
    private CheckBox erythemaNodosumCheck;
    private CheckBox fissureCheck;
    private CheckBox fistulaCheck;
    private CheckBox feverCheck;

    // Points for each abdominal mass option, indexed by the selected key
    private final List<Integer> abdominalMassScores = Arrays.asList(0, 2, 5);

    // Deviation of hematocrit from the sex-specific norm (47 for men, 42 for women), times 6
    private float getHematocritFactor() {
        float hematocrit;

        // Sex is read from the dialog's displayed text and compared case-insensitively with the
        // localized male and female strings; any other text throws UnknownGenderException, so no
        // total is produced.
        if (sexDialog.getContentText().equalsIgnoreCase(getString(R.string.common_calc_gender_male))) {
            hematocrit = (47 - hematocritInput.getInputFloat());
        } else if (sexDialog.getContentText().equalsIgnoreCase(getString(R.string.common_calc_gender_female))) {
            hematocrit = (42 - hematocritInput.getInputFloat());
        } else {
            throw new UnknownGenderException();
        }

        // Example: a man with hematocrit 40 gives (47 - 40) * 6 = 42 points; a value above the
        // norm makes the factor negative and lowers the total.
        return hematocrit *= 6;
    }

    /**
     * Maps the rounded total to a band: above 450 is high, 301 to 450 intermediate, 150 to 300
     * low, and 149 or less non-active, so exactly 450 falls in intermediate and exactly 300 in
     * low.
     */
    private int getInterpretationResource(int result) {
        if (result > 450) {
            return R.string.calc_cdai_interpretation_bk_high;
        } else if (result > 300) {
            return R.string.calc_cdai_interpretation_bk_intermediate;
        } else if (result > 149) {
            return R.string.calc_cdai_interpretation_bk_low;
        }

        return R.string.calc_cdai_interpretation_bk_non_active;
    }

    /**
     * Writes the picker's chosen value into the ideal weight field as text through String.valueOf,
     * so any object the picker passes is accepted.
     */
    private void setIdealWeight(Object object) {
        idealWeightInput.setInputText(String.valueOf(object));
    }

    @Override
    protected void onResultShowing() {
        float tdi = 0;
        // Percent below ideal weight: weight 60 with ideal 70 gives (1 - 60/70) * 100 ≈ 14.29,
        // while a weight above ideal makes this term negative.
        tdi += (1 - weightInput.getInputFloat() / idealWeightInput.getInputFloat()) * 100;
        tdi += stoolCountInput.getInputFloat() * 2;
        // Dialog keys are used directly as grades, so abdominal pain key 2 adds 70 and well-being
        // key 3 adds 147.
        tdi += abdominalPainDialog.getSelectedKey() * 35;
        tdi += wellBeingDialog.getSelectedKey() * 49;
        tdi += antiDiarrheaCheck.isChecked() ? 30 : 0;
        // The mass key picks 0, 2 or 5 from abdominalMassScores, giving 0, 20 or 50 points; the
        // key must lie in 0 to 2 for List.get.
        tdi += abdominalMassScores.get(abdominalMassDialog.getSelectedKey()) * 10;
        tdi += getHematocritFactor();
        tdi += arthritisCheck.isChecked() ? 20 : 0;
        tdi += iritisCheck.isChecked() ? 20 : 0;
        tdi += erythemaNodosumCheck.isChecked() ? 20 : 0;
        tdi += fissureCheck.isChecked() ? 20 : 0;
        tdi += fistulaCheck.isChecked() ? 20 : 0;
        tdi += feverCheck.isChecked() ? 20 : 0;

        // Both calls round the same sum, so the displayed points and the chosen band always agree.
        setResultQuantity(Math.round(tdi), R.plurals.numberOfBalls);
        setDescriptionText(getInterpretationResource(Math.round(tdi)));
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calculator_cdai, container, false);

        weightInput = view.findViewById(R.id.civ_weight);
        idealWeightInput = view.findViewById(R.id.civ_ideal_body_weight);
        sexDialog = view.findViewById(R.id.crd_sex);
        stoolCountInput = view.findViewById(R.id.civ_total_number_of_soft_stools);
        abdominalPainDialog = view.findViewById(R.id.crd_abdominal_pain);
        wellBeingDialog = view.findViewById(R.id.crd_general_well_being);
        antiDiarrheaCheck = view.findViewById(R.id.cb_anti_diarrhea_drug_use);
        abdominalMassDialog = view.findViewById(R.id.crd_abdominal_mass);

        hematocritInput = view.findViewById(R.id.civ_hematocrit);
        arthritisCheck = view.findViewById(R.id.cb_arthritis_and_arthralgias);
        iritisCheck = view.findViewById(R.id.cb_iritis_and_uveitis);
        erythemaNodosumCheck = view.findViewById(R.id.cb_erythema_nodosum_pyoderma_gangrenosum_or_apthous_stomatitis);
        fissureCheck = view.findViewById(R.id.cb_anal_fissure_fistula_or_abscess);
        fistulaCheck = view.findViewById(R.id.cb_other_fistula);
        feverCheck = view.findViewById(R.id.cb_fever);

        // Attaches a picker to the ideal weight field whose selection is passed to setIdealWeight.
        addPickerButton(idealWeightInput, 2, this::setIdealWeight);

        return view;
    }
}
