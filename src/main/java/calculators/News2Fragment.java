/*
 * Adds scores from spinners and two checkboxes into a total, then picks a monitoring frequency and
 * a recommended reaction from that total and from whether any single component exceeds 2. The
 * second checkbox decides which oxygen spinner counts: oxygenScore reads the fourth spinner when
 * it is checked and the third otherwise, and the checked-change listener shows only that one.
 * hasScoreAboveTwo rebuilds the same component list as onResultShowing, so the two must change
 * together.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.util.Arrays;

import app.core.ViewUtils;
import app.databinding.NewsCalculatorBinding;
import ru.torlenia.R;

public class News2Fragment extends BaseCalculatorFragment {
    private NewsCalculatorBinding binding;

    @Override
    protected void onResultShowing() {
        // Total = second spinner + 2 if the second box is checked + the active oxygen spinner +
        // fifth + first + 3 if the first box is checked + sixth. getScoreOrZero lets an unset
        // spinner add nothing.
        int i = this.binding.spinnerSecond.getScoreOrZero() + ((!this.binding.checkSecond.isChecked()) ? 0 : 2) + oxygenScore() + this.binding.spinnerFifth.getScoreOrZero() + this.binding.spinnerFirst.getScoreOrZero() + ((!this.binding.checkFirst.isChecked()) ? 0 : 3) + this.binding.spinnerSixth.getScoreOrZero();
        setResultHtml(getResources().getQuantityString(R.plurals.numberOfBalls, i, Integer.valueOf(i)) + "\n" + monitoringText(i));
        setDescriptionHtml(reactionText(i));
    }

    private int oxygenScore() {
        if (this.binding.checkSecond.isChecked()) {
            return this.binding.spinnerFourth.getScoreOrZero();
        }
        return this.binding.spinnerThird.getScoreOrZero();
    }

    private boolean hasScoreAboveTwo() {
        // Lists the seven components in the same order as the total. When checked, the first
        // checkbox adds 3 on its own, so this returns true whenever that box is checked.
        for (Integer scoreOrZero : Arrays.asList(Integer.valueOf(this.binding.spinnerSecond.getScoreOrZero()), Integer.valueOf(this.binding.checkSecond.isChecked() ? 2 : 0), Integer.valueOf(oxygenScore()), Integer.valueOf(this.binding.spinnerFifth.getScoreOrZero()), Integer.valueOf(this.binding.spinnerFirst.getScoreOrZero()), Integer.valueOf(this.binding.checkFirst.isChecked() ? 3 : 0), Integer.valueOf(this.binding.spinnerSixth.getScoreOrZero()))) {
            if (scoreOrZero.intValue() > 2) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected View createFooterView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.binding = NewsCalculatorBinding.inflate(layoutInflater, viewGroup, false);
        // Visibility changes only on later toggles; nothing here calls updateOxygenInputs for the
        // starting state.
        this.binding.checkSecond.setOnCheckedChangeListener((compoundButton, z) -> onOxygenToggled(compoundButton, z));
        return this.binding.getRoot();
    }

    private void onOxygenToggled(CompoundButton compoundButton, boolean isChecked) {
        updateOxygenInputs(isChecked);
    }

    private void updateOxygenInputs(boolean isChecked) {
        ViewUtils.setVisible(this.binding.spinnerThird, !isChecked);
        ViewUtils.setVisible(this.binding.spinnerFourth, isChecked);
    }

    private String monitoringText(int i) {
        boolean hasScoreAboveTwo = hasScoreAboveTwo();
        // The bands are: 0 gives every 12 hours; 1–4 gives every 4–6 hours, or hourly if any
        // component exceeds 2; 5–6 gives hourly; 7 and above gives constant monitoring. For
        // example, a total of 3 that comes only from a checked first box gives hourly.
        if (i < 1) {
            return getString(R.string.calc_news_2_interpretation_monitoring_every_12_hours);
        }
        if (i < 5) {
            return hasScoreAboveTwo ? getString(R.string.calc_news_2_interpretation_monitoring_every_hour) : getString(R.string.calc_news_2_interpretation_monitoring_every_4_6_hours);
        }
        if (i < 7) {
            return getString(R.string.calc_news_2_interpretation_monitoring_every_hour);
        }
        return getString(R.string.calc_news_2_interpretation_monitoring_constant);
    }

    private String reactionText(int i) {
        boolean hasScoreAboveTwo = hasScoreAboveTwo();
        // Uses the same bands as monitoringText. For totals of 1–6, the fifth reaction text is
        // added after a blank line when any component exceeds 2; at 7 and above that flag is
        // ignored.
        if (i < 1) {
            return getString(R.string.calc_news_2_interpretation_reaction_1);
        }
        if (i < 5) {
            String reaction = getString(R.string.calc_news_2_interpretation_reaction_2);
            if (hasScoreAboveTwo) {
                return reaction + "\n\n" + getString(R.string.calc_news_2_interpretation_reaction_5);
            }
            return reaction;
        } else if (i < 7) {
            String reaction = getString(R.string.calc_news_2_interpretation_reaction_3);
            if (hasScoreAboveTwo) {
                return reaction + "\n\n" + getString(R.string.calc_news_2_interpretation_reaction_5);
            }
            return reaction;
        } else {
            return getString(R.string.calc_news_2_interpretation_reaction_4);
        }
    }
}
