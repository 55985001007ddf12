/*
 * Adds up three checkboxes and seven spinners from the footer binding and shows the total as a
 * plural count. The total is compared with 5 to pick one of two interpretation texts. The binding
 * is created in createFooterView, which must run before onResultShowing.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.NonOvertScoreBinding;
import ru.torlenia.R;

public class DicScoreCalc extends BaseCalculatorFragment {

    private NonOvertScoreBinding layout;

    /**
     * The int score widens to float here, so 4 reads as not confirmed and 5 as having the
     * syndrome.
     */
    private void showInterpretation(float res) {
        if (res < 5) {
            setDescriptionText(R.string.calc_dic_non_overt_score_interpretation_syndrome_not_confirmed);
        } else {
            setDescriptionText(R.string.calc_dic_non_overt_score_interpretation_has_syndrome);
        }
    }

    @Override
    protected void onResultShowing() {
        int score = 0;

        // The first checkbox never adds zero: unchecked gives 1 and checked gives 2. With every
        // other item at zero the score is therefore 1.
        score += layout.firstCheckBox.isChecked() ? 2 : 1;
        score += layout.secondCheckBox.isChecked() ? 1 : 0;
        score += layout.fifthSpinner.getScore();
        score += layout.thirdCheckBox.isChecked() ? 1 : 0;
        score += layout.seventhSpinner.getScore();
        score += layout.secondSpinner.getScore();
        score += layout.thirdSpinner.getScore();
        score += layout.firstSpinner.getScore();
        score += layout.sixthSpinner.getScore();
        score += layout.fourthSpinner.getScore();

        setResultQuantity(score, R.plurals.numberOfBalls);
        showInterpretation(score);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        this.layout = NonOvertScoreBinding.inflate(inflater, container, false);
        return layout.getRoot();
    }
}
