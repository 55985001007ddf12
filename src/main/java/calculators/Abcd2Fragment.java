package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

/**
 * Шкала ABCD2 для стратификации риска инсульта при транзиторной
 * ишемической атаке
 */
public class Abcd2Fragment extends BaseCalculatorFragment {

    private CheckBox ageCheckBox, bloodPressureCheckBox, diabetesCheckBox;
    private CalculatorRadioDialog symptomDialog;
    private CalculatorRadioDialog durationDialog;

    /**
     * Indexed by the risk band (0–2) computed in showResult. The three arrays and the
     * interpretation array must stay in the same band order.
     */
    private final String[] twoDayStrokeRisks = {"1.0%", "4.1%", "8.1%"};
    private final String[] sevenDayStrokeRisks = {"1.2%", "5.9%", "11.7%"};
    private final String[] ninetyDayStrokeRisks = {"3.1%", "9.8%", "17.8%"};

    @Override
    protected void onResultShowing() {
        int result = getScore();
        showResult(result);
    }

    /**
     * Вычислить сумму баллов
     *
     * @return сумма баллов
     */
    protected int getScore() {
        int result = 0;
        // The selected keys of both dialogs are added directly as points.
        result += symptomDialog.getSelectedKey();
        result += durationDialog.getSelectedKey();

        // Each checked risk factor adds one point.
        if (ageCheckBox.isChecked()) {
            result++;
        }
        if (bloodPressureCheckBox.isChecked()) {
            result++;
        }
        if (diabetesCheckBox.isChecked()) {
            result++;
        }

        return result;
    }

    /**
     * Отобразить результат вычислений
     *
     * @param result сумма баллов
     */
    protected void showResult(int result) {
        int riskBand;

        // Bands are 0–3 low, 4–5 medium and 6 or more high. For example, a score of 5 gives band 1,
        // which shows 4.1%, 5.9% and 9.8%.
        if (result <= 3) {
            riskBand = 0; //low
        } else if (result <= 5) {
            riskBand = 1; //medium
        } else {
            riskBand = 2; //high
        }

        setResultQuantity(result, R.plurals.numberOfBalls);

        // This array needs at least three entries, in low, medium, high order.
        String[] interpretations = getStringArray2(R.array.calc_Abcd2_interpretations_1);
        // The format string takes four arguments in this order: interpretation, then the 2-day,
        // 7-day and 90-day risk.
        String html = String.format(
                getString(R.string.calc_Abcd2_interpretation),
                interpretations[riskBand], twoDayStrokeRisks[riskBand], sevenDayStrokeRisks[riskBand], ninetyDayStrokeRisks[riskBand]
        );
        setDescriptionHtml(html);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View result = inflater.inflate(R.layout.calc_abcd2, container, false);

        ageCheckBox = result.findViewById(R.id.cb_age);
        symptomDialog = result.findViewById(R.id.symptom_dialog);
        durationDialog = result.findViewById(R.id.duration_symptom_dialog);
        bloodPressureCheckBox = result.findViewById(R.id.cb_blood_pressure);
        diabetesCheckBox = result.findViewById(R.id.cb_diabetes);

        return result;
    }
}
