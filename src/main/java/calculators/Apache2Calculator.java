/*
 * Computes a severity score from radio-dialog choices, checkboxes and typed values, then shows the
 * point total and a predicted mortality percentage. createFooterView inflates the layout, binds
 * every widget field and wires the pH and chronic-health listeners. It must run before
 * onResultShowing, which sums the per-parameter score helpers. Most helpers index a fixed points
 * table with the selected key of the matching dialog. Creatinine, Glasgow and mean arterial
 * pressure are banded from typed values instead, and the pH choice controls whether the acute
 * renal dialog is shown and counted.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.models.calc.model.MeanArterialPressureModel;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class Apache2Calculator extends BaseCalculatorFragment {

    private CalculatorRadioDialog temperatureDialog;

    private CalculatorRadioDialog heartRateDialog;
    private CalculatorRadioDialog breathRateDialog;

    private CalculatorRadioDialog oxygenationDialog;
    private CalculatorRadioDialog phDialog;
    private CalculatorRadioDialog acuteRenalDialog;
    private CalculatorRadioDialog sodiumDialog;
    private CalculatorRadioDialog potassiumDialog;
    private CalculatorRadioDialog hematocritDialog;
    private CalculatorRadioDialog wbcDialog;
    private CalculatorRadioDialog ageDialog;
    private CalculatorRadioDialog chronicHealthDialog;

    private CheckBox creatinineCheck;
    private CheckBox chronicHealthCheck;

    private CalculatorInputView glasgowInput;
    private CalculatorInputView systolicInput;
    private CalculatorInputView diastolicInput;
    private CalculatorInputView creatinineInput;

    /**
     * Point tables are indexed directly by the selected key of the matching dialog, so each
     * dialog's option order must line up with its array. A key outside the array length throws
     * ArrayIndexOutOfBoundsException. For example, heart-rate key 3 scores heartRatePoints[3] = 0.
     */
    private final int[] temperaturePoints = {4, 3, 1, 0, 1, 2, 3, 4};
    private final int[] heartRatePoints = {4, 3, 2, 0, 2, 3, 4};
    private final int[] breathRatePoints = {4, 3, 1, 0, 1, 2, 4};
    private final int[] oxygenationPoints = {4, 3, 2, 0, 0, 1, 3, 4};
    private final int[] phPoints = {0, 4, 3, 1, 0, 2, 3, 4};
    private final int[] acuteRenalPoints = {4, 3, 1, 0, 2, 3, 4};
    private final int[] sodiumPoints = {4, 3, 2, 1, 0, 2, 3, 4};
    private final int[] potassiumPoints = {4, 3, 1, 0, 1, 2, 4};
    private final int[] hematocritPoints = {4, 2, 1, 0, 2, 4};
    private final int[] wbcPoints = {4, 2, 1, 0, 2, 4};
    private final int[] agePoints = {0, 2, 3, 5, 6};

    /**
     * Counts only when the acute renal dialog holds a selection. That dialog is shown only for pH
     * key 0 (see onPhSelected), and phPoints[0] is 0, so in that case the pH row's points come
     * from acuteRenalPoints instead.
     */
    private int scoreAcuteRenal() {
        if (acuteRenalDialog.isSelected()) {
            return acuteRenalPoints[acuteRenalDialog.getSelectedKey()];
        }

        return 0;
    }

    private int scoreBreathRate() {
        return breathRatePoints[breathRateDialog.getSelectedKey()];
    }

    /**
     * Bands the value in the unit getConvertedFloat returns, checking thresholds from the highest
     * down, and doubles the band when creatinineCheck is ticked. Example: 2.4 falls in the band
     * from 2, giving 3, or 6 with the box ticked; 1.0 gives 0 either way.
     */
    private int scoreCreatinine() {
        int resultValue;

        float value = creatinineInput.getConvertedFloat();

        if (value >= 3.5f) {
            resultValue = 4;
        } else if (value >= 2) {
            resultValue = 3;
        } else if (value >= 1.5f) {
            resultValue = 2;
        } else if (value >= 0.6f) {
            resultValue = 0;
        } else {
            // Low values are not doubled for acute renal failure
            return 2;
        }

        if (creatinineCheck.isChecked()) {
            resultValue *= 2;
        }

        return resultValue;
    }

    /**
     * Chronic health points count only while the checkbox is ticked. The local table maps dialog
     * keys 0 and 1 to 5 and key 2 to 2.
     */
    private int scoreChronicHealth() {
        int[] points = {5, 5, 2};

        if (chronicHealthCheck.isChecked()) {
            return points[chronicHealthDialog.getSelectedKey()];
        }

        return 0;
    }

    /**
     * Truncates the typed value to an int, clamps it to 3..15 and returns its shortfall from 15.
     * Example: 11 gives 4; 20 is clamped to 15 and gives 0; 1 is clamped to 3 and gives 12.
     */
    private int scoreGlasgow() {
        int result = (int) glasgowInput.getInputAsFloat();

        if (result > 15) {
            result = 15;
        } else if (result < 3) {
            result = 3;
        }

        return 15 - result;
    }

    private int scoreHeartRate() {
        return heartRatePoints[heartRateDialog.getSelectedKey()];
    }

    private int scoreOxygenation() {
        return oxygenationPoints[oxygenationDialog.getSelectedKey()];
    }

    private int scorePh() {
        return phPoints[phDialog.getSelectedKey()];
    }

    /**
     * MeanArterialPressureModel turns the two pressure inputs into an integer mean. That mean is
     * banded on both sides of the 70–109 band, which scores 0. Example: 65 scores 2, 45 scores 4
     * and 140 scores 3.
     */
    private int scoreMeanArterialPressure() {
        MeanArterialPressureModel calculator = new MeanArterialPressureModel();
        int result = calculator.calculate(systolicInput.getInputAsFloat(), diastolicInput.getInputAsFloat());

        if (result >= 160) {
            return 4;
        } else if (result >= 130) {
            return 3;
        } else if (result >= 110) {
            return 2;
        } else if (result >= 70) {
            return 0;
        } else if (result >= 50) {
            return 2;
        } else {
            return 4;
        }
    }

    private int scoreTemperature() {
        return temperaturePoints[temperatureDialog.getSelectedKey()];
    }

    /**
     * Callback for the Glasgow picker. It writes the picked value's string form into the input,
     * where scoreGlasgow reads it on the next calculation.
     */
    private void setGlasgowHint(Object data) {
        glasgowInput.setInputText(data.toString());
    }

    /**
     * Shows the chronic health dialog only while the box is ticked. scoreChronicHealth checks the
     * same box, so a hidden dialog adds nothing.
     */
    private void onChronicHealthToggled(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            chronicHealthDialog.setVisibility(View.VISIBLE);
        } else {
            chronicHealthDialog.setVisibility(View.GONE);
        }
    }

    /**
     * pH key 0 reveals the acute renal dialog. Any other key hides it and clears its selection, so
     * an earlier renal choice is not left behind a hidden dialog.
     */
    private void onPhSelected(CalculatorRadioDialog dialog, int selectedKey) {
        if (selectedKey == 0) {
            acuteRenalDialog.setVisibility(View.VISIBLE);
        } else {
            acuteRenalDialog.setVisibility(View.GONE);
            acuteRenalDialog.clearSelection();
        }
    }

    @Override
    protected void onResultShowing() {
        // Fifteen terms are summed. Sodium, potassium, hematocrit, WBC and age index their tables
        // inline; the rest go through helpers. Every dialog read here except acute renal and
        // chronic health needs a key inside its table, or the lookup throws.
        int totalValue =
                scoreTemperature() +
                        scoreMeanArterialPressure() +
                        scoreHeartRate() +
                        scoreBreathRate() +
                        scoreOxygenation() +
                        scorePh() +
                        scoreAcuteRenal() +
                        sodiumPoints[sodiumDialog.getSelectedKey()] +
                        potassiumPoints[potassiumDialog.getSelectedKey()] +
                        scoreCreatinine() +
                        hematocritPoints[hematocritDialog.getSelectedKey()] +
                        wbcPoints[wbcDialog.getSelectedKey()] +
                        scoreGlasgow() +
                        agePoints[ageDialog.getSelectedKey()] +
                        scoreChronicHealth();

        // The plural resource makes the unit word agree with the total.
        setResultQuantity(totalValue, R.plurals.numberOfBalls);

        // Predicted mortality in percent from the logistic model
        double resultValue = Math.exp(-3.517 + totalValue * 0.146) / (1 + Math.exp(-3.517 + totalValue * 0.146)) * 100;
        // Example: a total of 20 gives an exponent of -0.597, and exp of that is about 0.550. Then
        // 0.550 / 1.550 is about 0.355, shown as "35.5%". A total of 0 gives about 2.9%. The "#.#"
        // pattern keeps at most one decimal.
        String resultString = getString(R.string.calc_Apache2_interpretation_hint) + ": " +
                new DecimalFormat("#.#").format(resultValue) + "%";

        setDescriptionHtml(resultString);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        // Binds every widget field the score helpers read, so this must finish before
        // onResultShowing runs.
        View view = inflater.inflate(R.layout.calc_apache2, parent, false);

        temperatureDialog = view.findViewById(R.id.temp);
        heartRateDialog = view.findViewById(R.id.heart_bit);
        breathRateDialog = view.findViewById(R.id.breath_rate);

        glasgowInput = view.findViewById(R.id.glasgow);

        // Adds a picker to the Glasgow input; the chosen value is routed to setGlasgowHint.
        addPickerButton(glasgowInput, 6, this::setGlasgowHint);

        glasgowInput.setCalcReference(CalcReferences.GLASGOW);

        systolicInput = view.findViewById(R.id.systolic_ad);
        diastolicInput = view.findViewById(R.id.diastolic_ad);
        creatinineInput = view.findViewById(R.id.createnine);

        // Creatinine can be entered in three units, with mg/dL as the default. scoreCreatinine
        // compares its thresholds against getConvertedFloat's value.
        List<MeasureUnit> units = new ArrayList<>();
        units.add(MeasureUnit.CREATININ_MKMOL_L);
        units.add(MeasureUnit.CREATININ_MMOL_L);
        units.add(MeasureUnit.CREATININ_MG_DL);

        creatinineInput.setUnits(units, MeasureUnit.CREATININ_MG_DL);
        creatinineInput.setCalcReference(CalcReferences.CREATININE_SERUM);

        systolicInput.setCalcReference(CalcReferences.SYSTOLIC_PRESSURE);
        diastolicInput.setCalcReference(CalcReferences.DIASTOLIC_BLOOD_PRESSURE);

        oxygenationDialog = view.findViewById(R.id.dialog5);
        phDialog = view.findViewById(R.id.ph);
        acuteRenalDialog = view.findViewById(R.id.dialog6);
        sodiumDialog = view.findViewById(R.id.dialog7);
        potassiumDialog = view.findViewById(R.id.dialog8);
        hematocritDialog = view.findViewById(R.id.dialog10);
        wbcDialog = view.findViewById(R.id.dialog11);
        ageDialog = view.findViewById(R.id.age);
        chronicHealthDialog = view.findViewById(R.id.dialog31);

        creatinineCheck = view.findViewById(R.id.check_creatinine);

        chronicHealthCheck = view.findViewById(R.id.check3);
        // Toggling the chronic health box updates that dialog's visibility through
        // onChronicHealthToggled.
        chronicHealthCheck.setOnCheckedChangeListener((compoundButton, isChecked) ->
                onChronicHealthToggled(compoundButton, isChecked));

        // Each pH selection runs onPhSelected, which shows, or hides and resets, the acute renal
        // dialog.
        phDialog.setListener((dialog, selectedKey) -> onPhSelected(dialog, selectedKey));

        setDescriptionHint(R.string.calc_Apache2_interpretation_hint);

        return view;
    }

}
