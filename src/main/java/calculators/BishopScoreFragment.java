/*
 * Turns five radio-dialog choices, three yes/no adjustments and a typed count into one point
 * total, then labels it with one of three maturity texts. createFooterView binds every view and
 * loads the option lists, and onResultShowing reads them, so results only work once the footer is
 * built.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class BishopScoreFragment extends BaseCalculatorFragment {

    private CalculatorRadioDialog dilationDialog;
    private CalculatorRadioDialog effacementDialog;
    private CalculatorRadioDialog stationDialog;
    private CalculatorRadioDialog consistencyDialog;
    private CalculatorRadioDialog positionDialog;
    private CheckBox firstCheckBox;
    private CheckBox secondCheckBox;
    private CheckBox thirdCheckBox;
    private CalculatorInputView birthInput;

    /**
     * Option lists for the five dialogs. The key each dialog returns is added to the total
     * unchanged.
     */
    private final String[] dilationOptions = {
            "<1\nЗев закрыт, кончик пальца",
            "1-2\n1 палец",
            "3-4\n2 пальца",
            "≥ 5\nБольше 2 пальцев"
    };
    private final String[] effacementOptions = {
            "4",
            "2-4",
            "1-2",
            "1"
    };
    private final String[] stationOptions = {
            "-3\nНад входом",
            "-2\nПрижата ко входу",
            "-1/0\nМалый/большой сегмент",
            "+1/+2\nШирокая/узкая часть полости таза"
    };
    private final String[] consistencyOptions = {
            "Плотная",
            "Умеренно размягчена",
            "Мягкая"
    };
    private final String[] positionOptions = {
            "Кзади",
            "Кпереди/в центре"
    };

    /**
     * Texts for totals below 6, for 6–7, and for 8 or more.
     */
    private final String[] interpretations = {
            "Незрелая",
            "Недостаточно зрелая",
            "Зрелая"
    };

    @Override
    protected void onResultShowing() {
        int result = 0;
        result += dilationDialog.getSelectedKey();
        result += effacementDialog.getSelectedKey();
        result += stationDialog.getSelectedKey();
        result += consistencyDialog.getSelectedKey();
        result += positionDialog.getSelectedKey();

        // The first checkbox adds a point and the second and third each take one away. Any
        // combination may apply together.
        if (firstCheckBox.isChecked()) {
            result += 1;
        }
        if (secondCheckBox.isChecked()) {
            result -= 1;
        }
        if (thirdCheckBox.isChecked()) {
            result -= 1;
        }

        // The count is truncated to an int, so 1.9 counts as 1. A count of zero takes a point off
        // instead of adding nothing.
        int birthNumber = (int) birthInput.getInputAsFloat();
        if (birthNumber == 0) {
            result -= 1;
        } else {
            result += birthNumber;
        }

        setResultQuantity(result, R.plurals.numberOfBalls);

        // For example, keys summing to 5, the first box checked and a count of 0 give 5 + 1 − 1 =
        // 5, which falls below 6 and selects interpretations[0].
        if (result < 6) {
            setDescriptionHtml(interpretations[0]);
        } else if (result <= 7) {
            setDescriptionHtml(interpretations[1]);
        } else {
            setDescriptionHtml(interpretations[2]);
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.calc_bishop, container, false);

        dilationDialog = v.findViewById(R.id.dialog1);
        dilationDialog.setOptions(dilationOptions);

        effacementDialog = v.findViewById(R.id.dialog2);
        effacementDialog.setOptions(effacementOptions);

        stationDialog = v.findViewById(R.id.dialog3);
        stationDialog.setOptions(stationOptions);

        consistencyDialog = v.findViewById(R.id.dialog4);
        consistencyDialog.setOptions(consistencyOptions);

        positionDialog = v.findViewById(R.id.dialog5);
        positionDialog.setOptions(positionOptions);

        firstCheckBox = v.findViewById(R.id.check1);
        secondCheckBox = v.findViewById(R.id.check2);
        thirdCheckBox = v.findViewById(R.id.check3);

        birthInput = v.findViewById(R.id.birth);

        setResultHint("Результат");

        return v;
    }

}
