/*
 * Estimates blood-loss volume in millilitres from sex, body weight and hematocrit entered in three
 * views. createFooterView binds the views and attaches reference ranges to both inputs.
 * onResultShowing then reads them and formats the estimate to at most two decimals.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class MooreBloodLossCalculator extends BaseCalculatorFragment {

    private CalculatorRadioDialog genderDialog;
    private CalculatorInputView weightInput;
    private CalculatorInputView hematocritInput;

    @Override
    protected void onResultShowing() {
        super.onResultShowing();
        // Key 0 of the gender dialog means male, and any other key is treated as female.
        boolean isMale = genderDialog.getSelectedKey() == 0 ? true : false;
        double weight = weightInput.getInputAsFloat();
        // Hematocrit is entered in percent and converted to a fraction, so it can be compared with
        // the plasma coefficient.
        double hematocrit = hematocritInput.getInputAsFloat() / 100.0f;

        double plasmaCoef = isMale ? 0.45 : 0.42;
        // Blood volume is taken as 70 ml per kg for males and 60 ml per kg for females.
        double bloodVolume = weight * (isMale ? 70: 60);

        // Loss is the blood volume scaled by the relative hematocrit drop. For example, a 70 kg
        // male with 36% gives 4900 × (0.45 − 0.36) / 0.45 = 980 ml.
        double bloodLoss = (bloodVolume * (plasmaCoef - hematocrit)) / plasmaCoef;
        setResultHtml(new DecimalFormat("#.##").format(bloodLoss) + " мл");

    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.calc_moore, parent, false);
        // The result hint is set here, and the description is hidden because only the volume is
        // shown.
        setResultHint("Объем кровопотери");
        setDescriptionVisible(false);

        genderDialog = view.findViewById(R.id.gender);

        weightInput = view.findViewById(R.id.weight);
        weightInput.setCalcReference(CalcReferences.WEIGHT_KG);

        hematocritInput = view.findViewById(R.id.hematocrit);
        hematocritInput.setCalcReference(CalcReferences.HEMATOCRIT);
        return view;
    }
}
