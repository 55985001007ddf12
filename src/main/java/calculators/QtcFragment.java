/*
 * Corrects a QT interval for heart rate four ways, using RR = 60 / heart rate in seconds. Bazett
 * divides by √RR, Fredericia divides by ∛RR, Framingham adds 154 × (1 − RR), and Hodges adds 1.75
 * × (rate − 60). All four values are listed, and only the largest is graded against fixed limits.
 * The normal upper limit depends on gender. The grade also sets the description colour.
 */
package calculators;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;
import java.util.Arrays;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class QtcFragment extends BaseCalculatorFragment {

    private CalculatorRadioDialog genderDialog;

    private CalculatorInputView heartRateInput;
    private CalculatorInputView qtInput;

    /**
     * Index 0 is male and index 1 is female; the grading compares the dialog key with exactly
     * these two values.
     */
    private final String maleValue = "мужской";
    private final String femaleValue = "женский";

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        float heartRate = heartRateInput.getInputAsFloat();
        float qt = qtInput.getInputAsFloat();

        // At 60 bpm RR is 1 and all four results equal qt. Example: 75 bpm and QT 400 give Bazett
        // 447.2, Fredericia 430.9, Framingham 430.8 and Hodges 426.25.
        double qtcBazett = qt / Math.sqrt(60f/heartRate);
        double qtcFredericia = qt / Math.cbrt(60f/heartRate);
        double qtcFramingham = qt + (154 * (1 - 60f/heartRate));
        double qtcHodges = qt + 1.75 * (heartRate - 60);

        double[] sortedQts = new double[] {qtcBazett, qtcFredericia, qtcFramingham, qtcHodges};

        // Ascending sort, so index 3 holds the largest value.
        Arrays.sort(sortedQts);

        String interpretation;
        int interpretationColor;
        // интерпретация по наибольшему из четырёх значений
        double firstQt = sortedQts[3];

        // Branch order matters. In the 75 bpm example, 447.2 reads "Норма" for a female (≤460) but
        // "Удлинен" for a male (>440). A key other than 0 or 1 never reaches the normal branch.
        if (firstQt < 350) {
            interpretation = "Аномально короткий";
            interpretationColor = Color.parseColor("#E38119");
        } else if ((firstQt <= 440 && genderDialog.getSelectedKey() == 0) || (firstQt <= 460 && genderDialog.getSelectedKey() == 1)) {
            interpretation = "Норма";
            interpretationColor = Color.parseColor("#53C924");
        } else if (firstQt <= 500) {
            interpretation = "Удлинен";
            interpretationColor = Color.parseColor("#E38119");
        } else if (firstQt <= 600) {
            interpretation = "Удлинен: высокий риск желудочковой тахиаритмии (Torsades de Pointes)";
            interpretationColor = Color.parseColor("#E31919");
        } else {
            interpretation = "Удлинен: опасная для жизни ситуация, требуется активное лечение";
            interpretationColor = Color.parseColor("#E31919");
        }


        String bazettLine = "QTc по формуле Bazett: ";
        // At most one decimal, so 447.21 is shown as "447.2".
        bazettLine += new DecimalFormat("###.#").format(qtcBazett) + " мс";
        String fredericiaLine = "\nQTc по формуле Fredericia: ";
        fredericiaLine += new DecimalFormat("###.#").format(qtcFredericia) + " мс";
        String framinghamLine = "\nQTc по формуле Framingham: ";
        framinghamLine += new DecimalFormat("###.#").format(qtcFramingham) + " мс";
        String hodgesLine = "\nQTc по формуле Hodges: ";
        hodgesLine += new DecimalFormat("###.#").format(qtcHodges) + " мс";

        // Lines are joined in the same order as the result hint set when the footer is built.
        setResultHtml(bazettLine + fredericiaLine + framinghamLine + hodgesLine);
        setDescriptionHtml(interpretation);
        setDescriptionColor(interpretationColor);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.calc_qt_correction, parent, false);

        setResultHint("QTc по формуле Bazett\nQTc по формуле Fredericia\nQTc по формуле Framingham\nQTc по формуле Hodges");

        heartRateInput = view.findViewById(R.id.input1);
        qtInput = view.findViewById(R.id.input2);

        genderDialog = view.findViewById(R.id.gender);
        genderDialog.setOptions(new String[] {
                maleValue,
                femaleValue
        });

        heartRateInput.setCalcReference(CalcReferences.HEART_RATE);
        qtInput.setCalcReference(CalcReferences.QT_INTERVAL);

        return view;
    }


}
