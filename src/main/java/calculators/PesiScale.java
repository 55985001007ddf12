/*
 * Computes the PESI score. It starts from the age, adds 10 when the gender dialog has key 0, then
 * adds the weights of the checked boxes in a checkbox group. The total is mapped to one of five
 * interpretation strings loaded from resources in createFooterView.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.CheckBoxGroup;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

/**
 * Шкала PESI.
 */
public class PesiScale extends BaseCalculatorFragment {

    private CalculatorRadioDialog genderDialog;
    private CalculatorInputView ageInput;
    private CheckBoxGroup checkBoxGroup;
    private String[] interpretations;
    /**
     * Passed with checkBoxGroup to sumCheckedInts, whose sum is added to the score.
     */
    private int[] weights = new int[]{30, 10, 10, 20, 30, 20, 20, 60, 20};

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.calc_pesi, container, false);

        genderDialog = v.findViewById(R.id.gender);
        ageInput = v.findViewById(R.id.age_input);
        checkBoxGroup = v.findViewById(R.id.cb_group_1);

        interpretations = getStringArray2(R.array.calc_pesi_interpretations);

        return v;
    }

    @Override
    protected void onResultShowing() {
        super.onResultShowing();
        int index;
        // The cast drops any fraction, so 70.9 counts as 70.
        int age = (int) ageInput.getInputAsFloat();
        if (genderDialog.getSelectedKey() == 0) {
            age += 10;
        }
        age += sumCheckedInts(checkBoxGroup, weights);

        setResultQuantity(age, R.plurals.numberOfBalls);
        
        // Bands are at most 65, 66–85, 86–105, 106–125 and above 125. For example, a male aged 70
        // (key 0) gives 80, and checked boxes worth 30 more give 110, so index 3. The resource
        // array needs at least five entries.
        if (age <= 65) {
            index = 0;
        } else if (age < 86) {
            index = 1;
        } else if (age < 106) {
            index = 2;
        } else if (age <= 125) {
            index = 3;
        } else {
            index = 4;
        }
        setDescriptionHtml(interpretations[index]);
    }
}
