/*
 * Sums the score of every CalculatorSpinner found in the footer view tree. It shows a five-band
 * risk label with the point count, plus a matching interpretation. A picker button on the BMI
 * spinner lets the user enter a BMI, which is mapped to one of three spinner positions, so that
 * spinner's score follows the chosen band. The binding is set in createFooterView, which must run
 * before the picker callback or onResultShowing.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.FindriskCalculatorBinding;
import ru.torlenia.R;
import ru.torlenia.views.ViewTreeWalker;
import ru.torlenia.views.calculator.CalculatorSpinner;

public class FindriscCalc extends BaseCalculatorFragment {

    private FindriskCalculatorBinding layout;

    /**
     * BMI bands: under 25 selects position 0, 25 up to and including 30 selects 1, and over 30
     * selects 2.
     */
    private void updateSpinnerFromBmi(float bmi) {
        if (bmi < 25) {
            layout.bmiSpinner.selectPosition(0);
        } else if (bmi <= 30) {
            layout.bmiSpinner.selectPosition(1);
        } else {
            layout.bmiSpinner.selectPosition(2);
        }
    }

    /**
     * Score bands are under 7, 7–11, 12–14, 15–20, and 21 and up; for example, 13 gives the
     * moderate-risk label and text. The score itself picks the plural form of the count.
     */
    private void showResult(int score) {
        String points = getResources().getQuantityString(R.plurals.numberOfBalls, score, score);
        String strength;

        if (score < 7) {
            strength = getString(R.string.calc_findrisc_result_low_risk);
            setDescriptionText(R.string.calc_findrisc_interpretation_low_risk);
        } else if (score < 12) {
            strength = getString(R.string.calc_findrisc_result_slightly_increased_risk);
            setDescriptionText(R.string.calc_findrisc_interpretation_slightly_increased_risk);
        } else if (score < 15) {
            strength = getString(R.string.calc_findrisc_result_moderate_risk);
            setDescriptionText(R.string.calc_findrisc_interpretation_moderate_risk);
        } else if (score < 21) {
            strength = getString(R.string.calc_findrisc_result_high_risk);
            setDescriptionText(R.string.calc_findrisc_interpretation_high_risk);
        } else {
            strength = getString(R.string.calc_findrisc_result_very_high_risk);
            setDescriptionText(R.string.calc_findrisc_interpretation_very_high_risk);
        }

        setResultHtml(strength + " (" + points + ")");
    }

    /**
     * The score is a one-element array so the walker's lambda can add into it; views that are not
     * spinners are skipped.
     */
    private static void sumSpinner(final int[] score, View v) {
        if (v instanceof CalculatorSpinner) {
            CalculatorSpinner spinner = (CalculatorSpinner) v;
            score[0] += spinner.getScore();
        }
    }

    /**
     * The BMI picker delivers a Double; any Number is taken.
     */
    private void onBmiChanged(Object value) {
        updateSpinnerFromBmi(((Number) value).floatValue());
    }

    @Override
    protected void onResultShowing() {
        // A local int cannot be reassigned inside a lambda, hence the holder array.
        final int[] score = new int[]{0};
        ViewTreeWalker walker = ViewTreeWalker.create(v -> sumSpinner(score, v));
        walker.walk(layout.getRoot());
        showResult(score[0]);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        this.layout = FindriskCalculatorBinding.inflate(inflater, container, false);

        showPartner(R.string.calc_partner_develop_with, R.drawable.ic_logo_merck, R.color.calc_merc_logo_background, null, null);
        // The picked value arrives in onBmiChanged, which moves the BMI spinner to the matching
        // band.
        addPickerButton(layout.bmiSpinner, 1, this::onBmiChanged);

        return layout.getRoot();
    }
}
