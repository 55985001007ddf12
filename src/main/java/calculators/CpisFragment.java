/*
 * Sums a pneumonia score from five option dialogs, a ventilation checkbox and a PaO2/FiO2 input,
 * shows the total and picks one of two colored messages split at 6 points. createFooterView binds
 * every view, gives each dialog its option labels and selects its first option; clearInputs
 * repeats that reset. Checking the ventilated box hides the PaO2/FiO2 row, and the same flag makes
 * onResultShowing skip the ratio's points.
 */
package calculators;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class CpisFragment extends BaseCalculatorFragment {

    /**
     * The five label arrays go to the dialogs in declaration order, one array per dialog.
     */
    private final String[] feverOptions = new String[]{"Нет или почти нет", "Обильный", "Обильный, гнойный"};
    private final String[] infiltratesOptions = new String[]{"Без инфильтратов", "Диффузные инфильтраты", "Очаговые инфильтраты"};
    private final String[] oxygenationOptions = new String[]{"36,0 - 38,4", "38,5 - 38,9", "< 36,0 или > 39,0"};
    private final String[] chestXrayOptions = new String[]{"4 - 11", "< 4 или > 11", "< 4 или > 11 + сегментоядерные ≥50%"};
    private final String[] ventilationOptions = new String[]{"Отрицательная", "Положительная"};

    /**
     * Input for the PaO2/FiO2 ratio; its value counts only while the ventilated box is unchecked.
     */
    private CalculatorInputView pao2FioTInput;
    private CalculatorRadioDialog feverDialog;
    private CalculatorRadioDialog infiltratesDialog;
    private CalculatorRadioDialog oxygenationDialog;
    private CalculatorRadioDialog chestXrayDialog;
    private CalculatorRadioDialog ventilationDialog;

    private CheckBox ventilatedCheck;
    private View paoFioLayout;

    @Override
    protected void onResultShowing() {
        // The first four dialogs add their selected keys directly, while the fifth adds 2 for any
        // key other than 0.
        int result = feverDialog.getSelectedKey()
                + infiltratesDialog.getSelectedKey()
                + oxygenationDialog.getSelectedKey()
                + chestXrayDialog.getSelectedKey()
                + (ventilationDialog.getSelectedKey() == 0 ? 0 : 2);

        // The ratio adds 2 points only when the box is unchecked and the value is at most 240, so
        // 240 scores and 241 does not.
        boolean highScore = !ventilatedCheck.isChecked() && pao2FioTInput.getInputAsFloat() <= 240;
        result += highScore ? 2 : 0;

        setResultHtml(String.valueOf(result));

        // For example, keys 1, 0, 2 and 0, a nonzero fifth key and a ratio of 200 without
        // ventilation give 1+0+2+0+2+2 = 7, which takes the second message.
        if (result < 6) {
            final int color = Color.parseColor("#53C924");
            final String description = getResources().getString(R.string.calc_result_msg_cpis_1);
            setDescriptionHtml(description);
            setDescriptionColor(color);
        } else {
            final int color = Color.parseColor("#FF4D00");
            final String description = getResources().getString(R.string.calc_result_msg_cpis_2);
            setDescriptionHtml(description);
            setDescriptionColor(color);
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View layout = inflater.inflate(R.layout.calc_cpis, container, false);
        pao2FioTInput = layout.findViewById(R.id.pao2_fio2);
        // The value chosen in the picker is written back into the input as text through
        // onPao2Changed.
        addPickerButton(pao2FioTInput, 165, this::onPao2Changed);
        pao2FioTInput.setCalcReference(CalcReferences.PaO2_FiO2_RATIO);
        feverDialog = layout.findViewById(R.id.dialog1);
        feverDialog.setOptions(feverOptions);
        infiltratesDialog = layout.findViewById(R.id.dialog2);
        infiltratesDialog.setOptions(infiltratesOptions);
        oxygenationDialog = layout.findViewById(R.id.dialog3);
        oxygenationDialog.setOptions(oxygenationOptions);
        chestXrayDialog = layout.findViewById(R.id.dialog4);
        chestXrayDialog.setOptions(chestXrayOptions);
        ventilationDialog = layout.findViewById(R.id.dialog5);
        ventilationDialog.setOptions(ventilationOptions);
        ventilatedCheck = layout.findViewById(R.id.check);
        ventilatedCheck.setOnCheckedChangeListener(this::onVentilatedChanged);
        paoFioLayout = layout.findViewById(R.id.pao_fio_layout);
        // Starting every dialog at its first option means each dialog has a selection before the
        // user picks one.
        feverDialog.selectPosition(0);
        infiltratesDialog.selectPosition(0);
        oxygenationDialog.selectPosition(0);
        chestXrayDialog.selectPosition(0);
        ventilationDialog.selectPosition(0);
        setResultHint("Баллы CPIS");
        setDescriptionHint("");
        return layout;
    }

    private void onPao2Changed(Object value) {
        String fieldText = String.valueOf(value);
        pao2FioTInput.setInputText(fieldText);
    }

    private void onVentilatedChanged(CompoundButton button, boolean checked) {
        // Only the row's visibility changes; the input keeps its text, and onResultShowing ignores
        // it through the same checkbox.
        if (checked) {
            paoFioLayout.setVisibility(View.GONE);
        } else {
            paoFioLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void clearInputs() {
        super.clearInputs();
        feverDialog.selectPosition(0);
        infiltratesDialog.selectPosition(0);
        oxygenationDialog.selectPosition(0);
        chestXrayDialog.selectPosition(0);
        ventilationDialog.selectPosition(0);
    }
}
