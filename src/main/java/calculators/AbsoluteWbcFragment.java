/*
 * Computes an absolute white-cell subtype count from a total count and a percentage, then checks
 * it against a reference range chosen by the dialog's selected key. createFooterView must run
 * first, because it inflates the layout and binds the dialog and both inputs that onResultShowing
 * reads; the selected key indexes referenceRanges directly.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class AbsoluteWbcFragment extends BaseCalculatorFragment {
    private CalculatorRadioDialog dialog;
    private CalculatorInputView totalInput;
    private CalculatorInputView percentInput;
    /**
     * Holds one {low, high} pair per dialog option, indexed by getSelectedKey(). There are six
     * rows, so the dialog must offer at most six options, in this same order.
     */
    private final double[][] referenceRanges = {new double[]{0.04d, 0.3d}, new double[]{2.0d, 7.5d}, new double[]{0.02d, 0.3d}, new double[]{0.0d, 0.1d}, new double[]{1.5d, 3.5d}, new double[]{0.02d, 0.8d}};

    @Override
    protected void onResultShowing() {
        int selectedKey = dialog.getSelectedKey();
        // The absolute count is total × percent / 100, with both floats widened to double first;
        // for example, a total of 6.0 and 40% gives 2.4.
        double absoluteCount = ((double) totalInput.getInputAsFloat()) * ((double) percentInput.getInputAsFloat()) / 100.0d;
        setResultHtml(new DecimalFormat("#.##").format(absoluteCount) + " * " + getString(R.string.measure_unit_10_9_cells_l));
        String[] interpretations = getStringArray2(R.array.calc_AbsoluteWbcCount_interpretations);
        double[] range = this.referenceRanges[selectedKey];
        // Both bounds count as normal: a value equal to low or high falls through to
        // interpretations[2]. With {2.0, 7.5}, a count of 2.4 gives interpretations[2] and 1.9
        // gives interpretations[0].
        if (absoluteCount < range[0]) {
            setDescriptionHtml(interpretations[0]);
        } else if (absoluteCount > range[1]) {
            setDescriptionHtml(interpretations[1]);
        } else {
            setDescriptionHtml(interpretations[2]);
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.calc_absolute_wbc_count, parent, false);
        dialog = view.findViewById(R.id.dialog_1);
        totalInput = view.findViewById(R.id.tv_total);
        percentInput = view.findViewById(R.id.tv_percent);
        totalInput.setCalcReference(CalcReferences.POSITIVE_VALUE);
        percentInput.setCalcReference(CalcReferences.PERCENT);
        return view;
    }
}
