/*
 * Computes the ARISCAT risk index from four radio dialogs and three checkboxes. createFooterView
 * inflates the layout and binds those widgets to fields, so it has to run before onResultShowing
 * reads them. onResultShowing turns each answer into points through the matching score list, adds
 * the seven values, shows the total and chooses one of three interpretation strings by its band.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.Arrays;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

/**
 * Риск-индекс Ariscat
 */
public class AriscatScale extends BaseCalculatorFragment {

    /**
     * Each list maps a choice to its points by position. A dialog's selected key is used as the
     * index, so the keys must run from 0 to size − 1; any other key makes List.get throw. Checkbox
     * lists hold exactly two entries, for unchecked and checked.
     */
    private final List<Integer> ageScores = Arrays.asList(0, 3, 16);
    private final List<Integer> spo2Scores = Arrays.asList(0, 8, 24);
    private final List<Integer> infectionScores = Arrays.asList(0, 17);
    private final List<Integer> anemiaScores = Arrays.asList(0, 11);
    private final List<Integer> incisionScores = Arrays.asList(0, 15, 24);
    private final List<Integer> durationScores = Arrays.asList(0, 16, 23);
    private final List<Integer> emergencyScores = Arrays.asList(0, 8);

    private CalculatorRadioDialog ageDialog;
    private CheckBox respiratoryInfectionBox;
    private CalculatorRadioDialog spo2Dialog;
    private CheckBox anemiaBox;
    private CalculatorRadioDialog incisionDialog;
    private CalculatorRadioDialog surgeryDurationDialog;
    private CheckBox emergencyBox;

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.calc_ariscat, container, false);

        ageDialog = v.findViewById(R.id.crd_age);
        spo2Dialog = v.findViewById(R.id.crd_preoperative_spo2);
        respiratoryInfectionBox = v.findViewById(R.id.cb_respiratory_infection_in_the_last_month);
        anemiaBox = v.findViewById(R.id.cb_preoperative_anemia);
        incisionDialog = v.findViewById(R.id.crd_surgical_incision);
        surgeryDurationDialog = v.findViewById(R.id.crd_duration_of_surgery);
        emergencyBox = v.findViewById(R.id.cb_emergency_procedure);

        return v;
    }

    @Override
    protected void onResultShowing() {
        final int age = ageScores.get(ageDialog.getSelectedKey());
        final int spo2 = spo2Scores.get(spo2Dialog.getSelectedKey());
        // Only two options exist for a checkbox, so the boolean becomes 0 or 1 and picks the zero
        // score or the single nonzero score.
        final int healthProblems = infectionScores.get(respiratoryInfectionBox.isChecked() ? 1 : 0);
        final int anemia = anemiaScores.get(anemiaBox.isChecked() ? 1 : 0);
        final int surgicalIncision = incisionScores.get(incisionDialog.getSelectedKey());
        final int duration = durationScores.get(surgeryDurationDialog.getSelectedKey());
        final int emergency = emergencyScores.get(emergencyBox.isChecked() ? 1 : 0);

        // Example: age key 2 (16), SpO2 key 2 (24) and duration key 2 (23) with nothing else gives
        // 16 + 24 + 23 = 63, which falls in the high band.
        final int result = age + spo2 + healthProblems + anemia + surgicalIncision + duration + emergency;

        setResultQuantity(result, R.plurals.numberOfBalls);
        // The bands are below 26 (low), 26–44 (intermediate) and 45 or above (high); the total of 35
        // above is intermediate.
        if (result < 26) {
            setDescriptionText(R.string.calc_ariscat_interpretation_low_risk);
        } else if (result <= 44) {
            setDescriptionText(R.string.calc_ariscat_interpretation_intermediate_risk);
        } else {
            setDescriptionText(R.string.calc_ariscat_interpretation_high_risk);
        }
    }
}
