/*
 * Estimates an infant's daily milk volume by one of four methods chosen in a spinner, from age
 * and, for three of the methods, body mass. onMethodSelected reconfigures the form for the chosen
 * method: which fields show, the age unit label and the mass title, and it empties both inputs.
 * onResultShowing branches on the same spinner key and shows a whole number of millilitres. A
 * checkbox shown only for the last method switches the age unit label between weeks and months
 * through onAgeUnitChanged.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorSpinner;

public class FeedingCalc extends BaseCalculatorFragment {
    private CalculatorSpinner methodSpinner;
    private CheckBox ageInDaysCheck;
    private CalculatorInputView ageInput;
    private CalculatorInputView massInput;

    /**
     * Only the unit label changes; the entered number stays and is read by method 3 in
     * onResultShowing according to the checkbox state.
     */
    private void onAgeUnitChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ageInput.setUnitLabel("нед");
        } else {
            ageInput.setUnitLabel("мес");
        }
    }

    /**
     * Position 0 takes age in days with birth mass, positions 1 and 2 take months with current
     * mass, and any other position hides mass and shows the weeks/months checkbox, reset to
     * unchecked so the months formula applies. Both inputs are emptied at the end so a number
     * typed in the previous method's units is not carried over.
     */
    private void onMethodSelected(CalculatorSpinner parent, int position) {
        if (position == 0) {
            ageInDaysCheck.setVisibility(View.GONE);
            ageInput.setUnitLabel("дней");
            massInput.setTitleText("Масса тела при рождении");
            massInput.setVisibility(View.VISIBLE);
        } else if (position == 1 || position == 2) {
            ageInDaysCheck.setVisibility(View.GONE);
            ageInput.setUnitLabel("мес");
            massInput.setTitleText("Масса тела");
            massInput.setVisibility(View.VISIBLE);
        } else {
            ageInDaysCheck.setVisibility(View.VISIBLE);
            ageInDaysCheck.setChecked(false);
            ageInput.setUnitLabel("мес");
            massInput.setVisibility(View.GONE);
        }

        ageInput.setVisibility(View.VISIBLE);
        massInput.setInputText("");
        ageInput.setInputText("");
    }

    @Override
    protected void onResultShowing() {
        super.onResultShowing();
        int result = 0;

        int method = methodSpinner.getSelectedKey();
        switch (method) {
            case 0:
                // Method 0: 2% of birth mass per day of age; mass 3200 at 5 days gives 0.02 * 3200
                // * 5 = 320, and the int cast truncates toward zero.
                result = (int)(0.02 * massInput.getInputAsFloat() * ageInput.getInputAsFloat());
                break;
            case 1:
                // Method 1: 115 per mass unit up to age 6 months, 110 above, divided by 680; mass
                // 6000 at age 4 gives 115 * 6000 / 680 ≈ 1014.7, truncated to 1014.
                float kkal = 115;
                if (ageInput.getInputAsFloat() > 6)
                    kkal = 110;

                result = (int)((kkal * massInput.getInputAsFloat()) / 680);
                break;
            case 2:
                // Method 2: age is truncated to whole months first, so 2.9 counts as 2 and divides
                // mass by 5; mass 6000 at age 3 gives 6000 / 6 = 1000.
                int age = (int) ageInput.getInputAsFloat();
                if (age <= 2) {
                    result = (int) (massInput.getInputAsFloat() / 5);
                } else if (age <= 4) {
                    result = (int) (massInput.getInputAsFloat() / 6);
                } else if (age <= 6) {
                    result = (int) (massInput.getInputAsFloat() / 7);
                } else {
                    result = (int) (massInput.getInputAsFloat() / 8);
                }

                break;
            case 3:
                // Method 3 when checked (weeks label): 800 minus 50 per week below 8, so 6 gives
                // 700; unchecked (months label): 800 plus 50 per month above 2, so 4 gives 900.
                if (ageInDaysCheck.isChecked()) {
                    result = (int)(800 - ((8 - ageInput.getInputAsFloat()) * 50));
                } else {
                    result = (int)(800 + ((ageInput.getInputAsFloat() - 2) * 50));
                }
                break;
            default:
                break;
        }

        // Any other key leaves result at 0, which is then shown as 0 мл.
        setResultHtml(result + " мл");
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_feeding_calculation, container, false);

        setResultHint("Суточный объем молока");
        setDescriptionVisible(false);
        ageInDaysCheck = view.findViewById(R.id.check4);
        ageInDaysCheck.setOnCheckedChangeListener((b, checked) -> onAgeUnitChanged(b, checked));

        ageInput = view.findViewById(R.id.age);
        ageInput.setCalcReference(CalcReferences.POSITIVE_VALUE);
        massInput = view.findViewById(R.id.mass);
        massInput.setCalcReference(CalcReferences.POSITIVE_VALUE);
        methodSpinner = view.findViewById(R.id.cs_method);
        methodSpinner.setSelectionListener((parent, position) -> onMethodSelected(parent, position));
        setMethodSpinner(methodSpinner);

        return view;
    }
}
