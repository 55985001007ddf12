/*
 * Adds the selected positions of four radio dialogs, each with four options, into a point score
 * shown with a plural label. Each dialog lists its options from normal to most severe, so a
 * position doubles as its points, 0 to 3, and totals run from 0 to 12.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class StoolScoreFragment extends BaseCalculatorFragment {

    private CalculatorRadioDialog stoolFrequencyDialog;
    private CalculatorRadioDialog bloodInStoolDialog;
    private CalculatorRadioDialog endoscopyDialog;
    private CalculatorRadioDialog overallRatingDialog;

    /**
     * These arrays fix both the text and the points: each entry's index is the score it adds.
     */
    private String[] stoolFrequencyOptions = {
            "Обычная",
            "На 1-2/день больше обычной",
            "На 3-4/день больше обычной",
            "На 5/день больше обычной"
    };

    private String[] bloodInStoolOptions = {
            "Нет",
            "Прожилки",
            "Видимая кровь",
            "Преимущественно кровь"
    };

    private String[] endoscopyOptions = {
            "Норма",
            "Легкая ранимость (1 балл по шкале Schroeder)",
            "Умеренная ранимость (2 балла по шкале Schroeder)",
            "Выраженная ранимость (3 балла по шкале Schroeder)"
    };

    private String[] overallRatingOptions = {
            "Норма",
            "Удовлетворительное состояние",
            "Состояние средней тяжести",
            "Тяжелое состояние"
    };

    @Override
    protected void onResultShowing() {
        // The base hook runs before the score is set.
        super.onResultShowing();
        // Selected keys 1, 2, 0 and 1 give 4 points.
        setResultQuantity(stoolFrequencyDialog.getSelectedKey()
                + bloodInStoolDialog.getSelectedKey()
                + endoscopyDialog.getSelectedKey()
                + overallRatingDialog.getSelectedKey(),
                R.plurals.numberOfBalls);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View layout = inflater.inflate(R.layout.calc_mss, parent, false);

        setResultHint("Результат");
        // Only a result is shown; the description line is hidden.
        setDescriptionVisible(false);

        stoolFrequencyDialog = layout.findViewById(R.id.stool_frequency);
        bloodInStoolDialog = layout.findViewById(R.id.blood_in_stool);
        endoscopyDialog = layout.findViewById(R.id.endoscopy);
        overallRatingDialog = layout.findViewById(R.id.overall_rating);

        // Options are set only after the dialogs are bound from this layout.
        stoolFrequencyDialog.setOptions(stoolFrequencyOptions);
        bloodInStoolDialog.setOptions(bloodInStoolOptions);
        endoscopyDialog.setOptions(endoscopyOptions);
        overallRatingDialog.setOptions(overallRatingOptions);

        return layout;
    }


}
