/*
 * Walks the user through three dependent choices (age group, category, then a value) and reports
 * the compensation level for that value, plus what every category reads at the same level. The
 * options come from nested array resources: the age key picks a list of per-category arrays, and
 * the category key picks the array shown in the third dialog. Each later dialog stays hidden until
 * the earlier choice is made.
 */
package calculators;

import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class DccmFragment extends BaseCalculatorFragment {

    private CalculatorRadioDialog ageDialog;
    private CalculatorRadioDialog categoryDialog;
    private CalculatorRadioDialog valueDialog;

    /**
     * A new age makes the later choices stale, so the category is cleared and the value dialog
     * hidden until a category is picked again.
     */
    private void onAgeSelected(final CalculatorRadioDialog field, final int key) {
        categoryDialog.setVisibility(View.VISIBLE);
        categoryDialog.clearSelection();
        valueDialog.setVisibility(View.GONE);
    }

    private void onCategorySelected(final CalculatorRadioDialog field, final int key) {
        TypedArray ageOptions = getResources().obtainTypedArray(R.array.calc_Dccm_options_by_age);
        // Two-level lookup: the entry at the age key in the outer array is itself an array whose
        // items are string-array ids, one per category.
        TypedArray options = getResources().obtainTypedArray(ageOptions.getResourceId(ageDialog.getSelectedKey(), 0));

        String[] values = getStringArray2(options.getResourceId(key, 0));
        valueDialog.setOptions(values);
        valueDialog.clearSelection();
        valueDialog.setVisibility(View.VISIBLE);

        ageOptions.recycle();
        options.recycle();
    }

    @Override
    protected void onResultShowing() {
        int key = valueDialog.getSelectedKey();
        // The value key is reused as a row index. It picks the compensation level here and, in the
        // loop below, the matching entry of every category array for the chosen age. Each of those
        // arrays therefore needs at least key + 1 entries.
        setResultHtml(getStringArray2(R.array.calc_Dccm_compensation_levels)[key]);

        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.calc_Dccm_interpretation)).append("\n");

        String[] categories = getStringArray2(R.array.calc_Dccm_options_2);

        TypedArray ageOptions = getResources().obtainTypedArray(R.array.calc_Dccm_options_by_age);
        TypedArray options = getResources().obtainTypedArray(ageOptions.getResourceId(ageDialog.getSelectedKey(), 0));

        for (int i = 0; i < categories.length; i++) {
            String category = categories[i];
            String[] values = getStringArray2(options.getResourceId(i, 0));
            sb.append(category).append(": ").append(values[key]).append("\n");
        }

        ageOptions.recycle();
        options.recycle();

        setDescriptionHtml(sb.toString());
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_dccm, container, false);

        ageDialog = view.findViewById(R.id.dialog_1);
        categoryDialog = view.findViewById(R.id.dialog_2);
        valueDialog = view.findViewById(R.id.dialog_3);

        ageDialog.setListener((field, key) -> onAgeSelected(field, key));
        categoryDialog.setListener((field, key) -> onCategorySelected(field, key));

        categoryDialog.setVisibility(View.GONE);
        valueDialog.setVisibility(View.GONE);

        return view;
    }

    @Override
    protected void clearInputs() {
        super.clearInputs();
        categoryDialog.setVisibility(View.GONE);
        valueDialog.setVisibility(View.GONE);
    }
}
