/*
 * Scores in-hospital major bleeding risk from five option dialogs and three checkboxes. Each
 * banded dialog has a label array and a score array of equal length and order. onResultShowing
 * uses each selected key as an index into the matching score array, then adds fixed points for the
 * second gender option and for each checked box. The sum is shown with a plural form and mapped to
 * one of five risk bands, and a picker on the creatinine dialog turns a typed value into the
 * matching band.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class StationaryBleedingRiskFragment extends BaseCalculatorFragment {

    private CalculatorRadioDialog hematocritDialog;
    private CalculatorRadioDialog creatinineDialog;
    private CalculatorRadioDialog chssDialog;
    private CalculatorRadioDialog genderDialog;
    private CalculatorRadioDialog systolicBpDialog;
    private CheckBox heartFailureBox;
    private CheckBox vascularDiseaseBox;
    private CheckBox diabetesBox;

    private String[] hematocritLabels = {"<31", "31–33.9", "34–36.9", "37–39.9", "≥40"};
    /**
     * Parallel to hematocritLabels: lower hematocrit earns more points, from 9 below 31 down to 0
     * at 40 or more.
     */
    private int[] hematocritScores = {9, 7, 3, 2, 0};

    private String[] creatinineLabels = {"≤15", ">15–30", ">30–60", ">60–90", ">90–120", ">120"};
    private int[] creatinineScores = {39, 35, 28, 17, 7, 0};

    private String[] chssLabels = {"≤70", "71–80", "81–90", "91–100", "101–110", "111–120", "≥121"};
    private int[] chssScores = {0, 1, 3, 6, 8, 10, 11};

    private String[] systolicBpLabels = {"≤90", "91–100", "101–120", "121–180", "181–200", "≥201"};
    /**
     * Points are lowest in the 121–180 band and rise on both sides, so both very low and very high
     * pressures add to the score.
     */
    private int[] systolicBpScores = {10, 8, 5, 1, 3, 5};

    private void onCreatinineChanged(Object value) {
        // The picker value must be a Float, because this cast unboxes it. Upper bounds are
        // inclusive, so a value of 45 selects the >30–60 band, which is worth 28 points.
        float creatinine = (float) value;
        if (creatinine <= 15) {
            creatinineDialog.selectPosition(0);
        } else if (creatinine <= 30) {
            creatinineDialog.selectPosition(1);
        } else if (creatinine <= 60) {
            creatinineDialog.selectPosition(2);
        } else if (creatinine <= 90) {
            creatinineDialog.selectPosition(3);
        } else if (creatinine <= 120) {
            creatinineDialog.selectPosition(4);
        } else {
            creatinineDialog.selectPosition(5);
        }
    }

    @Override
    protected void onResultShowing() {
        // Each selected key must lie within its array: 0–4 for hematocrit, 0–5 for creatinine and
        // blood pressure, and 0–6 for chss.
        int score = hematocritScores[hematocritDialog.getSelectedKey()]
                + creatinineScores[creatinineDialog.getSelectedKey()]
                + chssScores[chssDialog.getSelectedKey()]
                + systolicBpScores[systolicBpDialog.getSelectedKey()];

        if (genderDialog.getSelectedKey() == 1) {
            score += 8;
        }
        if (heartFailureBox.isChecked()) {
            score += 7;
        }
        if (diabetesBox.isChecked()) {
            score += 6;
        }
        if (vascularDiseaseBox.isChecked()) {
            score += 6;
        }

        String msg;
        // Example: 7 + 28 + 6 + 1 = 42 from the dialogs, plus 8 for the second gender option and 7
        // for heart failure, gives 57, which is above 50 and reads as very high.
        if (score < 21) {
            msg = "очень низкий (3.1%)";
        } else if (score <= 30) {
            msg = "низкий (5.5%)";
        } else if (score <= 40) {
            msg = "умеренный (8.6%)";
        } else if (score <= 50) {
            msg = "высокий (11.9%)";
        } else {
            msg = "очень высокий (19.5%)";
        }

        setResultQuantity(score, R.plurals.numberOfBalls);
        setDescriptionHtml("Риск крупного кровотечения в стационаре: " + msg);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_crusade, container, false);

        hematocritDialog = view.findViewById(R.id.gematokrit);
        hematocritDialog.setOptions(hematocritLabels);

        creatinineDialog = view.findViewById(R.id.creatinin);
        creatinineDialog.setOptions(creatinineLabels);
        addPickerButton(creatinineDialog, 4, v -> onCreatinineChanged(v));

        chssDialog = view.findViewById(R.id.chss);
        chssDialog.setOptions(chssLabels);

        genderDialog = view.findViewById(R.id.gender);
        genderDialog.setOptions(getStringArray2(R.array.genders_options));

        systolicBpDialog = view.findViewById(R.id.systolic_BP);
        systolicBpDialog.setOptions(systolicBpLabels);

        heartFailureBox = view.findViewById(R.id.cb_heart_failure);
        vascularDiseaseBox = view.findViewById(R.id.cb_vascular_disease);
        diabetesBox = view.findViewById(R.id.cb_diabetes);

        return view;
    }
}
