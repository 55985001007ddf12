/*
 * Divides the AST input by the ALT input, shows the ratio to two decimals and labels it below
 * normal, normal or above normal.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReference;
import ru.torlenia.views.calculator.CalculatorInputView;

public class RitisRatioFragment extends BaseCalculatorFragment {

    private CalculatorInputView astInput;
    private CalculatorInputView altInput;

    private String[] labels = new String[] { "Ниже нормы", "Норма", "Выше нормы" };

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        float result = astInput.getInputAsFloat() / altInput.getInputAsFloat();
        setResultHtml(String.format("Коэффициент: %.2f", result));

        // Bands: below 0.91, 0.91 to 1.75 inclusive, and above 1.75. For example, 40 over 20 gives
        // 2.00 and the third label. ALT 0 gives Infinity or NaN; NaN fails both tests and also
        // lands on the third label.
        if (result < 0.91) {
            setDescriptionHtml(labels[0]);
        } else if (result <= 1.75) {
            setDescriptionHtml(labels[1]);
        } else {
            setDescriptionHtml(labels[2]);
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_ritis, container, false);

        setResultHint("Значение коэффициента");

        astInput = view.findViewById(R.id.AST);
        altInput = view.findViewById(R.id.ALT);

        astInput.setCalcReference(new CalcReference(0, 10000, 0, 35, null));
        altInput.setCalcReference(new CalcReference(0, 10000, 0, 35, null));

        return view;
    }
}
