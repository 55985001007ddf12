/*
 * Totals a SOFA organ failure score from a PaO2/FiO2 input, a ventilation checkbox and five option
 * dialogs, then shows the points and a mortality band. createFooterView binds the views and fills
 * each dialog with its option labels. It also adds picker buttons that write into the PaO2/FiO2
 * input or select a GCS row, and it must run before onResultShowing. The respiratory points come
 * from countRespiratory; the other five components are each dialog's selected key added as is.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

/**
 * Sequential Organ Failure Assesment
 * Шкала оценки тяжести органной недостаточности
 */
public class SofaFragment extends BaseCalculatorFragment {

    private CheckBox ventilationCheckBox;
    private CalculatorInputView paO2FiO2Input;
    private CalculatorRadioDialog gcsDialog;
    private CalculatorRadioDialog platelet;
    private CalculatorRadioDialog bilirubinDialog;
    private CalculatorRadioDialog cardiovascularDialog;
    private CalculatorRadioDialog renalDialog;

    // Тромбоциты
    private final String[] plateletOptions = {"> 150", "≤ 150", "≤ 100", "≤ 50", "≤ 20"};
    // Шкала комы Глазго
    private final String[] gcsOptions = {"15", "13\u201314", "10\u201312", "6\u20139", "< 6"};
    // Билирубин
    private final String[] bilirubinOptions = {"< 20", "20—32", "33—101", "102—204", "> 204"};
    // Кардиоваскулярная система
    private final String[] cardiovascularOptions = {"Нет гипотензии",
            "АДср < 70 мм рт.ст.",
            "Допамин ≤ 5 или любая доза добутамина",
            "Допамин >5 или адреналин ≤ 0.1 или НА ≤ 0.1",
            "Допамин > 15 или адреналин > 0.1 или НА > 0.1"};
    // Почки
    private final String[] renalOptions = {"< 110", "110—170", "171—299", "300—440 или диурез <500 мл в сутки", "> 440 или < 200 мл мочи/сутки"};

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        // For example, respiratory 2, platelets 1, GCS 0, bilirubin 1, cardiovascular 3 and renal
        // 0 give 7, which falls in the 15-20% band.
        int total =
                countRespiratory()
                        + platelet.getSelectedKey()
                        + gcsDialog.getSelectedKey()
                        + bilirubinDialog.getSelectedKey()
                        + cardiovascularDialog.getSelectedKey()
                        + renalDialog.getSelectedKey();

        String mortality;

        // "&lt;" is escaped because the text is shown as HTML. Only a total of exactly 15 gives
        // ">80%"; 16 and above give ">90%".
        if (total <= 6) {
            mortality = "Смертность: &lt;10%";
        } else if (total <= 9) {
            mortality = "Смертность: 15-20%";
        } else if (total <= 12) {
            mortality = "Смертность: 40-50%";
        } else if (total <= 14) {
            mortality = "Смертность: 50-60%";
        } else if (total == 15) {
            mortality = "Смертность: >80%";
        } else {
            mortality = "Смертность: >90%";
        }

        setResultHtml("Баллов: " + total);
        setDescriptionHtml(mortality);
    }

    private int countRespiratory() {
        float paO2fiO2 = paO2FiO2Input.getInputAsFloat();

        int respiratory;
        // Above 400 gives 0, above 300 gives 1, above 200 gives 2, above 100 gives 3, and 100 or
        // less gives 4.
        if (paO2fiO2 > 400) {
            respiratory = 0;
        } else if (paO2fiO2 > 300 && paO2fiO2 <= 400) {
            respiratory = 1;
        } else if (paO2fiO2 > 200 && paO2fiO2 <= 300) {
            respiratory = 2;
        } else if (paO2fiO2 > 100 && paO2fiO2 <= 200) {
            respiratory = 3;
        } else {
            respiratory = 4;
        }

        // Scores 3 and 4 count only when ventilation is checked; otherwise they are capped at 2.
        // For example, a ratio of 150 without ventilation scores 2 instead of 3.
        return respiratory <= 2 || ventilationCheckBox.isChecked() ? respiratory : 2;
    }

    /**
     * Writes the key chosen in the picker into the input as text, so the ratio is then scored like
     * a typed value.
     */
    private void showRatio(Object selectedKey) {
        paO2FiO2Input.setInputText("" + selectedKey);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View footer = inflater.inflate(R.layout.calc_sofa, container, false);

        setResultHint("Результат");

        paO2FiO2Input = footer.findViewById(R.id.option1);

        addPickerButton(paO2FiO2Input, 165, this::showRatio);

        paO2FiO2Input.setCalcReference(CalcReferences.PaO2_FiO2_RATIO);

        ventilationCheckBox = footer.findViewById(R.id.cb_ventilation);

        platelet = footer.findViewById(R.id.option2);
        gcsDialog = footer.findViewById(R.id.option3);

        // Converts a picked GCS value into its row; for example, 11 gives score 2 and selects
        // "10–12". The key is cast to Integer, so the picker has to supply Integer keys.
        addPickerButton(gcsDialog, 6, (Object selectedKey) -> {
            int gcs = (Integer) selectedKey;
            int score = gcs < 6 ? 4 : gcs <= 9 ? 3 : gcs <= 12 ? 2 : gcs <= 14 ? 1 : 0;
            gcsDialog.selectPosition(score);
        });

        bilirubinDialog = footer.findViewById(R.id.option4);
        cardiovascularDialog = footer.findViewById(R.id.option5);
        renalDialog = footer.findViewById(R.id.option6);

        platelet.setOptions(plateletOptions);
        gcsDialog.setOptions(gcsOptions);
        bilirubinDialog.setOptions(bilirubinOptions);
        renalDialog.setOptions(renalOptions);
        cardiovascularDialog.setOptions(cardiovascularOptions);

        return footer;
    }
}
