/*
 * Sums a Glasgow-Blatchford bleeding score from blood urea, pulse, systolic pressure, a gender
 * choice and weighted symptom checkboxes. It then shows the total as points with one of three
 * interpretations. Each count method reads its input at calculation time and returns that
 * component's points. createFooterView binds the views and loads the interpretation strings, so it
 * must run first.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.CheckBoxGroup;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

/**
 * Шкала Глазго-Бленчли для более точной оценки тяжести состояния больных с желудочно-кишечными кровотечениями
 */
public class GbsFragment extends BaseCalculatorFragment {

    private CalculatorRadioDialog genderDialog;
    private CalculatorInputView bloodUreaInput;
    private CalculatorInputView pulseInput;
    private CalculatorInputView systolicPressureInput;
    private CheckBoxGroup symptomsGroup;
    /**
     * Point values for the symptom checkboxes, passed together with symptomsGroup to
     * sumCheckedInts.
     */
    private int[] checkBoxWeights = {1, 1, 2, 2, 2};

    private String[] interpretations;

    private int countPulse() {
        float value = pulseInput.getInputAsFloat();
        if (value < 100) return 6;

        int maleGender = 0;

        if (genderDialog.getSelectedKey() == maleGender) {

            if (value < 120) return 3;
            if (value < 130) return 1;

            return 0;
        }

        if (value < 120) return 1;

        return 0;
    }

    /**
     * Under 90 gives 3, 90–99 gives 2, 100–109 gives 1, and 110 or more gives 0.
     */
    private int countSystolicPressure() {
        float value = systolicPressureInput.getInputAsFloat();

        return value < 90 ? 3 : value < 100 ? 2 : value < 110 ? 1 : 0;
    }

    /**
     * Under 6.5 gives 0; below 8, 10 and 25 give 2, 3 and 4; 25 or more gives 6. For example, 9
     * gives 3.
     */
    private int countUrea() {
        float value = bloodUreaInput.getInputAsFloat();

        return value < 6.5 ? 0 : value < 8 ? 2 : value < 10 ? 3 : value < 25 ? 4 : 6;
    }

    @Override
    protected void onResultShowing() {
        int score = countUrea() + countPulse() + countSystolicPressure() + sumCheckedInts(symptomsGroup, checkBoxWeights);

        setResultQuantity(score, R.plurals.numberOfBalls);

        // A total of 0 picks the first interpretation, 1–5 the second, and 6 or more the third; so
        // 5 picks the second and 6 the third.
        int i = score == 0 ? 0 : score <= 5 ? 1 : 2;
        setDescriptionHtml(interpretations[i]);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View footer = inflater.inflate(R.layout.calc_gbs, container, false);

        genderDialog = footer.findViewById(R.id.gender_dialog);
        bloodUreaInput = footer.findViewById(R.id.input1);
        bloodUreaInput.setCalcReference(CalcReferences.MOCHEVINA_BLOOD);
        pulseInput = footer.findViewById(R.id.input2);
        systolicPressureInput = footer.findViewById(R.id.input3);
        systolicPressureInput.setCalcReference(CalcReferences.SYSTOLIC_PRESSURE);
        symptomsGroup = footer.findViewById(R.id.cb_group_1);

        interpretations = getStringArray2(R.array.calc_gbs_interpretations);

        return footer;
    }
}
