/*
 * Adds four radio-dialog selections into a total score and shows each part as an E/M/B/R
 * breakdown. Each part is 4 minus the dialog's selected key, so key 0 scores 4. For example, keys
 * 0, 1, 2 and 4 give E4 M3 B2 R0 and a total of 9. The dialogs are bound in createFooterView,
 * which must run before onResultShowing.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class ComaScaleFragment extends BaseCalculatorFragment {

    private CalculatorRadioDialog eyeDialog;
    private CalculatorRadioDialog motorDialog;
    private CalculatorRadioDialog brainstemDialog;
    private CalculatorRadioDialog respirationDialog;

    @Override
    protected void onResultShowing() {
        int eyeScore = 4 - eyeDialog.getSelectedKey();
        int motorScore = 4 - motorDialog.getSelectedKey();
        int brainstemScore = 4 - brainstemDialog.getSelectedKey();
        int respirationScore = 4 - respirationDialog.getSelectedKey();

        int result = eyeScore + motorScore + brainstemScore + respirationScore;

        setResultQuantity(result, R.plurals.numberOfBalls);
        setDescriptionHtml("E" + eyeScore + " M" + motorScore + " B" + brainstemScore + " R" + respirationScore);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_four, container, false);

        setResultHint(getString(R.string.calc_result_hint));

        eyeDialog = view.findViewById(R.id.option1);
        motorDialog = view.findViewById(R.id.option2);
        brainstemDialog = view.findViewById(R.id.option3);
        respirationDialog = view.findViewById(R.id.option4);

        return view;
    }
}
