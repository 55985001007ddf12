/*
 * Totals the choices of five or nine radio dialogs as inverted points and lets the NortonMode
 * chosen at creation phrase the result. The mode travels in the fragment arguments, so instances
 * must come from newInstance. createFooterView reads the mode, binds the dialogs and shows or
 * hides the extra block, and onResultShowing then uses both.
 */
package calculators;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

/**
 * Norton scale
 */
public class NortonScaleFragment extends BaseCalculatorFragment {

    /**
     * Holds five dialogs in NORMAL mode and nine in MODIFIED. Its size sets the maximum score.
     */
    private List<CalculatorRadioDialog> dialogs;
    private NortonMode mode;

    public static NortonScaleFragment newInstance(NortonMode mode) {
        Bundle args = new Bundle();
        args.putSerializable("mode", mode);
        NortonScaleFragment fragment = new NortonScaleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        int result = 0;
        for (CalculatorRadioDialog d : dialogs) {
            result += d.getSelectedKey();
        }
        // Each dialog is worth 4 minus its key, so key 0 scores 4. For example, five dialogs with
        // keys summing to 8 give 20 − 8 = 12.
        result = (dialogs.size() * 4) - result;

        setResultQuantity(result, R.plurals.numberOfBalls);
        setDescriptionHtml(mode.getInterpretation(result));
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.calc_norton_scale, container, false);

        // getArguments is null when the fragment was not built by newInstance, and this line then
        // throws.
        mode = (NortonMode) getArguments().getSerializable("mode");

        dialogs = new ArrayList<>();

        View modifiedLayout = v.findViewById(R.id.modified_layout);
        dialogs.add((CalculatorRadioDialog) v.findViewById(R.id.dialog1));
        dialogs.add((CalculatorRadioDialog) v.findViewById(R.id.dialog2));
        dialogs.add((CalculatorRadioDialog) v.findViewById(R.id.dialog3));
        dialogs.add((CalculatorRadioDialog) v.findViewById(R.id.dialog4));
        dialogs.add((CalculatorRadioDialog) v.findViewById(R.id.dialog5));

        // Only MODIFIED adds dialogs 6–9 and shows their layout. In NORMAL mode they stay out of
        // the total.
        if (mode == NortonMode.MODIFIED) {
            dialogs.add((CalculatorRadioDialog) v.findViewById(R.id.dialog6));
            dialogs.add((CalculatorRadioDialog) v.findViewById(R.id.dialog7));
            dialogs.add((CalculatorRadioDialog) v.findViewById(R.id.dialog8));
            dialogs.add((CalculatorRadioDialog) v.findViewById(R.id.dialog9));
            modifiedLayout.setVisibility(View.VISIBLE);
        } else {
            modifiedLayout.setVisibility(View.GONE);
        }

        return v;
    }

    public enum NortonMode {

        NORMAL {
            @Override
            public String getInterpretation(int result) {
                // Bands are below 13, 13–14, and 15 or more.
                if (result < 13) {
                    return "Очень вероятно образование пролежней";
                } else if (result <= 14) {
                    return "Существует опасность образования пролежней";
                } else {
                    return "Опасность образования пролежней невелика";
                }
            }
        },

        MODIFIED {
            @Override
            public String getInterpretation(int result) {
                // A total of 25 or less counts as a risk, and anything above does not.
                if (result <= 25) {
                    return "Риск развития пролежней";
                } else {
                    return "Отсутствует риск развития пролежней";
                }
            }
        };

        public abstract String getInterpretation(int result);

    }

}
