/*
 * Adds up a cardiac risk index from the inherited radioDialogs and shows it with one of the three
 * risk percentages in percents.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;

/**
 * Шкала оценки сердечнососудистых заболеваний
 */
public class HeartScoreFragment extends BaseCalculatorFragment {

    private String[] percents = {"2.5%", "20.3%", "72.7%"};

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        int score = 0;
        // Each dialog scores 2 minus its key, so key 0 is worth 2 points and key 2 none. For
        // example, keys 0, 1, 2 give 2 + 1 + 0 = 3, which is under 4 and picks 2.5%.
        for (int i = 0; i < radioDialogs.size(); ++i) {
            score += 2 - radioDialogs.get(i).getSelectedKey();
        }

        setResultHtml("Индекс: " + score);

        // The bands are 0–3, 4–6, and 7 and above.
        if (score < 4) {
            setDescriptionHtml("Риск серьезного кардиального события " + percents[0]);
        } else if (score < 7) {
            setDescriptionHtml("Риск серьезного кардиального события " + percents[1]);
        } else {
            setDescriptionHtml("Риск серьезного кардиального события " + percents[2]);
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.calc_heart_score, container, false);

        setResultHint("Сердечный индекс");
        setDescriptionHint("Риск серьезного кардиального события");

        return v;
    }
}
