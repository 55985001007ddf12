/*
 * Passes ten slider answers to BasfiModel for a single score, formats it to two places and picks
 * one of two interpretation strings using a threshold of 4. The binding is created in
 * createFooterView and read in onResultShowing, so a result can only be shown after the footer has
 * been inflated.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.CalcBasfiBinding;
import ru.torlenia.models.calc.model.BasfiModel;

public class BasfiFragment extends BaseCalculatorFragment {
    private CalcBasfiBinding binding;

    private final BasfiModel basfiModel = new BasfiModel();

    @Override
    protected void onResultShowing() {
        super.onResultShowing();
        // Each question's slider progress is passed in question order. The model owns the scoring
        // rule; the fragment only formats and classifies the float it returns.
        float score = this.basfiModel.calculate(
                this.binding.csbQuestion1.getProgress(),
                this.binding.csbQuestion2.getProgress(),
                this.binding.csbQuestion3.getProgress(),
                this.binding.csbQuestion4.getProgress(),
                this.binding.csbQuestion5.getProgress(),
                this.binding.csbQuestion6.getProgress(),
                this.binding.csbQuestion7.getProgress(),
                this.binding.csbQuestion8.getProgress(),
                this.binding.csbQuestion9.getProgress(),
                this.binding.csbQuestion10.getProgress());
        setResultHtml(formatNumber(score, 2));
        String[] interpretations = getStringArray2(ru.torlenia.R.array.calc_basfi_interpretations);
        // Scores strictly below 4 use the first interpretation, while exactly 4.0 and above use
        // the second.
        if (score < 4.0f) {
            setDescriptionHtml(interpretations[0]);
        } else {
            setDescriptionHtml(interpretations[1]);
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        this.binding = CalcBasfiBinding.inflate(inflater, parent, false);
        setHtmlText(this.binding.tvHeader, getString(ru.torlenia.R.string.calc_basfi_header));
        return this.binding.getRoot();
    }
}
