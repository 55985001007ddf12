/*
 * Adds the points of checked boxes in the base class's first checkbox group to the points of a
 * three-option radio dialog, then maps the total to a class and risk label. createFooterView fills
 * the dialog options and sets the two-line hints that the result text follows.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class DetskyScoreFragment extends BaseCalculatorFragment {

    private final String[] riskLabels = {"нет", "ФК 3", "ФК 4"};
    /**
     * Points per checkbox, matched by index to the boxes of checkBoxGroups.get(0).
     */
    private int[] pointValues = {5, 10, 10, 10, 5, 10, 5, 20, 5, 5, 5};
    private CalculatorRadioDialog riskFactorDialog;

    /**
     * The second option of riskLabels adds 10 points and the third adds 20, while the first option
     * or any other key adds nothing.
     */
    private int getFactorPoints() {
        switch (riskFactorDialog.getSelectedKey()) {
            case 1:
                return 10;
            case 2:
                return 20;
            default:
                return 0;
        }
    }

    @Override
    protected void onResultShowing() {
        // For example, checked boxes worth 10 and 5 plus the second dialog option give 15 + 10 =
        // 25.
        int totalPoints = sumCheckedInts(checkBoxGroups.get(0), pointValues) + getFactorPoints();

        String measureClass;
        String measureCategory;
        // Totals below 20 give class I, 20 to 30 inclusive give class II, and anything above gives
        // class III, so the example total of 25 lands in class II.
        if (totalPoints < 20) {
            measureClass = "I класс";
            measureCategory = "Низкий риск";
        } else if (totalPoints <= 30) {
            measureClass = "II класс";
            measureCategory = "Умеренный риск";
        } else {
            measureClass = "III класс";
            measureCategory = "Высокий риск";
        }

        setResultQuantity(totalPoints, R.plurals.numberOfBalls);
        // Class and risk are joined by a newline, matching the two lines of the description hint.
        setDescriptionHtml(measureClass + "\n" + measureCategory);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View layout = inflater.inflate(R.layout.calc_detsky, parent, false);

        riskFactorDialog = layout.findViewById(R.id.dialog1);
        riskFactorDialog.setOptions(riskLabels);

        setResultHint("Общее число баллов");
        setDescriptionHint("Класс\nРиск развития осложнений");

        return layout;
    }
}
