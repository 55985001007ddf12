package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class ComaScaleFragment extends BaseCalculatorFragment {

    private CalculatorRadioDialog dialog1;
    private CalculatorRadioDialog dialog2;
    private CalculatorRadioDialog dialog3;
    private CalculatorRadioDialog dialog4;

    @Override
    protected void onResultShowing() {
        // Each component is 4 minus the selected key, so key 0 scores 4 and each later option
        // scores one less.
        int result1 = 4 - dialog1.getSelectedKey();
        int result2 = 4 - dialog2.getSelectedKey();
        int result3 = 4 - dialog3.getSelectedKey();
        int result4 = 4 - dialog4.getSelectedKey();

        int result = result1 + result2 + result3 + result4;

        setResultQuantity(result, R.plurals.numberOfBalls);
        // Components are listed in dialog order. For example, keys 0, 1, 2, 3 show "E4 M3 B2 R1"
        // with a total of 10.
        setDescriptionHtml("E" + result1 + " M" + result2 + " B" + result3 + " R" + result4);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_four, container, false);

        setResultHint(getString(R.string.calc_result_hint));

        dialog1 = (CalculatorRadioDialog) view.findViewById(R.id.option1);
        dialog2 = (CalculatorRadioDialog) view.findViewById(R.id.option2);
        dialog3 = (CalculatorRadioDialog) view.findViewById(R.id.option3);
        dialog4 = (CalculatorRadioDialog) view.findViewById(R.id.option4);

        return view;
    }
}
