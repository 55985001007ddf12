/*
 * Calculates the Duke treadmill score from exercise duration, ST offset and an option chosen in
 * the first dialog. The score then picks a risk band and a mortality range. The second dialog
 * chooses which row of mortality ranges is quoted. createFooterView binds the inputs and limits
 * the ST input, and onResultShowing computes, formats and interprets the score.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReference;
import ru.torlenia.models.calc.CalcReference.RangeType;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class DukeTreadmillScale extends BaseCalculatorFragment {

    private CalculatorInputView durationInput;
    private CalculatorInputView stOffsetInput;
    private CalculatorRadioDialog firstDialog;
    private CalculatorRadioDialog secondDialog;

    /**
     * Rows are chosen by the second dialog's key, so only keys 0 and 1 are valid. Columns follow
     * the risk band: low, moderate, high.
     */
    private final String[][] mortalityRates = new String[][]{
            new String[]{"0.3-0.9", "1.3-2.9", "5.3-8.3"},
            new String[]{"0.5-0.6", "1.0-1.1", "1.8-2.0"}
    };

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.calc_duke_treadmill_score, container, false);

        this.durationInput = v.findViewById(R.id.duration);
        this.stOffsetInput = v.findViewById(R.id.st_offset);
        this.firstDialog = v.findViewById(R.id.dialog1);
        this.secondDialog = v.findViewById(R.id.dialog2);

        // Gives the ST offset input a reference range of 0 to 50, both inclusive.
        stOffsetInput.setCalcReference(new CalcReference(0, RangeType.INCLUSIVE, 50, RangeType.INCLUSIVE, 1,null, null));

        setResultHint("Результат");

        return v;
    }

    @Override
    protected void onResultShowing() {
        // Example: duration 10, ST offset 1 and first-dialog key 1 give 10 − 5 − 4 = 1. That is
        // below 5 and at least −10, so the band is moderate risk.
        double score = durationInput.getInputAsFloat() - (5 * stOffsetInput.getInputAsFloat()) - (4 * firstDialog.getSelectedKey());
        // The pattern shows at most two decimal places and drops trailing zeros.
        setResultHtml(new DecimalFormat("#.##").format(score));

        String interpretation;
        if (score >= 5) {
            interpretation = "Низкий риск\n" + "Смертность " + mortalityRates[secondDialog.getSelectedKey()][0] + "%";
        } else if (score >= -10) {
            interpretation = "Умеренный риск\n" + "Смертность " + mortalityRates[secondDialog.getSelectedKey()][1] + "%";
        } else {
            interpretation = "Высокий риск\n" + "Смертность " + mortalityRates[secondDialog.getSelectedKey()][2] + "%";
        }

        setDescriptionHtml(interpretation);
    }
}
