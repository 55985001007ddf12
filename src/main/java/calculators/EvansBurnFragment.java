/*
 * Computes burn fluid volumes from body weight and burned surface percentage. createFooterView
 * inflates the layout and binds the two inputs that onResultShowing later reads. Both values are
 * truncated to whole numbers and the area is capped, and their product then drives every figure
 * shown.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

public class EvansBurnFragment extends BaseCalculatorFragment {

    private CalculatorInputView bodyWeightInput;
    private CalculatorInputView burnAreaInput;

    private final String first8To12hFormat = "В первые 8-12 ч: %d мл";
    private final String after24hFormat = "В первые 24 ч после травмы:%n" +
            "кристаллоидные растворы %d мл%n" +
            "коллоидные растворы %d мл%n" +
            "5%% раствор глюкозы — 2000 мл%n" +
            "%n" +
            "Во вторые 24 ч:%n" +
            "кристаллоидные растворы %d мл%n" +
            "коллоидные растворы %d мл%n" +
            "5%% раствор глюкозы — 2000 мл";

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        // The cast drops any fraction, so 72.9 kg counts as 72.
        int weight = (int) bodyWeightInput.getInputAsFloat();
        int burnArea = (int) burnAreaInput.getInputAsFloat();
        // burn area above 50% is counted as 50%
        if (burnArea > 50) {
            burnArea = 50;
        }
        int calculated = weight * burnArea;
        int colloids = calculated / 2;

        // This is two thirds of 2000 plus twice the product, in integer arithmetic: 70 kg and 30%
        // give 2100, then (2000 + 4200) * 2 / 3 = 4133 after truncation.
        int dailyVolume = ((2000 + calculated * 2) * 2) / 3;

        setResultHtml(String.format(first8To12hFormat, dailyVolume));
        // The product fills both first-day slots and half of it fills both second-day slots, so 70
        // kg and 30% print 2100, 2100, 1050 and 1050.
        setDescriptionHtml(String.format(after24hFormat, calculated, calculated, colloids, colloids));
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_evans, container, false);
        setResultHint(getString(R.string.calc_result_hint));

        bodyWeightInput = view.findViewById(R.id.body_weight);
        burnAreaInput = view.findViewById(R.id.area_burn);

        bodyWeightInput.setCalcReference(CalcReferences.WEIGHT_KG);
        burnAreaInput.setCalcReference(CalcReferences.PERCENT_NON_ZERO);

        return view;
    }
}
