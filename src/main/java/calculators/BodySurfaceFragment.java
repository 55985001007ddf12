/*
 * Computes body surface area from a weight and a height with one of four formulas picked in a
 * spinner, and shows it in square metres. createFooterView fills the spinner, and its option order
 * fixes the keys that onResultShowing maps to formulas, so the two must change together.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.calc.BodySurfaceArea;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorSpinner;

public class BodySurfaceFragment extends BaseCalculatorFragment {

    private CalculatorSpinner methodSpinner;
    private CalculatorInputView heightInput;
    private CalculatorInputView weightInput;

    private final String mostellerLabel     = "Мостеллера (до 13 лет)";
    private final String haycockLabel       = "Хайкока";
    private final String gehanGeorgeLabel   = "Гехана и Джорджа";
    private final String duboisLabel        = "Формула Дюбуа и Дюбуа (Модификация)";

    @Override
    protected void onResultShowing() {
        double bodySurfaceArea;
        // Keys follow the option order set in createFooterView: 0 Mosteller, 1 Haycock, 2 Gehan
        // and George. Any other key, including 3 for the last label, falls through to Dubois. Each
        // calculate call takes weight first and height second.
        if (methodSpinner.getSelectedKey() == 2) {
            bodySurfaceArea = BodySurfaceArea.GEHAN_GEORGE.calculate(
                    weightInput.getInputAsFloat(), heightInput.getInputAsFloat());
        } else if (methodSpinner.getSelectedKey() == 1) {
            bodySurfaceArea = BodySurfaceArea.HAYCOCK.calculate(
                    weightInput.getInputAsFloat(), heightInput.getInputAsFloat());
        } else if (methodSpinner.getSelectedKey() == 0) {
            bodySurfaceArea = BodySurfaceArea.MOSTELLER.calculate(
                    weightInput.getInputAsFloat(), heightInput.getInputAsFloat());
        }
        else {
            bodySurfaceArea = BodySurfaceArea.DUBOIS.calculate(
                    weightInput.getInputAsFloat(), heightInput.getInputAsFloat());
        }
        // The pattern keeps at most two decimals and drops trailing zeros, so 1.756 prints as 1.76
        // and 1.70 as 1.7.
        setResultHtml(new DecimalFormat("####.##").format(bodySurfaceArea) + " м\u00B2");
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_body_area_adult, container, false);

        methodSpinner = view.findViewById(R.id.cs_method);
        // The array order defines the keys read in onResultShowing, so reordering the labels
        // changes which formula each entry runs.
        methodSpinner.setOptions(new String[]{mostellerLabel,haycockLabel,gehanGeorgeLabel,duboisLabel});
        setMethodSpinner(methodSpinner);

        heightInput = view.findViewById(R.id.height);
        heightInput.setCalcReference(CalcReferences.HEIGHT_CM);

        weightInput = view.findViewById(R.id.weight);
        weightInput.setCalcReference(CalcReferences.WEIGHT_KG);

        setResultHint("Площадь");
        setDescriptionVisible(false);

        return view;
    }
}
