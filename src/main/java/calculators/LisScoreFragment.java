/*
 * Computes a lung injury score as the average of its component points. createFooterView binds a
 * numeric ratio input with a picker and three option choosers, each preselected to its first
 * option. onResultShowing turns the ratio into 0–4 points and adds the choosers' selected keys,
 * then divides by three or four depending on whether the last chooser holds data. clearInputs
 * returns the choosers to that same first-option state.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class LisScoreFragment extends BaseCalculatorFragment {

    private CalculatorInputView pao2Fio2Input;
    private CalculatorRadioDialog infiltrateChooser;
    private CalculatorRadioDialog quadrantChooser;
    private CalculatorRadioDialog lisChooser;

    private final String[] infiltrateOptions = {
            "Отсутствует",
            "Инфильтраты в 1 квадранте",
            "Инфильтраты в 2 квадрантах",
            "Инфильтраты в 3 квадрантах",
            "Инфильтраты в 4 квадрантах"
    };

    private final String[] quadrantOptions = {"≤ 5", "6-8", "9-11", "12-14", "≥ 15"};
    private final String[] oxygenationOptions = {"Нет данных", "≥ 80", "60-79", "40-59", "20-39", "≤ 19"};

    /**
     * Maps the ratio to points through falling thresholds: below 100 gives 4, up to 173 gives 3,
     * up to 224 gives 2, up to 299 gives 1, and anything higher gives 0, so 250 scores 1.
     */
    private int computePao2Score() {
        float ratio = pao2Fio2Input.getInputAsFloat();
        if (ratio < 100.0f) {
            return 4;
        }
        if (ratio <= 173.0f) {
            return 3;
        }
        if (ratio <= 224.0f) {
            return 2;
        }
        if (ratio <= 299.0f) {
            return 1;
        }
        return 0;
    }

    private void onPao2Fio2Changed(Object value) {
        // The picked value is written back in its string form, so the ratio input stays the single
        // source that computePao2Score reads.
        pao2Fio2Input.setInputText(value + "");
    }

    @Override
    protected void onResultShowing() {
        float score = 0.0f;
        score += infiltrateChooser.getSelectedKey();
        score += computePao2Score();
        score += quadrantChooser.getSelectedKey();

        // the first option means "no data": it adds nothing and is not counted in the average
        if (lisChooser.getSelectedKey() > 0) {
            score += lisChooser.getSelectedKey() - 1;
        }

        // Example: infiltrate key 2, ratio 200 (2 points), quadrant key 1 and last chooser key 3
        // (adding 2) sum to 7, and since score is a float, 7 / 4 = 1.75.
        float totalLis = score / (lisChooser.getSelectedKey() != 0 ? 4 : 3);

        // Shows up to two decimals with trailing zeros dropped, so 1.75 prints as 1.75 and 2.0
        // prints as 2.
        NumberFormat format = new DecimalFormat("#.##");
        setResultHtml(format.format(totalLis));

        if (totalLis < 0.1) {
            setDescriptionHtml(getResources().getString(R.string.calc_result_msg_lis_1));
        } else if (totalLis <= 2.5) {
            setDescriptionHtml(getResources().getString(R.string.calc_result_msg_lis_2));
        } else {
            setDescriptionHtml(getResources().getString(R.string.calc_result_msg_lis_3));
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_lis, container, false);

        pao2Fio2Input = view.findViewById(R.id.pao2_fio2);
        addPickerButton(pao2Fio2Input, 165, v -> onPao2Fio2Changed(v));
        pao2Fio2Input.setCalcReference(CalcReferences.PaO2_FiO2_RATIO);

        infiltrateChooser = view.findViewById(R.id.chooser1);
        infiltrateChooser.setOptions(infiltrateOptions);

        quadrantChooser = view.findViewById(R.id.chooser2);
        quadrantChooser.setOptions(quadrantOptions);

        lisChooser = view.findViewById(R.id.chooser3);
        lisChooser.setOptions(oxygenationOptions);

        infiltrateChooser.selectPosition(0);
        quadrantChooser.selectPosition(0);
        lisChooser.selectPosition(0);

        setResultHint("Баллы LIS");
        return view;
    }

    @Override
    protected void clearInputs() {
        super.clearInputs();
        infiltrateChooser.selectPosition(0);
        quadrantChooser.selectPosition(0);
        lisChooser.selectPosition(0);
    }
}
