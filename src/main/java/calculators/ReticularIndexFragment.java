/*
 * Computes a reticulocyte index from reticulocyte and hematocrit inputs by dividing their product
 * by 45 times a correction factor that depends on hematocrit. The index is shown to two decimals,
 * and one of two interpretations is chosen by comparing it with 2.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

public class ReticularIndexFragment extends BaseCalculatorFragment {

    private CalculatorInputView reticulocytesInput;
    private CalculatorInputView hematocritInput;
    private String[] interpretations = {
            "потеря эритроцитов и недостаточная компенсаторная продукция ретикулоцитов",
            "потеря эритроцитов и достаточная или увеличенная компенсаторная продукция ретикулоцитов"};

    /**
     * Lower hematocrit gives a larger divisor: up to 15 gives 2.5, up to 25 gives 2.0, up to 35
     * gives 1.5 and anything higher gives 1.0; the factor is never zero.
     */
    private float getCorrectionFactor(float hematocrit) {
        if (hematocrit <= 15) {
            return 2.5f;
        } else if (hematocrit <= 25) {
            return 2.0f;
        } else if (hematocrit <= 35) {
            return 1.5f;
        } else {
            return 1.0f;
        }
    }

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        float reticular = reticulocytesInput.getInputAsFloat();
        float hematocrit = hematocritInput.getInputAsFloat();

        // Reticulocytes 6 and hematocrit 30 give 6 × 30 / (45 × 1.5) = 180 / 67.5 ≈ 2.67.
        float indexValue = reticular * hematocrit / (45 * getCorrectionFactor(hematocrit));
        // String.format uses the default locale, so the decimal separator can be a comma.
        setResultHtml(String.format("Индекс: %.2f ", indexValue));

        // An index of exactly 2 gets the second interpretation, so the example value of 2.67 does
        // too.
        if (indexValue < 2) {
            setDescriptionHtml(interpretations[0]);
        } else {
            setDescriptionHtml(interpretations[1]);
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View layout = inflater.inflate(R.layout.calc_reticular_index, parent, false);

        setResultHint("Значение индекса");

        reticulocytesInput = layout.findViewById(R.id.reticulocytes);
        hematocritInput = layout.findViewById(R.id.hematocrit);

        reticulocytesInput.setCalcReference(CalcReferences.RETICULOCYTES);
        hematocritInput.setCalcReference(CalcReferences.HEMATOCRIT);

        return layout;
    }
}
