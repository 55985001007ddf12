/*
 * Counts ticked checkboxes from the inherited list and reports whether the patient meets the SIRS
 * criteria. There is no numeric score, so the description area is hidden and the result hint is
 * relabeled.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;

public class SirsCalculator extends BaseCalculatorFragment {

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        int checkedCount = 0;

        for (CheckBox checkBox : checkBoxes) {
            if (checkBox.isChecked()) {
                checkedCount++;
            }
        }

        // Two or more ticked boxes meet the criteria; zero or one does not.
        if (checkedCount >= 2) {
            setResultHtml("Пациент отвечает критериям SIRS");
        } else {
            setResultHtml("Пациент не отвечает критериям SIRS");
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.calc_sirs, parent, false);

        setDescriptionVisible(false);
        setResultHint("Интерпретация");

        return view;
    }
}
