package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorSpinner;

/**
 * Опросник GERD-Q: шесть вопросов о симптомах за последние 7 дней, 0–3 балла за каждый (вопросы
 * о боли в эпигастрии и тошноте считаются в обратном порядке), сумма 0–18.
 */
public class GerdqFragment extends BaseCalculatorFragment {

    private CalculatorSpinner sleepSpinner;
    private CalculatorSpinner medicationSpinner;

    @Override
    protected void onResultShowing() {
        int score = getSpinnerSum();
        setResultQuantity(score, R.plurals.numberOfBalls);

        String[] interpretations = getStringArray(R.array.calc_gerdq_interpretations);
        // Bands of the GERD-Q validation: 0–2, 3–7, 8–10 and 11–18.
        String description;
        if (score < 3) {
            description = interpretations[0];
        } else if (score < 8) {
            description = interpretations[1];
        } else if (score < 11) {
            description = interpretations[2];
        } else {
            description = interpretations[3];
        }
        // The impact score (questions 5 and 6) of 3 or more means a high impact on daily life.
        if (score >= 8) {
            int impact = sleepSpinner.getScore() + medicationSpinner.getScore();
            description += "\n" + getString(impact >= 3 ? R.string.calc_gerdq_impact_high : R.string.calc_gerdq_impact_low);
        }
        setDescriptionHtml(description);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_gerdq, container, false);
        sleepSpinner = view.findViewById(R.id.cs_gerdq_sleep);
        medicationSpinner = view.findViewById(R.id.cs_gerdq_medication);
        setResultHint(R.string.calc_gerdq_result_hint);
        setDescriptionHint(R.string.calc_gerdq_description_hint);
        return view;
    }
}
