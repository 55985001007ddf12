/*
 * Sums points from three radio dialogs and one checkbox and reports whether the total reaches the
 * threshold of 5 for the overt text. createFooterView binds the widgets that onResultShowing later
 * reads.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.Arrays;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class DicScoreCalculator extends BaseCalculatorFragment {

    private CalculatorRadioDialog plateletCountDialog;
    private CalculatorRadioDialog fibrinMarkersDialog;
    private CalculatorRadioDialog prothrombinDialog;
    private CheckBox fibrinMarkersBox;
    /**
     * Maps the fibrin-marker key to points: key 0 gives 0, key 1 gives 2 and key 2 gives 3. The
     * other two dialogs add their raw key as points.
     */
    private final List<Integer> pointValues = Arrays.asList(0, 2, 3);

    @Override
    protected void onResultShowing() {
        // Example: platelet key 1, fibrin key 2 (3 points), prothrombin key 1 and the box ticked
        // give 1 + 3 + 1 + 1 = 6, which selects the overt text.
        int totalValue =
                plateletCountDialog.getSelectedKey() +
                        pointValues.get(fibrinMarkersDialog.getSelectedKey()) +
                        prothrombinDialog.getSelectedKey() +
                        (fibrinMarkersBox.isChecked() ? 1 : 0);

        setResultQuantity(totalValue, R.plurals.numberOfBalls);

        if (totalValue < 5) {
            setDescriptionText(R.string.calc_dic_score_interpretation_dic_is_not_overt);
        } else {
            setDescriptionText(R.string.calc_dic_score_interpretation_dic_is_overt);
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.calc_dic_score, parent, false);
        plateletCountDialog = view.findViewById(R.id.crd_dic_score_platelet_count);
        fibrinMarkersDialog = view.findViewById(R.id.crd_dic_score_increase_in_fibrin_markers);
        prothrombinDialog = view.findViewById(R.id.cid_dic_score_prothrombin_time_prolongation);
        fibrinMarkersBox = view.findViewById(R.id.cb_dic_score_increase_in_fibrin_markers);
        return view;
    }
}
