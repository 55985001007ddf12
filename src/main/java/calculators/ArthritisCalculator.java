/*
 * Computes a point score from four radio dialogs and shows it with one of two interpretation
 * strings. createFooterView inflates the layout and binds the dialogs that onResultShowing later
 * reads, so the footer must be created before a result is shown.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class ArthritisCalculator extends BaseCalculatorFragment {

    private CalculatorRadioDialog optionOne;
    private CalculatorRadioDialog optionTwo;
    private CalculatorRadioDialog optionThree;
    private CalculatorRadioDialog optionFour;

    /**
     * Points for each selected key of the first dialog. The key indexes this array, so key 4 gives
     * 5 points, and the dialog must offer no more options than the array has entries.
     */
    private final int[] optionOnePoints = {0, 1, 2, 3, 5};
    private final int[] optionTwoPoints = {0, 2, 3};

    @Override
    protected void onResultShowing() {

        // The first two dialogs map their keys through the point tables, while the last two add
        // their raw keys. For example, keys 4, 2, 1 and 0 give 5 + 3 + 1 + 0 = 9.
        int sum = optionOnePoints[optionOne.getSelectedKey()] +
                optionTwoPoints[optionTwo.getSelectedKey()] +
                optionThree.getSelectedKey() +
                optionFour.getSelectedKey();

        setResultQuantity(sum, R.plurals.numberOfBalls);
        String[] descriptions = getStringArray2(R.array.calc_Artrit_interpretations);
        // A total of 6 or more shows the first interpretation and a lower total shows the second,
        // so the example total of 9 takes the first.
        if (sum >= 6) {
            setDescriptionHtml(descriptions[0]);
        } else {
            setDescriptionHtml(descriptions[1]);
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.calc_artrit, parent, false);
        optionOne = v.findViewById(R.id.option1);
        optionTwo = v.findViewById(R.id.option2);
        optionThree = v.findViewById(R.id.option3);
        optionFour = v.findViewById(R.id.option4);
        return v;
    }
}
