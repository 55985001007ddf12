/*
 * Scores a checklist by adding a fixed weight for each checked box and interprets the total
 * according to a SmartCopMode passed in the fragment arguments. The mode is read in
 * createFooterView, which also hides checkboxes cb3 and cb8 for SMRT_CO. The fragment must
 * therefore come from newInstance, and its footer must be built before onResultShowing.
 */
package calculators;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;

public class SmartCopFragment extends BaseCalculatorFragment {

    public enum SmartCopMode {
        SMART_COP {
            @Override
            public String getInterpretation(int score) {
                // Bands: up to 2, 3 to 4, 5 to 6, then 7 and above.
                if (score <= 2) {
                    return "Низкий риск";
                } else if (score <= 4) {
                    return "Средний риск (1 из 8)";
                } else if (score <= 6) {
                    return "Высокий риск (1 из 3)";
                } else {
                    return "Очень высокий риск (2 из 3)";
                }
            }
        },

        SMRT_CO {
            @Override
            public String getInterpretation(int score) {
                // Exact scores 0 to 3 each get their own text; 4 or more share the last one.
                if (score == 0) {
                    return "Очень низкий риск";
                } else if (score == 1) {
                    return "Низкий риск (1 из 20)";
                } else if (score == 2) {
                    return "Средний риск (1 из 10)";
                } else if (score == 3) {
                    return "Высокий риск (1 из 6)";
                } else {
                    return "Высокий риск (1 из 3)";
                }
            }
        };


        public abstract String getInterpretation(int score);
    }

    private SmartCopMode mode;

    /**
     * Weights are matched to checkBoxes by index, so the list must not hold more than eight boxes.
     * For example, checking only the first and last box scores 2 + 2 = 4.
     */
    private int[] points = new int[] { 2, 1, 1, 1, 1, 1, 2, 2 };

    public static SmartCopFragment newInstance(SmartCopMode mode) {

        Bundle args = new Bundle();
        args.putSerializable("mode", mode);

        SmartCopFragment fragment = new SmartCopFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        int result = 0;

        for (int i = 0; i < checkBoxes.size(); ++i) {
            if (checkBoxes.get(i).isChecked()) {
                result += points[i];
            }
        }

        setResultQuantity(result, R.plurals.numberOfBalls);
        setDescriptionHtml(mode.getInterpretation(result));
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_smart_cop_scale, container, false);

        mode = (SmartCopMode) getArguments().getSerializable("mode");
        if (mode == SmartCopMode.SMRT_CO) {
            view.findViewById(R.id.cb3).setVisibility(View.GONE);
            view.findViewById(R.id.cb8).setVisibility(View.GONE);
        }

        return view;
    }
}
