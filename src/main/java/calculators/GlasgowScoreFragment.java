/*
 * Scores three radio dialogs whose option texts depend on a fourth, primary dialog, then sums the
 * points for the chosen options and maps the total to one of seven interpretations. The primary
 * dialog's position acts as a mode index. For each of the three groups, loadOptions opens a typed
 * array of string-array ids and loads the array at that mode index. Changing the mode reloads all
 * three lists and clears their selections. clearInputs keeps the chosen mode through a reset.
 */
package calculators;

import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class GlasgowScoreFragment extends BaseCalculatorFragment {

    private CalculatorRadioDialog firstOptionDialog;
    private CalculatorRadioDialog secondOptionDialog;
    private CalculatorRadioDialog thirdOptionDialog;
    private CalculatorRadioDialog primaryDialog;

    /**
     * Each entry is a typed array holding one string-array id per mode, indexed by the primary
     * dialog's position.
     */
    private final int[] resourceIds = new int[]{R.array.calc_glasgow_options1, R.array.calc_glasgow_options2, R.array.calc_glasgow_options3};
    /**
     * Points by option position, highest first: group 0 runs 4 to 1, group 1 runs 5 to 1 and group
     * 2 runs 6 to 1, so totals range from 3 to 15.
     */
    private final int[][] scoreValues = new int[][]{{4, 3, 2, 1}, {5, 4, 3, 2, 1}, {6, 5, 4, 3, 2, 1}};

    private void loadOptions(int optionsArrayIndex, int modeIndex) {
        // The TypedArray is recycled at the end once the id has been read.
        TypedArray modeOptionIds = getResources().obtainTypedArray(resourceIds[optionsArrayIndex]);

        switch (optionsArrayIndex) {
            case 0:
                // getResourceId returns the fallback 0 when the typed array has no resource at the
                // mode index.
                firstOptionDialog.setOptions(getStringArray2(modeOptionIds.getResourceId(modeIndex, 0)));
                break;
            case 1:
                secondOptionDialog.setOptions(getStringArray2(modeOptionIds.getResourceId(modeIndex, 0)));
                break;
            case 2:
                thirdOptionDialog.setOptions(getStringArray2(modeOptionIds.getResourceId(modeIndex, 0)));
                break;
        }

        modeOptionIds.recycle();
    }

    private void onOptionSelected(CalculatorRadioDialog dialog, int which) {
        loadOptions(0, which);
        loadOptions(1, which);
        loadOptions(2, which);

        // Earlier selections pointed into the old option lists, so all three are cleared after the
        // reload.
        firstOptionDialog.clearSelection();
        secondOptionDialog.clearSelection();
        thirdOptionDialog.clearSelection();
    }

    @Override
    protected void onResultShowing() {
        // Each selected key indexes its row of scoreValues, so each dialog needs a selection
        // within that row: picking the first option in all three groups gives 4 + 5 + 6 = 15.
        int riskScore = scoreValues[0][firstOptionDialog.getSelectedKey()]
                        + scoreValues[1][secondOptionDialog.getSelectedKey()]
                        + scoreValues[2][thirdOptionDialog.getSelectedKey()];

        String[] interpretations = getStringArray2(R.array.calc_glasgow_interpretations);
        String text;
        // Only the maximum of 15 maps to entry 0, then 13 to 14, 11 to 12, 8 to 10, 6 to 7 and 4
        // to 5 map to entries 1 to 5, and 3 maps to entry 6.
        if (riskScore == 15) {
            text = interpretations[0];
        } else if (riskScore >= 13) {
            text = interpretations[1];
        } else if (riskScore >= 11) {
            text = interpretations[2];
        } else if (riskScore >= 8) {
            text = interpretations[3];
        } else if (riskScore >= 6) {
            text = interpretations[4];
        } else if (riskScore >= 4) {
            text = interpretations[5];
        } else {
            text = interpretations[6];
        }

        setResultQuantity(riskScore, R.plurals.numberOfBalls);
        setDescriptionHtml(text);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View footerView = inflater.inflate(R.layout.calc_glasgow, parent, false);

        firstOptionDialog = footerView.findViewById(R.id.option1);
        secondOptionDialog = footerView.findViewById(R.id.option2);
        thirdOptionDialog = footerView.findViewById(R.id.option3);
        primaryDialog = footerView.findViewById(R.id.option0);
        // Mode 0 is selected and its option lists are loaded before the listener is attached.
        primaryDialog.selectPosition(0);
        loadOptions(0, 0);
        loadOptions(1, 0);
        loadOptions(2, 0);
        primaryDialog.setListener((calc, which) -> onOptionSelected(calc, which));

        setResultHint("Результат");

        return footerView;
    }

    @Override
    protected void clearInputs() {
        // The mode is read before the base reset and selected again after it, so the primary
        // dialog keeps showing the mode whose lists are loaded.
        int selectedPrimaryKey = primaryDialog.getSelectedKey();
        super.clearInputs();
        primaryDialog.selectPosition(selectedPrimaryKey);
    }
}
