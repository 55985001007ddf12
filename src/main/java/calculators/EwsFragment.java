/*
 * Computes an early warning score in EWS or SATS mode, with the mode passed through the fragment
 * arguments set by newInstance. createFooterView reads the mode and binds the vital-sign inputs
 * and the consciousness dialog. In SATS mode it also binds the extra dialog and the trauma
 * checkbox. onResultShowing adds the banded vital-sign scores to the consciousness key, adds the
 * SATS extras and compares the total with a cutoff that depends on the mode.
 */
package calculators;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

/**
 * Шкалы EWS и SATS; режим передаётся в аргументе "mode".
 */
public class EwsFragment extends BaseCalculatorFragment {

    public enum Mode2 {
        EWS,
        SATS
    }

    private String[] interpretations;
    private Mode2 mode;

    // Частота дыхательных движений
    private CalculatorInputView respiratoryInput;
    // Частота пульса
    private CalculatorInputView heartRateInput;
    // АД систолическое
    private CalculatorInputView systolicInput;
    // Температура
    private CalculatorInputView temperatureInput;

    // Уровень сознания
    private CalculatorRadioDialog consciousnessDialog;

    /**
     * Assigned only in SATS mode and read only in SATS mode; in EWS mode both fields stay null.
     */
    private CalculatorRadioDialog satsDialog;
    private CheckBox traumaCheckBox;

    /**
     * The arguments must come from here, because createFooterView reads "mode" back from them and
     * casts it to Mode2.
     */
    public static EwsFragment newInstance(Mode2 mode) {
        Bundle args = new Bundle();
        args.putSerializable("mode", mode);

        EwsFragment fragment = new EwsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_ews, container, false);

        mode = (Mode2) getArguments().getSerializable("mode");

        respiratoryInput = view.findViewById(R.id.input1);
        heartRateInput = view.findViewById(R.id.input2);
        systolicInput = view.findViewById(R.id.input3);
        temperatureInput = view.findViewById(R.id.input4);

        interpretations = getStringArray2(R.array.calc_ews_interpretations);

        consciousnessDialog = view.findViewById(R.id.dialog1);

        // The SATS block is shown only in SATS mode and hidden otherwise, so its controls can't be
        // filled in EWS mode.
        if (mode == Mode2.SATS) {
            view.findViewById(R.id.sats_layout).setVisibility(View.VISIBLE);
            satsDialog = view.findViewById(R.id.sats_dialog1);
            traumaCheckBox = view.findViewById(R.id.sats_cb_trauma);
        } else {
            view.findViewById(R.id.sats_layout).setVisibility(View.GONE);
        }

        // задать референсы типа
        heartRateInput.setCalcReference(CalcReferences.HEART_RATE);
        systolicInput.setCalcReference(CalcReferences.SYSTOLIC_PRESSURE);

        return view;
    }

    @Override
    protected void onResultShowing() {
        // The selected key of the consciousness dialog is added directly as its score.
        int sum = scoreRespiratoryRate() + scoreHeartRate() +
                scoreSystolic() + scoreTemperature() + consciousnessDialog.getSelectedKey();

        if (mode == Mode2.SATS) {
            if (traumaCheckBox.isChecked()) {
                // Trauma adds one point, and the key of the SATS dialog is added on top.
                sum += 1;
            }

            sum += satsDialog.getSelectedKey();
        }

        setResultQuantity(sum, R.plurals.numberOfBalls);

        // The cutoff is 5 for EWS and 7 for SATS. For example, respiratory rate 22 (2), pulse 105
        // (1), systolic 95 (1), temperature 37.0 (0) and consciousness key 0 sum to 4, which is
        // below 5, so EWS shows entry 0.
        int gate = 7;
        if (mode == Mode2.EWS) {
            gate = 5;
        }
        if (sum < gate) {
            setDescriptionHtml(interpretations[0]);
        } else {
            setDescriptionHtml(interpretations[1]);
        }
    }

    private int scoreRespiratoryRate() {
        // The value is truncated to an int before banding, so 14.9 counts as 14 and scores 0.
        int respiratoryRate = (int) respiratoryInput.getInputAsFloat();

        if (respiratoryRate < 9) {
            return 2;
        } else if (respiratoryRate <= 14) {
            return 0;
        } else if (respiratoryRate <= 20) {
            return 1;
        } else if (respiratoryRate <= 29) {
            return 2;
        } else {
            return 3;
        }
    }

    private int scoreHeartRate() {
        int heartRate = (int) heartRateInput.getInputAsFloat();

        // Below 41 scores 2, 41–50 scores 1, 51–100 scores 0, 101–110 scores 1, 111–129 scores 2,
        // and 130 or more scores 3.
        if (heartRate < 41) {
            return 2;
        } else if (heartRate <= 50) {
            return 1;
        } else if (heartRate <= 100) {
            return 0;
        } else if (heartRate <= 110) {
            return 1;
        } else if (heartRate <= 129) {
            return 2;
        } else {
            return 3;
        }
    }

    private int scoreSystolic() {
        int systolic = (int) systolicInput.getInputAsFloat();

        // Both low and high pressure score points: 101–199 gives 0, and 200 or more gives 2.
        if (systolic < 71) {
            return 3;
        } else if (systolic <= 80) {
            return 2;
        } else if (systolic <= 100) {
            return 1;
        } else if (systolic <= 199) {
            return 0;
        } else {
            return 2;
        }
    }

    private int scoreTemperature() {
        float temperature = temperatureInput.getInputAsFloat();

        // The temperature keeps its fraction: 38.4 scores 0, while 38.5 and 34.9 both score 2.
        if (temperature < 35.0f) {
            return 2;
        } else if (temperature < 38.5f) {
            return 0;
        } else {
            return 2;
        }
    }
}
