/*
 * Builds the input area for calculators made entirely of radio-option questions. A subclass
 * supplies parallel arrays of titles and option lists, and createFooterView turns each pair into
 * one CalculatorRadioDialog stacked in a vertical layout.
 */
package calculators;

import app.core.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ru.torlenia.views.calculator.CalculatorRadioDialog;

abstract public class RadioOptionsCalcFragment extends BaseCalculatorFragment {

    /**
     * Holds one view id per dialog. The array is created lazily and kept for the fragment's
     * lifetime, so a rebuilt footer reuses the same ids and Android can restore each dialog's view
     * state.
     */
    private int[] dialogIds;

    @Override
    protected void onResultShowing() {
        super.onResultShowing();
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);

        String[] titles = getTitles();
        String[][] options = getOptions();

        int titlesCount = titles.length;
        int optionsCount = options.length;
        // Each title needs exactly one option list. A mismatch fails fast instead of causing an
        // index error later.
        if (titlesCount != optionsCount) {
            throw new AssertionError("Number of titles must equal number of options. titles.length = "
                    + titlesCount + ", options.length = " + optionsCount);
        }

        if (dialogIds == null) {
            dialogIds = new int[titlesCount];
        }

        for (int i = 0; i < titlesCount; i++) {
            String title = titles[i];
            CalculatorRadioDialog dialog = new CalculatorRadioDialog(getContext());
            dialog.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // An id is drawn only while the slot is still 0, so every dialog keeps its first id.
            if (dialogIds[i] == 0) dialogIds[i] = AppUtils.nextRequestCode();
            dialog.setId(dialogIds[i]);

            dialog.setTitle(title);
            dialog.setOptions(options[i]);
            layout.addView(dialog);
        }

        return layout;
    }

    /**
     * Both arrays must have the same length, and getOptions()[i] holds the choices shown under
     * getTitles()[i].
     */
    protected abstract String[] getTitles();
    protected abstract String[][] getOptions();
}
