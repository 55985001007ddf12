/*
 * Counts the checked boxes of the first checkbox group as the score, and turns it into a mortality
 * and care text through the selected RiskMode. The mode travels in the fragment arguments under
 * "mode" and is read when the footer view is created, which must happen before a result is shown.
 * In CRB_65 mode the checkbox at index 1 of cb_group_1 is removed, so the reachable score is one
 * point lower.
 */
package calculators;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.CheckBoxGroup;

public class CurbScaleCalc extends BaseCalculatorFragment {
    // режим шкалы риска (CURB-65 или CRB-65)
    private RiskMode mode;

    /**
     * Creating the fragment through this factory puts the mode in the arguments, where
     * createFooterView expects to find it.
     */
    public static CurbScaleCalc newInstance(RiskMode mode) {
        final Bundle args = new Bundle();
        args.putSerializable("mode", mode);

        final CurbScaleCalc fragment = new CurbScaleCalc();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void onResultShowing() {
        final int balls = checkBoxGroups.get(0).getCheckedCount();
        setResultQuantity(balls, R.plurals.numberOfBalls);
        setDescriptionHtml(mode.getInterpretation(balls));
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.calc_curb_scale, container, false);
        mode = (RiskMode) getArguments().getSerializable("mode");

        if (mode == RiskMode.CRB_65) {
            CheckBoxGroup group = view.findViewById(R.id.cb_group_1);
            group.removeCheckBox(1);
        }

        return view;
    }

    public enum RiskMode {
        CURB_65 {
            @Override
            public String getInterpretation(int balls) {
                String result;

                // CURB_65 bands: 0 to 1 points, exactly 2, and 3 or more.
                if (balls <= 1) {
                    result = "Летальность 1,5%\n" + "Амбулаторное лечение";
                } else if (balls == 2) {
                    result = "Летальность 9,2%\n" + "Госпитализация (кратковременно) или амбулаторное лечение под наблюдением";
                } else {
                    result = "Летальность 22%\n" + "Неотложная госпитализация";
                }

                return result;
            }
        },
        CRB_65 {
            @Override
            public String getInterpretation(int balls) {
                String result;

                // CRB_65 bands: exactly 0, 1 to 2, and 3 or more.
                if (balls == 0) {
                    result = "Летальность 1,2%\n" + "Амбулаторное лечение";
                } else if (balls <= 2) {
                    result = "Летальность 8,15%\n" + "Наблюдение и оценка в стационаре";
                } else {
                    result = "Летальность 31%\n" + "Неотложная госпитализация";
                }

                return result;
            }
        };

        public abstract String getInterpretation(int balls);
    }
}
