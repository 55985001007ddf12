/*
 * Estimates blunt and penetrating mortality percentages from a trauma model fed with an age flag,
 * an injury score and a revised score. The revised score is itself computed from coma scale,
 * systolic pressure and respiratory rate. Each result builds fresh model instances, so no state
 * carries between calculations. createFooterView binds the inputs and adds picker buttons that
 * write their choice back into the coma-scale and injury-score fields.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.models.calc.model.RevisedTraumaScoreCalcModel;
import ru.torlenia.models.calc.model.TraumaInjurySeverityScoreCalcModel;
import ru.torlenia.views.calculator.CalculatorInputView;

public class TraumaSeverityFragment extends BaseCalculatorFragment {

    private CalculatorInputView glasgowInput;
    private CalculatorInputView pressureInput;
    private CalculatorInputView respiratoryInput;
    private CalculatorInputView issInput;
    private CheckBox age55Check;

    /**
     * Builds a throwaway model and sets its three inputs; calculate must run before getResult
     * returns the score.
     */
    private double calculateRts(int glasgowValue, float pressureValue, float respiratoryValue) {
        RevisedTraumaScoreCalcModel rts = new RevisedTraumaScoreCalcModel();
        rts.setGlasgow(glasgowValue);
        rts.setPressure(pressureValue);
        rts.setRespiratory(respiratoryValue);
        rts.calculate();
        return rts.getResult();
    }

    @Override
    protected void onResultShowing() {
        // Coma scale and injury score are cut to int by the cast, so 12.7 becomes 12; pressure and
        // rate stay float.
        int glasgowValue = (int) glasgowInput.getInputAsFloat();
        float pressureValue = pressureInput.getInputAsFloat();
        float respiratoryValue = respiratoryInput.getInputAsFloat();

        TraumaInjurySeverityScoreCalcModel tissModel = new TraumaInjurySeverityScoreCalcModel();

        tissModel.setAge55(age55Check.isChecked());
        // The revised score is computed first and passed in as a number, alongside the over-55
        // flag and the injury score, all before calculate runs.
        tissModel.setRts(calculateRts(glasgowValue, pressureValue, respiratoryValue));
        tissModel.setIss((int) issInput.getInputAsFloat());
        tissModel.calculate();

        NumberFormat format = new DecimalFormat("#.##");

        // Blunt mortality goes to the result line and penetrating mortality to the description,
        // each with at most two decimals, so 3.14159 shows as 3.14.
        setResultHtml(getString(R.string.calc_TraumaInjurySeverityScore_result_blunt) + " " +
                format.format(tissModel.getLethalityBluntPercent()) + "%");
        setDescriptionHtml(getString(R.string.calc_TraumaInjurySeverityScore_result_penetrating) + " " +
                format.format(tissModel.getLethalityPenetratingPercent()) + "%");
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View layout = inflater.inflate(R.layout.calc_trauma_injury_severity_score, parent, false);

        age55Check = layout.findViewById(R.id.checkbox_1);
        glasgowInput = layout.findViewById(R.id.tv_glasgow);
        pressureInput = layout.findViewById(R.id.tv_pressure);
        respiratoryInput = layout.findViewById(R.id.tv_respiratory_rate);
        issInput = layout.findViewById(R.id.tv_iss);

        glasgowInput.setCalcReference(CalcReferences.GLASGOW);
        // The picker writes its chosen value into the coma-scale field through showGlasgow.
        addPickerButton(glasgowInput, 6, (value) -> showGlasgow(value));

        pressureInput.setCalcReference(CalcReferences.SYSTOLIC_PRESSURE);
        respiratoryInput.setCalcReference(CalcReferences.POSITIVE_VALUE);

        // The injury score gets no reference; only this picker fills it, through showIss.
        addPickerButton(issInput, 188, (value) -> showIss(value));

        return layout;
    }

    /**
     * The picked value's toString becomes the input text.
     */
    private void showGlasgow(Object value) {
        glasgowInput.setInputText(value.toString());
    }

    private void showIss(Object value) {
        issInput.setInputText(value.toString());
    }
}
