/*
 * Computes a score from clamped MCV, a capped AST/ALT ratio, body-mass index and gender, shows it
 * to two decimals and picks one of two interpretation texts from its sign. createFooterView
 * inflates the layout and binds the six inputs that onResultShowing later reads, so it must run
 * before a result is requested.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.models.calc.model.BodyMassIndexModel;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorSpinner;

/**
 * Индекс AST/ALT, MCV, пола и ожирения
 */

public class AniCalculator extends BaseCalculatorFragment {

    private CalculatorSpinner genderSpinner;

    private CalculatorInputView heightInput;
    private CalculatorInputView weightInput;
    private CalculatorInputView mcvInput;
    private CalculatorInputView astInput;
    private CalculatorInputView altInput;

    private final BodyMassIndexModel bodyMassIndexModel = new BodyMassIndexModel();


    /**
     * Divides AST by ALT and caps the ratio at 3 with no lower bound, e.g. 120 / 30 = 4 becomes 3,
     * while 20 / 40 stays 0.5.
     */
    private double getAstAltRatio() {
        double ast = astInput.getInputAsDouble();
        double alt = altInput.getInputAsDouble();
        double ratio = ast / alt;
        if (ratio > 3) {
            ratio = 3;
        }
        return ratio;
    }

    /**
     * Clamps MCV into 92..103, so 88 becomes 92, 110 becomes 103 and 97 is unchanged.
     */
    private double getClampedMcv() {

        double mcv = mcvInput.getInputAsDouble();

        if (mcv < 92) {
            mcv = 92;
        } else if (mcv > 103) {
            mcv = 103;
        }

        return mcv;

    }

    /**
     * A strictly positive score selects the alcoholic-disease text; zero or any negative score
     * selects the non-alcoholic one.
     */
    private void showInterpretation(double result) {
        if (result > 0) {
            setDescriptionText(R.string.calc_ani_interpretation_alcoholic_disease);
        } else {
            setDescriptionText(R.string.calc_ani_interpretation_non_alcoholic_disease);
        }
    }

    @Override
    protected void onResultShowing() {

        double height = heightInput.getInputAsDouble();
        double weight = weightInput.getInputAsDouble();

        // Only the first element of the model's result is used as the body-mass index.
        double bodyMassIndex = bodyMassIndexModel.calculate(height, weight).getFirst();
        // Example: MCV 95, ratio 2, BMI 25 gives -58.5 + 60.515 + 7.82 - 10.15 = -0.315; a male
        // adds 6.35 below for 6.035, flipping the interpretation to the positive branch.
        double result = -58.5 + getClampedMcv() * 0.637 + getAstAltRatio() * 3.91 - bodyMassIndex * 0.406;

        // Gender is matched by comparing the spinner's displayed text, ignoring case, with the
        // localized male string; any other selection adds nothing.
        if (genderSpinner.getValueText().equalsIgnoreCase(getString(R.string.common_calc_gender_male))) {
            result += 6.35;
        }

        setResultHtml(formatNumber(result, 2));
        showInterpretation(result);

    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {

        View v = inflater.inflate(R.layout.calc_ani, container, false);

        genderSpinner = v.findViewById(R.id.cs_gender);

        heightInput = v.findViewById(R.id.civ_height);
        weightInput = v.findViewById(R.id.civ_weight);
        mcvInput = v.findViewById(R.id.civ_mcv);
        astInput = v.findViewById(R.id.civ_ast);
        altInput = v.findViewById(R.id.civ_alt);

        return v;

    }

}
