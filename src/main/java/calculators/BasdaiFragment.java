/*
 * Computes a six-question score in which each answer is picked from an eleven-entry list.
 * createFooterView builds the questions, and onResultShowing combines their selected keys, prints
 * the value to one decimal and picks one of two interpretation strings at a cutoff of 4.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class BasdaiFragment extends BaseCalculatorFragment {
    private CalculatorRadioDialog question1;
    private CalculatorRadioDialog question2;
    private CalculatorRadioDialog question3;
    private CalculatorRadioDialog question4;
    private CalculatorRadioDialog question5;
    private CalculatorRadioDialog question6;

    @Override
    protected void onResultShowing() {
        // The last two answers are averaged with float division before being added to the other
        // four, so the sum has five terms. For example, keys 4, 4, 4, 4 plus 2 and 6 give 16 + 4 =
        // 20, and 20 / 5 is 4.0.
        float score = question1.getSelectedKey()
                + question2.getSelectedKey()
                + question3.getSelectedKey()
                + question4.getSelectedKey()
                + ((question5.getSelectedKey() + question6.getSelectedKey()) / 2f);
        score /= 5;

        setResultHtml(new DecimalFormat("0.#").format(score));

        String[] interpretations = getStringArray2(R.array.calc_Basdai_interpretations);
        // Scores below 4 take the first interpretation and 4 or more take the second, so the 4.0
        // example lands on the second.
        String summary = score < 4 ? interpretations[0] : interpretations[1];

        setDescriptionHtml(getString(R.string.calc_Basdai_interpretation_hint) + ": " + summary);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.calc_basdai, parent, false);

        // Entry 0 has its own string, and entries 1 to 10 come from a plural resource with the
        // count as its argument, giving eleven labels that all six questions share.
        String[] options = new String[11];
        options[0] = getString(R.string.calc_Basdai_option_0);
        for (int i = 1; i < 11; i++) {
            options[i] = getResources().getQuantityString(R.plurals.numberOfBalls, i, i);
        }

        question1 = view.findViewById(R.id.q1);
        question1.setOptions(options);

        question2 = view.findViewById(R.id.q2);
        question2.setOptions(options);

        question3 = view.findViewById(R.id.q3);
        question3.setOptions(options);

        question4 = view.findViewById(R.id.q4);
        question4.setOptions(options);

        question5 = view.findViewById(R.id.q5);
        question5.setOptions(options);

        question6 = view.findViewById(R.id.q6);
        question6.setOptions(options);

        setResultHint(R.string.calc_result_hint);
        setDescriptionHint(R.string.calc_Basdai_interpretation_hint);
        return view;
    }
}
