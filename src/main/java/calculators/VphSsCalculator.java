/*
 * Scores a multi-system severity scale. Each radio dialog's selected key indexes its own weight
 * array, while each checkbox adds a fixed weight when ticked and 1 when not. The weights are
 * summed into six system subtotals, plus Glasgow and a group of remaining items, to form a total
 * that selects one of five states with a mortality figure. Each subtotal is also labelled
 * compensation, subcompensation or decompensation against its own pair of thresholds.
 * createFooterView must bind every field before onResultShowing runs.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

/**
 * Шкала ВПХ-СС
 */

public class VphSsCalculator extends BaseCalculatorFragment {

    /**
     * Package-private widgets, all bound in createFooterView.
     */
    CalculatorRadioDialog impactIndexDialog;
    CalculatorRadioDialog pulseDialog;
    CalculatorRadioDialog systolicDialog;
    CheckBox inotropicSupportBox;
    CalculatorRadioDialog noisesDialog;
    CheckBox arrhythmiaBox;
    CalculatorRadioDialog coagulationDialog;
    CalculatorRadioDialog redBloodCellDialog;
    CheckBox fibrogenBox;
    CheckBox creatinineBox;
    CheckBox diuresisBox;
    CheckBox ureaBox;
    CalculatorRadioDialog glasgowDialog;
    CalculatorRadioDialog stoolDialog;
    CheckBox bilirubinBox;
    CalculatorRadioDialog proteinDialog;
    CalculatorRadioDialog urineDialog;
    CalculatorRadioDialog pao2Dialog;
    CalculatorRadioDialog paco2Dialog;
    CalculatorRadioDialog hbo2Dialog;
    CalculatorRadioDialog breathingDialog;
    CalculatorRadioDialog temperatureDialog;
    CalculatorRadioDialog wbcDialog;
    CheckBox bacteremiaBox;
    CalculatorRadioDialog averageMoleculesDialog;


    /**
     * Each array is indexed by its dialog's selected key, so its length must cover every option
     * the dialog offers; the first option always weighs 1.
     */
    private int[] averageMoleculesWeights = {1, 3, 5, 7};
    /**
     * Breathing weights are not monotonic: keys 1 and 3 both weigh 6, and keys 2 and 4 both weigh
     * 9.
     */
    private int[] breathingWeights = {1, 6, 9, 6, 9};
    private int[] coagulationWeights = {1, 3, 5, 8};
    private int[] redBloodCellWeights = {1, 5, 9};
    private int[] glasgowWeights = {1, 3, 6, 8, 9};
    private int[] hbo2Weights = {1, 5, 9};
    private int[] impactIndexWeights = {1, 3, 5};
    private int[] noisesWeights = {1, 3, 5};
    private int[] paco2Weights = {1, 2, 4};
    private int[] pao2Weights = {1, 4, 8};
    private int[] pulseWeights = {1, 5, 7, 8, 9};
    private int[] systolicWeights = {1, 4, 8, 9};
    private int[] temperatureWeights = {1, 2, 3};
    private int[] proteinWeights = {1, 3, 5};
    private int[] stoolWeights = {1, 2, 4};
    private int[] urineWeights = {1, 4, 9};
    private int[] wbcWeights = {1, 3, 4};

    /**
     * Parallel arrays indexed by the state 0..4 computed in onResultShowing.
     */
    private String[] stateNames = {"Удовлетворительное", "Средней тяжести", "Тяжелое", "Крайне тяжелое", "Критическое"};
    private String[] letalityPercents = {"0", "< 7.5", "< 32.0", "< 75.0", "100"};

    /**
     * A score below lowerBound is compensation, from lowerBound up to but not including upperBound
     * is subcompensation, and anything else is decompensation; with bounds 14 and 20, scores of
     * 13, 14 and 20 fall in the three bands in turn.
     */
    private String describeCompensation(int lowerBound, int upperBound, int score) {
        if (score < lowerBound) {
            return "Компенсация";
        }
        if (score < upperBound) {
            return "Субкомпенсация";
        }
        return "Декомпенсация";
    }

    /**
     * Maps a Glasgow value to a dialog position whose weight rises as the value falls: 15 selects
     * 0, 12 selects 1, 9 selects 2, 6 selects 3 and 3 selects 4. The value must arrive as a boxed
     * Integer for the cast.
     */
    private void onGlasgowChanged(Object value) {

        int v = (int)value;
        int key = -1;

        //категории тесно связаны с весами

        if (v <= 4) {
            key = 4;
        }

        if (v > 4 && v <= 7) {
            key = 3;
        }

        if (v > 7 && v <= 10) {
            key = 2;
        }

        if (v > 10 && v <= 13) {
            key = 1;
        }

        if (v > 13 && v <= 15) {
            key = 0;
        }

        glasgowDialog.selectPosition(key);
    }

    /**
     * Above 300 selects position 0, 150 to 300 inclusive selects 1, and anything lower selects 2;
     * the value must arrive as a boxed Float.
     */
    private void onPao2Changed(Object value) {

        float v = (float)value;

        if (v > 300) {
            pao2Dialog.selectPosition(0);
        } else if (v >= 150 && v <= 300) {
            pao2Dialog.selectPosition(1);
        } else {
            pao2Dialog.selectPosition(2);
        }

    }

    @Override
    protected void onResultShowing() {

        super.onResultShowing();

        // With every option on key 0 this subtotal is 4, the lowest possible.
        int stg = breathingWeights[breathingDialog.getSelectedKey()] + pao2Weights[pao2Dialog.getSelectedKey()] + hbo2Weights[hbo2Dialog.getSelectedKey()] + paco2Weights[paco2Dialog.getSelectedKey()];
        // Unticked checkboxes still add 1 each, so this subtotal never drops below 5.
        int gd = (arrhythmiaBox.isChecked() ? 6 : 1) + pulseWeights[pulseDialog.getSelectedKey()] + systolicWeights[systolicDialog.getSelectedKey()] + (inotropicSupportBox.isChecked() ? 8 : 1) + impactIndexWeights[impactIndexDialog.getSelectedKey()];
        int sk = redBloodCellWeights[redBloodCellDialog.getSelectedKey()] + (fibrogenBox.isChecked() ? 3 : 1) + coagulationWeights[coagulationDialog.getSelectedKey()];
        // Ranges from 3 to 9; against the bounds 4 and 9, nothing ticked is compensation and all
        // three ticked is decompensation.
        int fpo = (diuresisBox.isChecked() ? 3 : 1) + (creatinineBox.isChecked() ? 3 : 1) + (ureaBox.isChecked() ? 3 : 1);
        int fkzht = (bilirubinBox.isChecked() ? 4 : 1) + noisesWeights[noisesDialog.getSelectedKey()] + proteinWeights[proteinDialog.getSelectedKey()];
        int et = averageMoleculesWeights[averageMoleculesDialog.getSelectedKey()] + urineWeights[urineDialog.getSelectedKey()];
        int rest = temperatureWeights[temperatureDialog.getSelectedKey()] + wbcWeights[wbcDialog.getSelectedKey()] + stoolWeights[stoolDialog.getSelectedKey()] + (bacteremiaBox.isChecked() ? 5 : 1);

        // The lowest possible total is 1 + 4 + 5 + 3 + 3 + 3 + 2 + 4 = 25, which lands in state 0.
        int total = glasgowWeights[glasgowDialog.getSelectedKey()] + stg + gd + sk + fpo + fkzht + et + rest;

        String stgDesc = describeCompensation(14, 20, stg);
        String gdDesc = describeCompensation(14, 28, gd);
        String skDesc = describeCompensation(11, 18, sk);
        String fpoDesc = describeCompensation(4, 9, fpo);
        String fkzhtDesc = describeCompensation(9, 14, fkzht);
        String etDesc = describeCompensation(5, 11, et);

        // Bands: 32 or less is state 0, 33..49 is 1, 50..69 is 2, 70..98 is 3, and 99 or more is
        // 4.
        int state;

        if (total <= 32) {
            state = 0;
        } else if (total <= 49) {
            state = 1;
        } else if (total <= 69) {
            state = 2;
        } else if (total <= 98) {
            state = 3;
        } else {
            state = 4;
        }

        setResultQuantity(total, R.plurals.numberOfBalls);

        // The doubled percent sign prints a literal "%" after the mortality figure.
        String text = String.format("Состояние: %s\nЛетальность: %s%%", stateNames[state], letalityPercents[state]);

        // Glasgow and the remaining items count toward the total but get no line of their own
        // here.
        text += "\nБаллы по системам и уровень функционирования:";

        text += String.format("\n%s: %d (%s)", "СТГ", stg, stgDesc);
        text += String.format("\n%s: %d (%s)", "ГД", gd, gdDesc);
        text += String.format("\n%s: %d (%s)", "\u0421K", sk, skDesc);
        text += String.format("\n%s: %d (%s)", "ФПо", fpo, fpoDesc);
        text += String.format("\n%s: %d (%s)", "ФКЖТ", fkzht, fkzhtDesc);
        text += String.format("\n%s: %d (%s)", "ЭТ", et, etDesc);

        setDescriptionHtml(text);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {

        View v = inflater.inflate(R.layout.calc_vph_ss, container, false);

        averageMoleculesDialog = v.findViewById(R.id.vph_ss_average_molecules);
        breathingDialog = v.findViewById(R.id.vph_ss_breathing);
        coagulationDialog = v.findViewById(R.id.vph_ss_daily_blood_coagulation);
        redBloodCellDialog = v.findViewById(R.id.vph_ss_daily_red_blood_cells);
        glasgowDialog = v.findViewById(R.id.vph_ss_glasgo);
        // The picker's chosen value is routed through onGlasgowChanged, which moves the dialog to
        // the matching position.
        addPickerButton(glasgowDialog, 6, (value) -> onGlasgowChanged(value));
        hbo2Dialog = v.findViewById(R.id.vph_ss_hbo2);
        impactIndexDialog = v.findViewById(R.id.vph_ss_impact_index);
        noisesDialog = v.findViewById(R.id.vph_ss_noises);
        paco2Dialog = v.findViewById(R.id.vph_ss_paco2);
        pao2Dialog = v.findViewById(R.id.vph_ss_pao2_fio2);
        // The picked value is routed through onPao2Changed, which selects one of the three dialog
        // positions.
        addPickerButton(pao2Dialog, 165, (value) -> onPao2Changed(value));
        pulseDialog = v.findViewById(R.id.vph_ss_pulse);
        systolicDialog = v.findViewById(R.id.vph_ss_systolic_ad);
        temperatureDialog = v.findViewById(R.id.vph_ss_total_body_temperature);
        proteinDialog = v.findViewById(R.id.vph_ss_total_protein);
        stoolDialog = v.findViewById(R.id.vph_ss_total_stool_like_leukocytes);
        urineDialog = v.findViewById(R.id.vph_ss_total_urine_intoxication_index);
        wbcDialog = v.findViewById(R.id.vph_ss_white_blood_cells);

        arrhythmiaBox = v.findViewById(R.id.vph_ss_cbx_arrhythmia);
        creatinineBox = v.findViewById(R.id.vph_ss_cbx_creatinine);
        diuresisBox = v.findViewById(R.id.vph_ss_cbx_diuresis_hourly);
        fibrogenBox = v.findViewById(R.id.vph_ss_cbx_fibrogen);
        inotropicSupportBox = v.findViewById(R.id.vph_ss_cbx_inotropic_support);
        bacteremiaBox = v.findViewById(R.id.vph_ss_cbx_total_bacteremia);
        bilirubinBox = v.findViewById(R.id.vph_ss_cbx_total_bilirubin);
        ureaBox = v.findViewById(R.id.vph_ss_cbx_urea);

        return v;
    }

}
