/*
 * Sums a severity score from thirteen radio dialogs, each key mapped through its own points array,
 * plus three checkboxes that add a fixed amount whether checked or not, then maps the total to one
 * of five state and lethality labels. The Glasgow dialog can also be set from a numeric picker
 * whose value is converted to a dialog position.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class VphSgFragment extends BaseCalculatorFragment {

    /**
     * Glasgow is the only dialog also driven by a picker; the other twelve are read only when the
     * result is computed.
     */
    private CalculatorRadioDialog glasgowDialog;

    private CalculatorRadioDialog breathingDialog;
    private CalculatorRadioDialog lungsDialog;
    private CalculatorRadioDialog pulseDialog;
    private CalculatorRadioDialog systolicDialog;
    private CalculatorRadioDialog noisesDialog;
    private CalculatorRadioDialog totalProteinDialog;
    private CalculatorRadioDialog dailyDiuresisDialog;
    private CalculatorRadioDialog dailyTemperatureDialog;
    private CalculatorRadioDialog dailyRedCellsDialog;
    private CalculatorRadioDialog dailyLeukocytesDialog;
    private CalculatorRadioDialog dailyStoolLeukocytesDialog;
    private CalculatorRadioDialog dailyCoagulationDialog;

    private CheckBox arrhythmiaCheckBox;
    private CheckBox bilirubinCheckBox;
    private CheckBox creatinineCheckBox;

    /** Количество баллов в зависимости от выбранных диалогов **/
    private int[] glasgowScores = { 1, 3, 6, 8, 9 };
    /**
     * Each array is indexed by the selected key of the matching dialog, so a key must stay below
     * that array's length; e.g. pulse accepts keys 0–4.
     */
    private int[] breathingScores = { 1, 6, 9 };
    private int[] lungsScores = { 1, 3, 6 };
    private int[] pulseScores = { 1, 3, 5, 7, 9 };
    private int[] systolicScores = { 1, 4, 8, 9 };
    private int[] noisesScores = { 1, 3, 5 };
    private int[] proteinScores = { 1, 3, 5 };
    private int[] diuresisScores = { 1, 2, 5 };
    private int[] temperatureScores = { 1, 2, 3 };
    private int[] redCellScores = { 1, 2, 4 };
    private int[] leukocyteScores = { 1, 2, 3, 4 };
    private int[] stoolScores = { 1, 2, 4 };
    private int[] coagulationScores = { 1, 3, 5 , 8 };

    /** Текстовое обозначение выбранного состояния **/
    private String[] stateNames = {
            "Удовлетворительное",
            "Средней тяжести",
            "Тяжелое",
            "Крайне тяжелое",
            "Критическое"
    };

    /** Уровень летальности **/
    private String[] lethalityLabels = {
            "0",
            "< 3.5",
            "< 38.0",
            "< 84.0",
            "100"
    };

    /**
     * All sixteen inputs contribute to every score; none is optional.
     */
    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        int score = 0;
        int state = 0;

        // A key outside its array's range would throw ArrayIndexOutOfBoundsException here.
        score += glasgowScores[glasgowDialog.getSelectedKey()];
        score += breathingScores[breathingDialog.getSelectedKey()];
        score += lungsScores[lungsDialog.getSelectedKey()];
        score += pulseScores[pulseDialog.getSelectedKey()];
        score += systolicScores[systolicDialog.getSelectedKey()];
        score += noisesScores[noisesDialog.getSelectedKey()];
        score += proteinScores[totalProteinDialog.getSelectedKey()];
        score += diuresisScores[dailyDiuresisDialog.getSelectedKey()];
        score += temperatureScores[dailyTemperatureDialog.getSelectedKey()];
        score += redCellScores[dailyRedCellsDialog.getSelectedKey()];
        score += leukocyteScores[dailyLeukocytesDialog.getSelectedKey()];
        score += stoolScores[dailyStoolLeukocytesDialog.getSelectedKey()];
        score += coagulationScores[dailyCoagulationDialog.getSelectedKey()];

        // An unchecked box still adds 1, so the lowest possible total, with every key 0 and no box
        // checked, is 13 + 3 = 16.
        score += creatinineCheckBox.isChecked() ? 3 : 1;
        score += bilirubinCheckBox.isChecked() ? 4 : 1;
        score += arrhythmiaCheckBox.isChecked() ? 6 : 1;

        // Up to 22 is state 0, 23–32 is 1, 33–40 is 2, 41–50 is 3 (the final else) and above 50 is
        // 4; e.g. 16 gives state 0 with lethality 0 %.
        if (score <= 22) state = 0;
        else if (score <= 32) state = 1;
        else if (score <= 40) state = 2;
        else if (score > 50) state = 4;
        else state = 3;

        setResultQuantity(score, R.plurals.numberOfBalls);
        // stateNames and lethalityLabels share the state index; %% prints a literal percent sign
        // after the lethality label.
        setDescriptionHtml(String.format(
                "Состояние: %s\nЛетальность: %s%%",
                stateNames[state],
                lethalityLabels[state]
        ));
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View result = inflater.inflate(R.layout.calc_vph_sg, container, false);

        glasgowDialog = result.findViewById(R.id.vph_sg_glasgo);
        // Registers onGlasgowSelected as the callback for the picker attached to the Glasgow
        // dialog.
        addPickerButton(glasgowDialog, 6, this::onGlasgowSelected);

        breathingDialog = result.findViewById(R.id.vph_sg_breathing);
        lungsDialog = result.findViewById(R.id.vph_sg_lungs);
        pulseDialog = result.findViewById(R.id.vph_sg_pulse);
        systolicDialog = result.findViewById(R.id.vph_sg_systolic_ad);
        noisesDialog = result.findViewById(R.id.vph_sg_noises);
        totalProteinDialog = result.findViewById(R.id.vph_sg_total_protein);
        dailyDiuresisDialog = result.findViewById(R.id.vph_sg_daily_diuresis);
        dailyTemperatureDialog = result.findViewById(R.id.vph_sg_daily_body_temperature);
        dailyRedCellsDialog = result.findViewById(R.id.vph_sg_daily_red_blood_cells);
        dailyLeukocytesDialog = result.findViewById(R.id.vph_sg_daily_blood_leukocytes);
        dailyStoolLeukocytesDialog = result.findViewById(R.id.vph_sg_daily_stool_like_leukocytes);
        dailyCoagulationDialog = result.findViewById(R.id.vph_sg_daily_blood_coagulation);

        arrhythmiaCheckBox = result.findViewById(R.id.vph_sg_cbx_arrhythmia);
        bilirubinCheckBox = result.findViewById(R.id.vph_sg_cbx_bilirubin);
        creatinineCheckBox = result.findViewById(R.id.vph_sg_cbx_creatinine);

        return result;
    }

    /**
     * Converts a raw Glasgow value into a dialog position in reverse order: 14–15 gives 0, 11–13
     * gives 1, 8–10 gives 2, 5–7 gives 3 and 4 or less gives 4, so e.g. 9 selects position 2,
     * worth 6 points.
     */
    private void onGlasgowSelected(Object key) {
        int score = (Integer) key;
        int glasgow = 0;

        if (score <= 4) {
            glasgow = 4;
        } else if (score <= 7) {
            glasgow = 3;
        } else if (score <= 10) {
            glasgow = 2;
        } else if (score <= 13) {
            glasgow = 1;
        } else if (score <= 15) {
            glasgow = 0;
        } else {
            // Values above 15 reach this branch, and selectPosition then receives -1.
            glasgow = -1; // вне допустимого диапазона
        }

        glasgowDialog.selectPosition(glasgow);
    }

}
