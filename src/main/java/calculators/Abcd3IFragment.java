/*
 * Adds three checkboxes worth 2 points each on top of the inherited score, then maps the total to
 * one of three bands that pick both a text and a stroke-risk figure. createFooterView builds the
 * inherited footer and appends a second layout holding these checkboxes, and getScore reads them,
 * so the footer has to exist before any score is computed.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;

public class Abcd3IFragment extends Abcd2Fragment {

    private CheckBox tiaBox;
    private CheckBox stenosisBox;
    private CheckBox mpSignalBox;

    /**
     * Indexed by the same band number as the interpretation string array, so both need three
     * entries in the same order.
     */
    private String[] strokeRisks = {
            "0%",
            "7.53% (3.25\u201311.82)",
            "40.91% (26.38\u201355.44)"
    };

    @Override
    protected int getScore() {
        int baseScore = super.getScore();

        if (tiaBox.isChecked()) {
            baseScore += 2;
        }

        if (stenosisBox.isChecked()) {
            baseScore += 2;
        }

        if (mpSignalBox.isChecked()) {
            baseScore += 2;
        }

        return baseScore;
    }

    @Override
    protected void showResult(int score) {
        setResultQuantity(score, R.plurals.numberOfBalls);

        // Totals up to 3 give band 0, 4 to 7 give band 1, and 8 or more give band 2. For example,
        // a score of 6 selects band 1 and "7.53% (3.25–11.82)".
        int interpretationIdx = score <= 3 ? 0 : score <= 7 ? 1 : 2;

        setDescriptionHtml(String.format(
                getString(R.string.calc_Abcd3I_interpretation),
                getStringArray2(R.array.calc_Abcd3I_interpretations_1)[interpretationIdx],
                strokeRisks[interpretationIdx]
        ));
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        // The cast needs the inherited footer root to be a ViewGroup so that the extra block can
        // be appended to it.
        ViewGroup view = (ViewGroup) super.createFooterView(inflater, parent);

        // Inflated unattached so the parent supplies layout params, then added explicitly below.
        View abcd3IView = inflater.inflate(R.layout.calc_abcd3, view, false);

        tiaBox = abcd3IView.findViewById(R.id.cb_tia);
        stenosisBox = abcd3IView.findViewById(R.id.cb_stenoz);
        mpSignalBox = abcd3IView.findViewById(R.id.cb_mp_signal);

        view.addView(abcd3IView);

        return view;
    }
}
