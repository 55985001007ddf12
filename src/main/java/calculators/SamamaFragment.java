/*
 * Builds a two-part code from a category (I–III) and a subcategory (A–C) picked in two radio
 * dialogs, then shows the code as the description and a three-level risk as the result.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

/**
 * Шкала Samama
 */
public class SamamaFragment extends BaseCalculatorFragment {

    String categories[] = {"I", "II", "III"};
    String subcategories[] = {"A", "B", "C"};

    private String[] riskLevels = {"Низкий", "Умеренный", "Высокий"};

    private CalculatorRadioDialog categoryDialog;
    private CalculatorRadioDialog subcategoryDialog;

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        int categoryIndex = categoryDialog.getSelectedKey();
        int subcategoryIndex = subcategoryDialog.getSelectedKey();
        // Both selected keys are used directly as array indexes, so each must be 0–2; e.g. keys 1
        // and 2 give "IIC".
        String code = categories[categoryIndex] + subcategories[subcategoryIndex];

        setDescriptionHtml("Код: " + code);

        // Only IA is low; IB, IC, IIA and IIB are moderate; every other code, that is IIC and all
        // of category III, is high.
        if (code.equals("IA")) {
            setResultHtml("Риск: " + riskLevels[0]);
        } else if (code.equals("IB") || code.equals("IC") || code.equals("IIA") || code.equals("IIB")) {
            setResultHtml("Риск: " + riskLevels[1]);
        } else {
            setResultHtml("Риск: " + riskLevels[2]);
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View result = inflater.inflate(R.layout.calc_samama, container, false);

        setResultHint("Риск");
        setDescriptionHint("Код");

        categoryDialog = result.findViewById(R.id.group1);
        subcategoryDialog = result.findViewById(R.id.group2);

        return result;
    }
}
