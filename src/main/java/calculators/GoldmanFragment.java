package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;

public class GoldmanFragment extends BaseCalculatorFragment {

    /**
     * Points are matched to checkboxes by position, so checkBoxes must not hold more than nine
     * boxes or points[i] throws.
     */
    private int[] points = {
            5, 10, 11, 3, 7, 7, 3, 3, 4
    };

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        int summary = 0;
        String description = "";
        String interpretation = "";

        for (int i = 0; i < checkBoxes.size(); i++) {
            CheckBox cb = checkBoxes.get(i);
            if (cb.isChecked()) {
                summary += points[i];
            }
        }

        // Example: checking the first and third boxes gives 5 + 11 = 16, which fails <= 12 and
        // passes <= 25, giving class III. Class and risk are joined with a newline to match the
        // two-line description hint.
        if (summary <= 5) {
            interpretation = "I класс";
            description = "Риск развития осложнений: 1-7%";
        } else if (summary <= 12) {
            interpretation = "II класс";
            description = "Риск развития осложнений: 7-11%";
        } else if (summary <= 25) {
            interpretation = "III класс";
            description = "Риск развития осложнений: 14-38%";
        } else {
            interpretation = "IV класс";
            description = "Риск развития осложнений: 30-100%";
        }

        setDescriptionHtml(interpretation + "\n" + description);
        setResultQuantity(summary, R.plurals.numberOfBalls);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_goldman, container, false);
        setDescriptionHint("Класс\nРиск развития осложнений");
        return view;
    }
}
