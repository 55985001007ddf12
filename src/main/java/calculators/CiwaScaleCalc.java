/*
 * Scores an alcohol-withdrawal scale. The selected key of each inherited radio dialog is turned
 * into points through a per-question table, and the points are summed. The total is shown as a
 * plural count with one of three severity texts.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;

public class CiwaScaleCalc extends BaseCalculatorFragment {

    /**
     * Row i gives the points for each selectable key of the i-th dialog. Rows 0–4 step 0, 1, 4, 7,
     * rows 5–8 run 0 to 7, and row 9 stops at 4.
     */
    private int[][] ballLimits;

    public CiwaScaleCalc() {
        ballLimits = new int[10][];
        ballLimits[0] = new int[] {0, 1, 4, 7};
        ballLimits[1] = new int[] {0, 1, 4, 7};
        ballLimits[2] = new int[] {0, 1, 4, 7};
        ballLimits[3] = new int[] {0, 1, 4, 7};
        ballLimits[4] = new int[] {0, 1, 4, 7};
        ballLimits[5] = new int[] {0, 1, 2, 3, 4, 5, 6, 7};
        ballLimits[6] = new int[] {0, 1, 2, 3, 4, 5, 6, 7};
        ballLimits[7] = new int[] {0, 1, 2, 3, 4, 5, 6, 7};
        ballLimits[8] = new int[] {0, 1, 2, 3, 4, 5, 6, 7};
        ballLimits[9] = new int[] {0, 1, 2, 3, 4};
    }

    @Override
    protected void onResultShowing() {
        int res = 0;

        for (int i = 0; i < this.radioDialogs.size(); i++) {
            // Dialogs are matched to rows by position, so there can be at most ten, and a key past
            // its row's end throws. For example, key 2 in dialog 0 adds 4.
            res += this.ballLimits[i][this.radioDialogs.get(i).getSelectedKey()];
        }

        setResultQuantity(res, R.plurals.numberOfBalls);

        // Bands: 0–9, 10–19, then 20 and above.
        if (res < 10) {
            setDescriptionHtml("отсутствие или легкая степень алкогольнои\u0306 абстиненции");
        } else if (res < 20) {
            setDescriptionHtml("средняя тяжесть");
        } else {
            setDescriptionHtml("тяжелая абстиненция с высоким риском алкогольного делирия");
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.calc_ciwa_scale, container, false);
    }
}
