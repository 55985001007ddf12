/*
 * Scores croup severity from five radio dialogs by turning the selected keys into points. The
 * total is shown as a pluralised point count and mapped to one of three grade labels. Each option
 * array fixes the answers offered in its dialog.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

/**
 * оценка тяжести крупа
 */
public class WestleyFragment extends BaseCalculatorFragment {
    private CalculatorRadioDialog stridor;
    private CalculatorRadioDialog indrawing;
    private CalculatorRadioDialog airIntake;
    private CalculatorRadioDialog cyanosis;
    private CalculatorRadioDialog level;

    private final String[] stridorOptions = new String[]{"Отсутствует", "При возбуждении", "В покое"};
    private final String[] indrawingOptions = new String[]{"Отсутствует", "Легкое", "Умеренно выраженное", "Резко выраженное"};
    private final String[] airIntakeOptions = new String[]{"Нормальная", "Нарушена умеренно", "Значительно снижена"};
    private final String[] cyanosisOptions = new String[]{"Отсутствует", "При двигательной активности", "В покое"};
    private final String[] levelOptions = new String[]{"Без изменений", "Нарушения сознания"};
    private final String[] gradeOptions = new String[]{"Легкая", "Средняя", "Тяжелая"};

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        // Stridor, indrawing and air intake add their keys directly. Any cyanosis adds 3 plus its
        // key, so 4 or 5, and any change in consciousness adds 5. For example, keys 1, 1, 0 with
        // cyanosis 1 and level 0 give 1 + 1 + 4 = 6.
        int result = stridor.getSelectedKey() + indrawing.getSelectedKey() + airIntake.getSelectedKey() +
                (cyanosis.getSelectedKey() == 0 ? 0 : 3 + cyanosis.getSelectedKey()) +
                (level.getSelectedKey() == 0 ? 0 : 5);
        setResultQuantity(result, R.plurals.numberOfBalls);

        // Below 3 is grade 0, 3 to 6 is grade 1, and 7 or more is grade 2, so the example total of
        // 6 is grade 1.
        int gradeIndex = result < 3 ? 0 : result <= 6 ? 1 : 2;
        setDescriptionHtml(gradeOptions[gradeIndex] + " степень крупа");
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.calc_westley, parent, false);

        setDescriptionHint("Тяжесть крупа");
        setResultHint("Результат");

        stridor = view.findViewById(R.id.stridor);
        stridor.setOptions(stridorOptions);

        indrawing = view.findViewById(R.id.indrawing);
        indrawing.setOptions(indrawingOptions);

        airIntake = view.findViewById(R.id.air_intake);
        airIntake.setOptions(airIntakeOptions);

        cyanosis = view.findViewById(R.id.cyanosis);
        cyanosis.setOptions(cyanosisOptions);

        level = view.findViewById(R.id.level);
        level.setOptions(levelOptions);

        return view;
    }
}
