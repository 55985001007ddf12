/*
 * Estimates ideal body weight in kilograms from height. Children use a formula on height squared,
 * while adults use one of two linear formulas chosen by a method spinner, each with a constant
 * that depends on sex. Picking an age option hides or shows the adults-only views and resets the
 * sex choice to the first option. clearInputs returns the age dialog to the first option.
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

public class IdealMassFragment extends BaseCalculatorFragment {

    private CalculatorRadioDialog ageDialog;
    private CalculatorRadioDialog genderDialog;
    private CalculatorSpinner csMethodSpinner;
    private CalculatorInputView heightInput;
    private View adultsOnlyView;

    /**
     * Position 1 is the second age option, which hides the adults-only views.
     */
    private void onAdultsToggled(CalculatorRadioDialog dialog, int pos) {
        if (pos == 1) {
            adultsOnlyView.setVisibility(View.GONE);
        } else {
            adultsOnlyView.setVisibility(View.VISIBLE);
        }

        // Sex goes back to the first option each time the age option changes.
        genderDialog.selectPosition(0);
    }

    @Override
    protected void onResultShowing() {
        // для детей
        if(ageDialog.getSelectedKey() == 1){
            // For a height of 120, 120² × 1.65 / 1000 = 14400 × 1.65 / 1000 = 23.76.
            double resultMassChild = Math.pow(heightInput.getInputAsDouble(), 2) * 1.65 / 1000.0;
            setResultValue(formatNumber(resultMassChild, 2));
            setResultHtml(formatNumber(resultMassChild, 2) + " кг");
        } else {
            double cs, armConst;
            double resultMass;

            // For a height of 170, 170 × 0.394 − 60 = 6.98; heights below about 152.3 make this
            // negative, which pulls the result below the constant.
            cs = heightInput.getInputAsDouble() * 0.394 - 60.0;
            if (csMethodSpinner.getSelectedKey() == 0) {
                // если выбрана метода СС Devine
                armConst = 45.5;
                if (genderDialog.getSelectedKey() == 0) {
                    //Если мужской пол выбран
                    armConst += 4.5;
                }

                // With the male constant 45.5 + 4.5 = 50, a height of 170 gives 6.98 × 2.3 + 50 =
                // 66.054, shown as 66.05.
                resultMass = cs * 2.3 + armConst;

            } else {
                // Если выбрана метода СС Robinson
                armConst = 49.0;
                // Robinson uses 52 and a slope of 1.9 for the first sex option, otherwise 49 and
                // 1.7, so a height of 170 gives 6.98 × 1.9 + 52 = 65.262 in the first case.
                if (genderDialog.getSelectedKey() == 0) {
                    //Если мужской пол выбран
                    armConst += 3;
                    resultMass = cs * 1.9 + armConst;
                } else {
                    resultMass = cs * 1.7 + armConst;
                }
            }

            // The result value and the displayed text share the same two-decimal formatting.
            setResultValue(formatNumber(resultMass, 2));
            setResultHtml(formatNumber(resultMass, 2) + " кг");
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View footerView = inflater.inflate(R.layout.calc_body_ideal_mass, parent, false);

        ageDialog = footerView.findViewById(R.id.age);
        ageDialog.setOptions(new String[]{"Взрослые", "Дети"});

        genderDialog = footerView.findViewById(R.id.gender);
        genderDialog.setOptions(new String[]{"Мужской", "Женский"});

        csMethodSpinner = footerView.findViewById(R.id.cs_method);
        csMethodSpinner.setOptions(new String[]{"Devine", "Robinson"});
        setMethodSpinner(csMethodSpinner);

        heightInput = footerView.findViewById(R.id.height);
        heightInput.setCalcReference(CalcReferences.HEIGHT_CM);

        adultsOnlyView = footerView.findViewById(R.id.adults_only);

        // The listener is attached only after every view it touches has been bound.
        ageDialog.setListener((calc, pos) -> onAdultsToggled(calc, pos));

        setResultHint("Идеальный вес, кг");
        setDescriptionVisible(false);

        return footerView;
    }

    @Override
    protected void clearInputs() {
        super.clearInputs();
        // Runs after the base reset so that the age dialog ends on its first option.
        ageDialog.selectPosition(0);
    }
}
