/*
 * Computes a dose from body surface area. A spinner picks the surface area formula, which takes
 * weight and height, and the result is multiplied by the per-square-metre dose to give a daily
 * dose. The daily dose is then split by the number of intakes to give a single dose.
 * createFooterView binds the inputs and their validation references and must run before
 * onResultShowing reads them.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.calc.BodySurfaceArea;
import ru.torlenia.models.calc.CalcReference;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorSpinner;

public class BodySurfaceDosingFragment extends BaseCalculatorFragment {

    private CalculatorSpinner algorithmSpinner;
    private CalculatorInputView weightInput;
    private CalculatorInputView heightInput;
    private CalculatorInputView intakeInput;
    private CalculatorInputView dosageInput;

    /**
     * The spinner key is used directly as an ordinal, so spinner keys must follow the declaration
     * order of BodySurfaceArea. A key outside that range throws.
     */
    private BodySurfaceArea getSurfaceAreaFormula() {
        int key = algorithmSpinner.getSelectedKey();
        return BodySurfaceArea.values()[key];
    }

    @Override
    protected void onResultShowing() {
        float w = weightInput.getInputAsFloat();
        float h = heightInput.getInputAsFloat();
        float d = dosageInput.getInputAsFloat();

        // Example: a formula returning 1.5 with a dosage of 100 gives s = 150, and with 3 intakes
        // intakeResult = 50. DecimalFormat("#.#") prints at most one decimal.
        double s = getSurfaceAreaFormula().calculate(w, h);
        s *= d;
        double intakeResult = s / intakeInput.getInputAsFloat();

        setResultHtml("Суточная доза: " + new DecimalFormat("#.#").format(s));

        // With a single intake the per-intake dose equals the daily one, so the description is
        // cleared instead of repeating it.
        if (intakeInput.getInputAsFloat() > 1)
            setDescriptionHtml("Разовая доза: " + new DecimalFormat("#.#").format(intakeResult));
        else
            setDescriptionHtml("");
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_body_surface_area_based_dosing, container, false);

        algorithmSpinner = view.findViewById(R.id.cs_algorithm);
        setMethodSpinner(algorithmSpinner);

        heightInput = view.findViewById(R.id.height);
        heightInput.setCalcReference(CalcReferences.HEIGHT_CM);

        weightInput = view.findViewById(R.id.weight);
        weightInput.setCalcReference(CalcReferences.WEIGHT_KG);

        intakeInput = view.findViewById(R.id.intake);
        // The intake count is limited to 1–99, inclusive at both ends, and the remaining three
        // arguments are null.
        CalcReference intakeReference = new CalcReference(1, CalcReference.RangeType.INCLUSIVE, 99,
                CalcReference.RangeType.INCLUSIVE, null, null, null);
        intakeInput.setCalcReference(intakeReference);

        dosageInput = view.findViewById(R.id.dosage);
        dosageInput.setUnitLabel("м\u00B2");
        dosageInput.setCalcReference(CalcReferences.POSITIVE_VALUE);

        setResultHint("Суточная доза");
        setDescriptionHint("");

        return view;
    }
}
