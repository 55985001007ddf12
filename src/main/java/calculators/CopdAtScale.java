/*
 * Scores the eight-question COPD assessment, with one seek bar per question. createFooterView
 * finds each bar and its label by a generated resource name, then gives each bar a listener that
 * shows its value and recalculates the result on every change. onResultShowing adds the eight
 * progress values and maps the total to one of four impact words. clearInputs sets every bar back
 * to zero.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import ru.torlenia.R;

public class CopdAtScale extends BaseCalculatorFragment {
    private final String seekIdFormat = "seek%d";
    private final String seekLabelIdFormat = "seek_label%d";
    /**
     * Each slot is filled in createFooterView, so until that runs the array holds nulls and
     * onResultShowing or clearInputs would fail.
     */
    private SeekBar[] questionSeekBars = new SeekBar[8];
    /**
     * Indexed by band: 0 for totals up to 10, 1 for 11–20, 2 for 21–30 and 3 above 30.
     */
    private final String[] interpretations = {
            "незначительное",
            "умеренное",
            "выраженное",
            "очень серьезное"
    };

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_copd_at, container, false);

        String pkgName = getActivity().getPackageName(); // need for getIdentifier() method

        // The count of 8 must match the size of questionSeekBars and the numbered ids in the layout.
        for (int i = 0; i < 8; i++) {
            String seekBarRId = String.format(seekIdFormat, i + 1); // id of SeekBar
            // The ids are looked up by name, seek1 through seek8. The layout must define every one
            // of them, or findViewById gets no view and the listener setup below fails.
            questionSeekBars[i] = view.findViewById(getResources().getIdentifier(seekBarRId, "id", pkgName));

            String seekLabelRId = String.format(seekLabelIdFormat, i + 1); // id of TextView with label
            // Declared final so the anonymous listener can capture it. Each bar therefore updates
            // only its own label.
            final TextView label = view.findViewById(getResources().getIdentifier(seekLabelRId, "id", pkgName));

            questionSeekBars[i].setOnSeekBarChangeListener(
                    new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            label.setText(String.valueOf(progress));
                            // This keeps the result live. Every progress change, from the user or
                            // from code, recomputes the total.
                            updateResult();
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    }
            );
        }
        setDescriptionHint("Влияние на качество жизни");
        return view;
    }

    @Override
    protected void onResultShowing() {
        int res = 0;
        for (SeekBar seekBar : questionSeekBars) {
            res += seekBar.getProgress();
        }
        setResultQuantity(res, R.plurals.numberOfBalls);
        // Example: all eight bars at 3 give 24. That is over 20 and at most 30, so
        // interpretations[2] is shown.
        if (res <= 10) {
            setDescriptionHtml(interpretations[0]);
        } else if (res <= 20) {
            setDescriptionHtml(interpretations[1]);
        } else if (res <= 30) {
            setDescriptionHtml(interpretations[2]);
        } else {
            setDescriptionHtml(interpretations[3]);
        }
    }

    @Override
    protected void clearInputs() {
        super.clearInputs();
        for (SeekBar seekBar : questionSeekBars) {
            // Resetting the progress lets each bar's listener return its label to 0 when the value
            // actually changes.
            seekBar.setProgress(0);
        }
    }
}
