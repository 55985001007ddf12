/*
 * Scores a checklist by counting ticked boxes and maps the count to one of four result strings. A
 * radio dialog picks one of two option sets, and the choice relabels the eleven boxes by joining
 * each base label with the matching option text. For any choice but 0 it also unticks and hides
 * the ninth box. The layout starts at option 0 with labels from the first set, and clearInputs
 * selects option 0 again.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class RansonFragment extends BaseCalculatorFragment {

    /**
     * This order must line up with calc_ranson_checkboxes and both options arrays, since index i
     * joins entries from all three; each array needs at least eleven entries.
     */
    private final int[] checkBoxIds = new int[]{
            R.id.check1,
            R.id.check2,
            R.id.check3,
            R.id.check4,
            R.id.check5,
            R.id.check6,
            R.id.check7,
            R.id.check8,
            R.id.check9,
            R.id.check10,
            R.id.check11};
    private CalculatorRadioDialog listDialog;

    private void updateCheckBoxLabels(View view, CalculatorRadioDialog dialog, int selected) {
        String[] pickedOptions;
        String[] checkboxes = getResources().getStringArray(R.array.calc_ranson_checkboxes);

        // Option 0 uses the first set and shows box 9. Any other choice uses the second set and
        // unticks box 9 before hiding it, so a box the user cannot see is not left checked.
        if (selected == 0) {
            pickedOptions = getResources().getStringArray(R.array.calc_ranson_options1);
            view.findViewById(R.id.check9).setVisibility(View.VISIBLE);
        } else {
            pickedOptions = getResources().getStringArray(R.array.calc_ranson_options2);
            ((CheckBox) view.findViewById(R.id.check9)).setChecked(false);
            view.findViewById(R.id.check9).setVisibility(View.GONE);
        }

        for (int i = 0; i < checkBoxIds.length; ++i) {
            ((CheckBox) view.findViewById(checkBoxIds[i])).setText(
                    checkboxes[i] + " " + pickedOptions[i]);
        }
    }

    @Override
    protected void onResultShowing() {
        int res = 0;
        // Each checked box in the inherited checkBoxes collection adds one point.
        for (CheckBox checkBox : checkBoxes) {
            if (checkBox.isChecked()) {
                ++res;
            }
        }

        String complexity;
        // The bands are 0–2, 3–4, 5–6, and 7 or more; five ticked boxes give the third message.
        if (res <= 2) {
            complexity = getResources().getString(R.string.calc_result_msg_ranson_1);
        } else if (res <= 4) {
            complexity = getResources().getString(R.string.calc_result_msg_ranson_2);
        } else if (res <= 6) {
            complexity = getResources().getString(R.string.calc_result_msg_ranson_3);
        } else {
            complexity = getResources().getString(R.string.calc_result_msg_ranson_4);
        }

        setResultHtml(String.valueOf(res));
        setDescriptionHtml(complexity);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View layout = inflater.inflate(R.layout.calc_ranson, parent, false);
        listDialog = layout.findViewById(R.id.list1);

        // Position 0 is selected before the listener is attached, and the labels are filled
        // directly from the first option set to match it.
        listDialog.selectPosition(0);

        String[] checkboxes = getResources().getStringArray(R.array.calc_ranson_checkboxes);
        String[] options = getResources().getStringArray(R.array.calc_ranson_options1);

        for (int i = 0; i < checkBoxIds.length; ++i) {
            ((CheckBox) layout.findViewById(checkBoxIds[i])).setText(
                    checkboxes[i] + " " + options[i]);
        }

        // The listener captures this inflated layout, so relabelling targets the boxes created
        // here.
        listDialog.setListener((dialog, selected) -> updateCheckBoxLabels(layout, dialog, selected));
        return layout;
    }

    @Override
    protected void clearInputs() {
        super.clearInputs();

        listDialog.selectPosition(0);
    }
}
