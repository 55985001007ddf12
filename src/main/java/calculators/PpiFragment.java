/*
 * Computes a palliative prognostic sum from two option dialogs and three symptom checkboxes, then
 * picks one of three descriptions by threshold. createFooterView binds the views and attaches a
 * picker whose value selects the PPS option band. It also loads the description array that
 * onResultShowing indexes.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class PpiFragment extends BaseCalculatorFragment {
    private CalculatorRadioDialog ppsScoreDialog;
    private CalculatorRadioDialog oralIntakeDialog;
    private CheckBox edemaCheck;
    private CheckBox dyspneaCheck;
    private CheckBox deliriumCheck;

    /**
     * Each weight array is indexed by its dialog's selected key, so keys must stay within 0 to 2.
     */
    private float[] ppsWeights = {4, 2.5f, 0};
    private float[] oralIntakeWeights = {2.5f, 1, 0};

    private String[] resultDescriptions;

    private void onPpsScoreChanged(Object value) {
        int score = (int) value;
        // Up to 20 selects position 0, 21 to 50 position 1, and above 50 position 2.
        if (score <= 20) ppsScoreDialog.selectPosition(0);
        else if (score <= 50) ppsScoreDialog.selectPosition(1);
        else ppsScoreDialog.selectPosition(2);
    }

    @Override
    protected void onResultShowing() {
        super.onResultShowing();
        int ppsOpt = ppsScoreDialog.getSelectedKey();
        int ioOpt = oralIntakeDialog.getSelectedKey();
        float sum = ppsWeights[ppsOpt] + oralIntakeWeights[ioOpt];
        sum += edemaCheck.isChecked() ? 1 : 0;
        sum += dyspneaCheck.isChecked() ? 3.5f : 0;
        sum += deliriumCheck.isChecked() ? 4 : 0;

        setResultHtml(String.valueOf(sum));
        // Above 6 gives the first text, above 4 up to 6 the second, and 4 or less the third. For
        // example, PPS key 1 (2.5), intake key 0 (2.5) and dyspnea (3.5) sum to 8.5, printed as
        // 8.5, and take the first text.
        setDescriptionHtml(sum > 6 ? resultDescriptions[0] : sum > 4 ? resultDescriptions[1] : resultDescriptions[2]);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View layout = inflater.inflate(R.layout.calc_ppi, container, false);
        setResultHint("PPI");
        ppsScoreDialog = layout.findViewById(R.id.pps_score);
        addPickerButton(ppsScoreDialog, 161, this::onPpsScoreChanged);
        oralIntakeDialog = layout.findViewById(R.id.oral_intake);
        edemaCheck = layout.findViewById(R.id.edema);
        dyspneaCheck = layout.findViewById(R.id.dyspnea_at_rest);
        deliriumCheck = layout.findViewById(R.id.delirium);
        resultDescriptions = getResources().getStringArray(R.array.calc_ppi_results_desc);
        return layout;
    }
}
