/*
 * Computes the Revised Trauma Score from a Glasgow score, systolic pressure and respiratory rate.
 * The inputs are copied into a RevisedTraumaScoreCalcModel, whose result is shown with up to two
 * decimals. createFooterView binds the inputs, sets their validation references and adds a picker
 * for the Glasgow value.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.models.calc.model.RevisedTraumaScoreCalcModel;
import ru.torlenia.views.calculator.CalculatorInputView;

public class RevisedTraumaScoreFragment extends BaseCalculatorFragment {

    private CalculatorInputView glasgowInput;
    private CalculatorInputView pressureInput;
    private CalculatorInputView respiratoryInput;

    @Override
    protected void onResultShowing() {
        // The Glasgow value is truncated to an int, so 13.7 becomes 13; pressure and rate stay as
        // floats.
        int scoreGlasgow = (int) glasgowInput.getInputAsFloat();
        float scorePressure = pressureInput.getInputAsFloat();
        float scoreBreathing = respiratoryInput.getInputAsFloat();


        RevisedTraumaScoreCalcModel model = new RevisedTraumaScoreCalcModel();
        model.setGlasgow(scoreGlasgow);
        model.setPressure(scorePressure);
        model.setRespiratory(scoreBreathing);
        // calculate must run after all three setters and before getResult reads the score.
        model.calculate();

        double rts = model.getResult();

        DecimalFormat df = new DecimalFormat("#.##");
        String format = "RTS = " + df.format(rts);
        setResultHtml(format);
    }

    private void showGlasgow(Object value) {
        // Writes the string form of the picked value into the Glasgow input, as if the user had
        // typed it.
        glasgowInput.setInputText(value.toString());
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_revised_trauma_score, container, false);

        // Calculator inputs
        glasgowInput = view.findViewById(R.id.tv_glasgow);
        pressureInput = view.findViewById(R.id.tv_pressure);
        respiratoryInput = view.findViewById(R.id.tv_respiratory_rate);

        // Glasgow input
        glasgowInput.setCalcReference(CalcReferences.GLASGOW);
        // The picker's choice goes to showGlasgow, so picking fills the same input that is
        // validated against the GLASGOW reference.
        addPickerButton(glasgowInput, 6, o -> showGlasgow(o));

        // Pressure input
        pressureInput.setCalcReference(CalcReferences.SYSTOLIC_PRESSURE);

        // Breathing input
        respiratoryInput.setCalcReference(CalcReferences.POSITIVE_VALUE);

        return view;
    }
}
