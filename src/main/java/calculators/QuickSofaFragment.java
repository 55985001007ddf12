/*
 * Counts the checked boxes in the base class's checkBoxes collection, shows the count as points
 * and picks one of two risk labels.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;

public class QuickSofaFragment extends BaseCalculatorFragment {
    private final String[] riskLabels = {"Высокий риск", "Невысокий риск"};

    @Override
    protected void onResultShowing() {
        super.onResultShowing();
        int checkedCount = 0;
        for (CheckBox checkBox : checkBoxes) {
            if (checkBox.isChecked()) {
                checkedCount++;
            }
        }
        setResultQuantity(checkedCount, R.plurals.numberOfBalls);
        // Two or more checked boxes select the first label; zero or one selects the second.
        if (checkedCount >= 2) {
            setDescriptionHtml(riskLabels[0]);
        } else {
            setDescriptionHtml(riskLabels[1]);
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.calc_quick_sofa, parent, false);
        setDescriptionHint("Степень риска");
        return view;
    }
}
