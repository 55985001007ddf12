/*
 * Scores twelve single-choice dialogs. Each selected key indexes a parallel score array, the
 * twelve scores are summed, and the sum is shown as a point count. Condition, mortality and
 * complication lines are chosen from sum bands. createFooterView binds the dialogs and gives each
 * its labels, and it must run before onResultShowing reads the selections.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class VphCalcFragment extends BaseCalculatorFragment {

    private CalculatorRadioDialog optionOne;
    private CalculatorRadioDialog optionTwo;
    private CalculatorRadioDialog optionThree;
    private CalculatorRadioDialog optionFour;
    private CalculatorRadioDialog optionFive;
    private CalculatorRadioDialog optionSix;
    private CalculatorRadioDialog optionSeven;
    private CalculatorRadioDialog optionEight;
    private CalculatorRadioDialog optionNine;
    private CalculatorRadioDialog optionTen;
    private CalculatorRadioDialog optionEleven;
    private CalculatorRadioDialog optionTwelve;

    /**
     * Each score array has exactly as many entries as the label array with the same number, and
     * its first entry is 1. getSelectedKey must stay within that length, or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    private final int[] option1Scores = {1, 2, 4, 7};
    private final int[] option2Scores = {1, 5, 8};
    private final int[] option3Scores = {1, 3, 7};
    private final int[] option4Scores = {1, 3, 6};
    private final int[] option5Scores = {1, 6};
    private final int[] option6Scores = {1, 8};
    private final int[] option7Scores = {1, 2, 4, 6};
    private final int[] option8Scores = {1, 8};
    private final int[] option9Scores = {1, 3, 4, 7, 9};
    private final int[] option10Scores = {1, 3, 4, 5, 7, 8};
    private final int[] option11Scores = {1, 3, 4, 6, 9};
    private final int[] option12Scores = {1, 3, 5};

    /**
     * Labels are listed in the same order as the scores, so label i earns score i. For example,
     * the third label of option 9, "101-140", scores 4.
     */
    private final String[] option1Labels = {"Обычный", "Синюшный", "Бледный", "Серый"};
    private final String[] option2Labels = {"Нормальное", "Частое\u00a0(>25\u00a0в\u00a0мин)", "Патологическое"};
    private final String[] option3Labels = {"Отчетливое дыхание", "Ослабленное дыхание", "Отсутствие дыхания"};
    private final String[] option4Labels = {"Нормальный", "Нарушен", "Отсутсвует"};
    private final String[] option5Labels = {"Сохранена", "Отсутсвует"};
    private final String[] option6Labels = {"Сохранен", "Отсутсвует"};
    private final String[] option7Labels = {"Нормальные", "Узкие", "Анизокория", "Широкие"};
    private final String[] option8Labels = {"Нет аритмии", "Есть аритмия"};
    private final String[] option9Labels = {"60-80", "81-100", "101-140", "<60 или >140", "Не определяется"};
    private final String[] option10Labels = {"101-140", "100-90 или >140", "70-89", "60-69", "40-59", "<40"};
    private final String[] option11Labels = {"<500", "501-1000", "1001-2000", "2001 -3000", ">3000"};
    private final String[] option12Labels = {"Отчетливые", "Ослабленные", "Отсутсвуют"};

    @Override
    protected void onResultShowing() {
        super.onResultShowing();
        // The sum ranges from 12, when every first option is chosen, to 87, when every last option
        // is chosen (7+8+7+6+6+8+6+8+9+8+9+5).
        int sum = option1Scores[optionOne.getSelectedKey()] + option2Scores[optionTwo.getSelectedKey()]
                + option3Scores[optionThree.getSelectedKey()] + option4Scores[optionFour.getSelectedKey()]
                + option5Scores[optionFive.getSelectedKey()] + option6Scores[optionSix.getSelectedKey()]
                + option7Scores[optionSeven.getSelectedKey()] + option8Scores[optionEight.getSelectedKey()]
                + option9Scores[optionNine.getSelectedKey()] + option10Scores[optionTen.getSelectedKey()]
                + option11Scores[optionEleven.getSelectedKey()] + option12Scores[optionTwelve.getSelectedKey()];
        String condition;
        // The single-space defaults keep the joined description at three lines when a band sets no
        // mortality or complication text.
        String mortality = " ";
        String complications = " ";

        // Only choosing every first option gives 12, so that case alone gets the satisfactory
        // condition, with blank risk lines.
        if (sum == 12) {
            condition = "Состояние: удовлетворительное";
        } else if (sum < 21) {
            condition = "Состояние: Средней тяжести";
            mortality = "Летальность: < 3.5%";
            complications = "Осложнения: < 34.0%";
        } else if (sum < 32) {
            condition = "Состояние: Тяжелое";
            mortality = "Летальность: < 38.0%";
            complications = "Осложнения: < 66.0%";
        } else if (sum <= 45) {
            condition = "Состояние: Крайне тяжелое";
            mortality = "Летальность: < 84.0%";
            complications = "Осложнения: < 90.0%";
        } else {
            // Above 45 only mortality is set, and complications stays a single space.
            condition = "Состояние: Критическое";
            mortality = "Летальность: 100%";
        }
        setResultQuantity(sum, R.plurals.numberOfBalls);
        setDescriptionHtml(condition + "\n" + mortality + "\n" + complications);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        // Ids option1 to option12 must exist in this layout as radio dialogs. Each is paired below
        // with the label array of the same number.
        View view = inflater.inflate(R.layout.calc_vph_sp, container, false);
        optionOne = view.findViewById(R.id.option1);
        optionTwo = view.findViewById(R.id.option2);
        optionThree = view.findViewById(R.id.option3);
        optionFour = view.findViewById(R.id.option4);
        optionFive = view.findViewById(R.id.option5);
        optionSix = view.findViewById(R.id.option6);
        optionSeven = view.findViewById(R.id.option7);
        optionEight = view.findViewById(R.id.option8);
        optionNine = view.findViewById(R.id.option9);
        optionTen = view.findViewById(R.id.option10);
        optionEleven = view.findViewById(R.id.option11);
        optionTwelve = view.findViewById(R.id.option12);

        optionOne.setOptions(option1Labels);
        optionTwo.setOptions(option2Labels);
        optionThree.setOptions(option3Labels);
        optionFour.setOptions(option4Labels);
        optionFive.setOptions(option5Labels);
        optionSix.setOptions(option6Labels);
        optionSeven.setOptions(option7Labels);
        optionEight.setOptions(option8Labels);
        optionNine.setOptions(option9Labels);
        optionTen.setOptions(option10Labels);
        optionEleven.setOptions(option11Labels);
        optionTwelve.setOptions(option12Labels);
        return view;
    }
}
