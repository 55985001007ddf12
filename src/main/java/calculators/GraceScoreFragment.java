/*
 * Collects eight clinical inputs into a GraceScoreInput, scores it with the static
 * GraceScoreModel.calculate and shows the integer score. The risk text is then built from one of
 * two threshold tables, chosen by the segment deflection checkbox. Each table maps the score to
 * two band indexes that pick an interpretation label and a percentage label for the
 * calc_grace_risk format string. All views are bound in createFooterView, which must run before
 * onResultShowing.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;
import ru.torlenia.models.calc.model.GraceScoreModel;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorSpinner;

public class GraceScoreFragment extends BaseCalculatorFragment {

    private final GraceScoreModel model = new GraceScoreModel();
    private CalculatorInputView ageInput;
    private CalculatorInputView frequencyInput;
    private CalculatorInputView systolicInput;
    private CalculatorInputView creatinineInput;
    private CheckBox heartFailureBox;
    private CheckBox segmentDeflectionBox;
    private CheckBox enzymesBox;
    private CalculatorSpinner insufficiencySpinner;

    /**
     * Immutable holder passed to GraceScoreModel. The constructor takes creatinine fourth and
     * insufficiencyLevel last, unlike the field order.
     */
    public static final class GraceScoreInput {

        public final int age;
        public final int frequency;
        public final int systolicPressure;
        public final int insufficiencyLevel;
        public final boolean heartFailure;
        public final boolean segmentDeflection;
        public final boolean enzymesIncreased;
        public final float creatinine;

        public GraceScoreInput(int age, int frequency, int systolicPressure, float creatinine, boolean heartFailure,
                boolean segmentDeflection, boolean enzymesIncreased, int insufficiencyLevel) {

            this.age = age;
            this.frequency = frequency;
            this.systolicPressure = systolicPressure;
            this.insufficiencyLevel = insufficiencyLevel;
            this.heartFailure = heartFailure;
            this.segmentDeflection = segmentDeflection;
            this.enzymesIncreased = enzymesIncreased;
            this.creatinine = creatinine;
        }
    }

    /**
     * Labels are HTML-escaped because they end up in setDescriptionHtml. Each array has three
     * entries, matching band indexes 0 to 2.
     */
    private final String[] enzymeLabelsHigh = new String[] { "&lt;2%", "2-5%", "&gt;5%" };

    private final String[] enzymeLabelsLow = new String[] { "&lt;4,5%", "4,5-11%", "&gt;11%" };

    private final String[] troponinLabels = new String[] { "&lt;1%", "1-3%", "&gt;3%" };

    private final String[] creatinineLabels = new String[] { "&lt;3%", "3-8%", "&gt;8%" };

    /**
     * index1 bands are below 109, 109 to 140 and above 140; index2 bands are below 89, 89 to 118
     * and above 118. For example, a score of 120 gives index1 1 and index2 2.
     */
    private void showRiskNoDeflection(int result) {

        int index1 = 0;
        int index2 = 0;

        if (result < 109) {
            index1 = 0;
        } else if (result <= 140) {
            index1 = 1;
        } else {
            index1 = 2;
        }

        if (result < 89) {
            index2 = 0;
        } else if (result <= 118) {
            index2 = 1;
        } else {
            index2 = 2;
        }

        // The format string must accept four string arguments in this order: label and percentage
        // for index1, then label and percentage for index2.
        String description = String.format(getString(R.string.calc_grace_risk),
                getStringArray2(R.array.calc_Abcd2_interpretations_1)[index1],
                troponinLabels[index1],
                getStringArray2(R.array.calc_Abcd2_interpretations_1)[index2],
                creatinineLabels[index2]);

        setDescriptionHtml(description);
    }

    /**
     * Same shape as the no-deflection case with higher cut-offs: index1 is below 126, 126 to 154
     * or above 154, and index2 is below 100, 100 to 127 or above 127. For example, 130 gives
     * index1 1 and index2 2.
     */
    private void showRiskWithDeflection(int result) {

        int index1 = 0;
        int index2 = 0;

        if (result < 126) {
            index1 = 0;
        } else if (result <= 154) {
            index1 = 1;
        } else {
            index1 = 2;
        }

        if (result < 100) {
            index2 = 0;
        } else if (result <= 127) {
            index2 = 1;
        } else {
            index2 = 2;
        }

        String description = String.format(getString(R.string.calc_grace_risk),
                getStringArray2(R.array.calc_Abcd2_interpretations_1)[index1],
                enzymeLabelsHigh[index1],
                getStringArray2(R.array.calc_Abcd2_interpretations_1)[index2],
                enzymeLabelsLow[index2]);

        setDescriptionHtml(description);
    }

    private void showRisk(int result) {

        // Reads the checkbox again instead of the value stored in the input; both reflect the same
        // state at this point.
        if (segmentDeflectionBox.isChecked()) {
            showRiskWithDeflection(result);
        } else {
            showRiskNoDeflection(result);
        }
    }

    @Override
    protected void onResultShowing() {
        // Arguments follow the constructor order, so creatinine sits fourth and the spinner score
        // last. Only creatinine uses getConvertedFloat, so its chosen unit is applied.
        GraceScoreInput input = new GraceScoreInput(ageInput.getInputAsInt(), frequencyInput.getInputAsInt(),
                systolicInput.getInputAsInt(), creatinineInput.getConvertedFloat(), heartFailureBox.isChecked(),
                segmentDeflectionBox.isChecked(), enzymesBox.isChecked(), insufficiencySpinner.getScore());
        final int result = GraceScoreModel.calculate(input);

        setResultQuantity(result, R.plurals.numberOfBalls);

        showRisk(result);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_grace, container, false);

        ageInput = view.findViewById(R.id.age);
        frequencyInput = view.findViewById(R.id.frequency);
        systolicInput = view.findViewById(R.id.systolic_ad);
        creatinineInput = view.findViewById(R.id.creatinine);
        heartFailureBox = view.findViewById(R.id.heart_failure);
        segmentDeflectionBox = view.findViewById(R.id.segment_deflection);
        enzymesBox = view.findViewById(R.id.increased_enzymes);
        insufficiencySpinner = view.findViewById(R.id.insufficiency);

        return view;
    }
}
