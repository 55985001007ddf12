/*
 * Adds up weighted yes/no signs into a point total and picks one of four interpretation texts by
 * range. createFooterView inflates the layout and binds the eight checkboxes that onResultShowing
 * later reads, so it must run first.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import app.core.ViewUtils;
import ru.torlenia.R;

public class AlvaradoFragment extends BaseCalculatorFragment {

    /**
     * Slot i holds the checkbox whose view id is named cb(i+1). The slots are filled in
     * createFooterView.
     */
    private final CheckBox[] symptomCheckBoxes = new CheckBox[8];
    /**
     * Points for each checkbox, parallel to symptomCheckBoxes. Checking all eight gives 10.
     */
    private final int[] symptomWeights = new int[]{2, 1, 1, 1, 1, 1, 2, 1};

    @Override
    protected void onResultShowing() {
        int result = 0;
        for (int i = 0; i < 8; i++) {
            if (symptomCheckBoxes[i].isChecked()) {
                result += symptomWeights[i];
            }
        }
        setResultQuantity(result, R.plurals.numberOfBalls);

        String[] interpretations = getStringArray2(R.array.calc_Alvarado_interpretations);
        // Bands: 0–4 picks entry 0, 5–6 entry 1, 7–8 entry 2 and 9–10 entry 3. For example,
        // checking the first and seventh boxes (2 + 2) gives 4, so entry 0 is shown.
        if (result < 5) {
            setDescriptionHtml(interpretations[0]);
        } else if (result <= 6) {
            setDescriptionHtml(interpretations[1]);
        } else if (result <= 8) {
            setDescriptionHtml(interpretations[2]);
        } else {
            setDescriptionHtml(interpretations[3]);
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.calc_alvorado, container, false);

        String packageName = getActivity().getPackageName();
        for (int i = 0; i < 8; i++) {
            String fieldId = "cb" + (i + 1);
            // Ids are looked up by name at runtime. If the layout lacks a cbN id, getIdentifier
            // returns 0 and that slot ends up null.
            int fieldResId = getResources().getIdentifier(fieldId, "id", packageName);
            symptomCheckBoxes[i] = v.findViewById(fieldResId);
        }

        // The seventh checkbox gets its label from a string rendered as HTML rather than from the
        // layout.
        symptomCheckBoxes[6].setText(ViewUtils.fromHtml(getString(R.string.calc_Alvarado_field_10)));

        return v;
    }

}
