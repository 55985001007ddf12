/*
 * Computes a weighted MHOAP risk sum: the selected key of each base-class radio dialog picks a
 * weight from that dialog's row, a checked urgent box adds one point, and the sum selects one of
 * five descriptions.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

/**
 * Шкала MHOAP.
 */
public class MhoapFragment extends BaseCalculatorFragment {

    private CheckBox urgentCheckBox;

    // веса для каждого диалога
    private final double[][] weights = {
            {0.5, 1.0, 2.0, 4.0, 6.0},
            {0.5, 1.0, 1.5, 2.0, 2.5},
            {0.5, 1.0, 1.5, 2.0, 2.5}
    };

    private final int[] descriptionIds = {
            R.string.calc_mhoap_result_desc_1,
            R.string.calc_mhoap_result_desc_2,
            R.string.calc_mhoap_result_desc_3,
            R.string.calc_mhoap_result_desc_4,
            R.string.calc_mhoap_result_desc_5
    };

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_mhoap, container, false);

        setResultHint("Степень риска");
        setDescriptionHint("");
        urgentCheckBox = view.findViewById(R.id.urgent);

        return view;
    }

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        float result = 0f;

        // Row i belongs to dialog i and the column is the selected key, so at most three dialogs
        // with keys 0 to 4 fit. For example, keys 1, 0, 2 give 1.0 + 0.5 + 1.5 = 3.0, which is
        // band 2, or 4.0 and band 3 with the urgent box checked.
        for (int i = 0; i < radioDialogs.size(); ++i) {
            CalculatorRadioDialog radioDialog = radioDialogs.get(i);
            result += weights[i][radioDialog.getSelectedKey()];
        }

        if (urgentCheckBox.isChecked()) {
            result += 1.0f;
        }

        // подобрать соответствующую интерпретацию в зависимости от полученной суммы
        if (result <= 1.5) {
            showResult(result, 1);
        } else if (result <= 3.0f) {
            showResult(result, 2);
        } else if (result <= 5.0f) {
            showResult(result, 3);
        } else if (result <= 8.0f) {
            showResult(result, 4);
        } else {
            showResult(result, 5);
        }
    }

    private void showResult(float result, int possibilityType) {
        // The sum is shown with one decimal in the default locale's format; possibilityType is
        // 1-based, so band 1 uses the first description id.
        setResultHtml(String.format("Сумма баллов: %.1f", result));
        setDescriptionHtml(getString(descriptionIds[possibilityType - 1]));
    }
}
