/*
 * Adds the selected keys of five radio dialogs into a point total and maps it to one of three
 * Russian texts on fetal state: threatening, borderline or normal. createFooterView binds the
 * dialogs from the layout, and it must run before onResultShowing reads them.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class FetalStateCalculator extends BaseCalculatorFragment {

    private CalculatorRadioDialog bchss;
    private CalculatorRadioDialog variability;
    private CalculatorRadioDialog oscillations;
    private CalculatorRadioDialog accelerations;
    private CalculatorRadioDialog decelerations;

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        // Each dialog's selected key counts directly as its points, with no lookup table in
        // between.
        int sum = bchss.getSelectedKey() +
                variability.getSelectedKey() +
                oscillations.getSelectedKey() +
                accelerations.getSelectedKey() +
                decelerations.getSelectedKey();
        setResultQuantity(sum, R.plurals.numberOfBalls);
        // The bands are 0 to 5 for threatening, 6 to 7 for borderline, and 8 or more for normal.
        // For example, keys 2, 1, 2, 1 and 1 sum to 7 and show the borderline text.
        if (sum <= 5) {
            setDescriptionHtml("Состояние плода: угрожающее");
        } else if (sum <= 7) {
            setDescriptionHtml("Состояние плода: пограничное");
        } else {
            setDescriptionHtml("Состояние плода: нормальное");
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.calc_scale_krebs, parent, false);
        bchss = v.findViewById(R.id.BCHSS);
        variability = v.findViewById(R.id.variability);
        oscillations = v.findViewById(R.id.frequency_oscillations);
        accelerations = v.findViewById(R.id.number_aktseleratsy);
        decelerations = v.findViewById(R.id.detseleratsii);
        return v;
    }
}
