/*
 * Estimates a basal metabolic rate from age, weight and height with one of two formulas chosen by
 * a spinner, then multiplies it by an activity factor. createFooterView binds every input and
 * dialog, fills the activity dialog with its labels and selects the first gender and activity
 * options, so onResultShowing starts with valid keys. clearInputs restores those same defaults
 * after the base class has reset the rest.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;
import ru.torlenia.views.calculator.CalculatorSpinner;

public class BmrFragment extends BaseCalculatorFragment {
    private CalculatorInputView ageInput;
    private CalculatorInputView weightInput;
    private CalculatorInputView heightInput;
    private CalculatorRadioDialog genderDialog;
    private CalculatorRadioDialog activityDialog;
    private CalculatorSpinner algorithmSpinner;
    /**
     * Labels and activityFactors are parallel arrays: dialog option i maps to activityFactors[i],
     * so both need the same length and order.
     */
    private final String[] activityLabels = {
            "Состояние покоя",
            "Минимальные нагрузки (сидячая работа)",
            "Немного дневной активности и легкие упражнения 1-3 раза в неделю",
            "Тренировки 4-5 раз в неделю (или работа средней тяжести)",
            "Интенсивные тренировки 4-5 раз в неделю",
            "Ежедневные тренировки",
            "Ежедневные интенсивные тренировки или тренировки 2 раза в день",
            "Тяжелая физическая работа или интенсивные тренировки 2 раза в день"
    };
    /**
     * The first option has a factor of 1.0, which leaves the base rate unchanged.
     */
    private final float[] activityFactors = {1.0f, 1.2f, 1.375f, 1.4625f, 1.55f, 1.6375f, 1.725f, 1.9f};

    private float getActivityFactor() {
        return activityFactors[activityDialog.getSelectedKey()];
    }

    private int getGenderConstant() {
        // Key 1 gives -161 and any other key gives 5. This offset is added only in the second
        // formula.
        return genderDialog.getSelectedKey() == 1 ? -161 : 5;
    }

    @Override
    protected void onResultShowing() {
        double bmr;
        // Spinner key 0 selects the formula with a separate coefficient set for each gender; any
        // other key uses the shared linear formula plus the gender constant.
        if (algorithmSpinner.getSelectedKey() == 0) {
            if (genderDialog.getSelectedKey() == 0) {
                bmr = weightInput.getInputAsFloat() * 13.752d
                        + 66.473d
                        + heightInput.getInputAsFloat() * 5.003d
                        - ageInput.getInputAsFloat() * 6.755d;
            } else {
                bmr = weightInput.getInputAsFloat() * 9.563d
                        + 655.096d
                        + heightInput.getInputAsFloat() * 1.85d
                        - ageInput.getInputAsFloat() * 4.676d;
            }
        } else {
            // Example: weight 70, height 175 and age 30 with gender key 0 give 700 + 1093.75 − 150
            // + 5 = 1648.75. The whole expression is cast to float, so this branch has only float
            // precision.
            bmr = (float) ((double) ((10.0f * weightInput.getInputAsFloat())
                    + (6.25f * heightInput.getInputAsFloat())
                    - (5.0f * ageInput.getInputAsFloat()))
                    + getGenderConstant());
        }
        // The activity factor scales the output of either formula; 1648.75 with factor 1.2 is
        // shown as 1978.5.
        setResultHtml(String.format("Величина основного обмена: %.1f кКал ", Double.valueOf(bmr * getActivityFactor())));
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.calc_bmr, parent, false);

        ageInput = view.findViewById(R.id.et_age);
        ageInput.setCalcReference(CalcReferences.AGE_YEARS);
        weightInput = view.findViewById(R.id.et_weight);
        weightInput.setCalcReference(CalcReferences.WEIGHT_KG);
        heightInput = view.findViewById(R.id.et_height);
        heightInput.setCalcReference(CalcReferences.HEIGHT_CM);

        genderDialog = view.findViewById(R.id.tv_gender);
        activityDialog = view.findViewById(R.id.tv_activity);
        activityDialog.setOptions(activityLabels);

        algorithmSpinner = view.findViewById(R.id.cs_algorithm);
        setMethodSpinner(algorithmSpinner);
        genderDialog.selectPosition(0);
        activityDialog.selectPosition(0);

        setResultHint("Величина основного обмена");
        setDescriptionVisible(false);
        return view;
    }

    @Override
    protected void clearInputs() {
        super.clearInputs();
        // Reselects the first option of both dialogs after the base reset, matching the defaults
        // set when the footer is built.
        genderDialog.selectPosition(0);
        activityDialog.selectPosition(0);
    }
}
