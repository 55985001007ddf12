package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

/**
 * Шкала PORT.
 */
public class PortScale extends BaseCalculatorFragment {
    private CalculatorRadioDialog genderDialog;
    private CalculatorInputView ageInput;
    /**
     * Matched by index with weights, so both arrays must stay the same length and order.
     */
    private int[] checkBoxIds = new int[]{R.id.cb01, R.id.cb11, R.id.cb12, R.id.cb13, R.id.cb14, R.id.cb15, R.id.cb21, R.id.cb22, R.id.cb23, R.id.cb24, R.id.cb25, R.id.cb31, R.id.cb32, R.id.cb33, R.id.cb34, R.id.cb35, R.id.cb36, R.id.cb37};
    private int[] weights = new int[]{10, 30, 20, 10, 10, 10, 20, 20, 20, 15, 10, 30, 20, 20, 10, 10, 10, 10};

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.calc_port_scale, container, false);

        genderDialog = v.findViewById(R.id.gender);
        // onResultShowing compares the dialog text with "Мужской", so these option strings and
        // that comparison must change together.
        genderDialog.setOptions(new String[]{"Мужской", "Женский"});

        ageInput = v.findViewById(R.id.age);
        ageInput.setCalcReference(CalcReferences.AGE_YEARS);

        return v;
    }

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        int result = 0;
        int age = (int) ageInput.getInputAsFloat();
        if (genderDialog.getContentText().equals("Мужской")) {
            result += age;
        } else {
            result += age - 10;
        }

        // stays true while none of the first eleven boxes is checked
        boolean first = true;

        for (int i = 0; i < checkBoxIds.length; i++) {
            // Boxes are looked up on each calculation from the fragment's view rather than kept in
            // fields.
            CheckBox checkBox = getView().findViewById(checkBoxIds[i]);

            if (checkBox.isChecked()) {
                result += weights[i];
                if (i <= 10) {
                    first = false;
                }
            }
        }
        setResultQuantity(result, R.plurals.numberOfBalls);

        String treatmentPlace = "Амбулаторно";
        String classes = "Класс риска " + "I";
        String mortality = "Летальность " + "0,1%";

        if (age > 50 || !first) {
            if (result <= 70) {
                classes = "Класс риска " + "II";
                mortality = "Летальность " + "0,6%";
            } else if (result <= 90) {
                classes = "Класс риска " + "III";
                mortality = "Летальность " + "0,9–2,8%";
                treatmentPlace = "Непродолжительный стационар";
            } else if (result <= 130) {
                classes = "Класс риска " + "IV";
                mortality = "Летальность " + "8,2–9,3%";
                treatmentPlace = "Стационар";
            } else {
                classes = "Класс риска " + "V";
                mortality = "Летальность " + "27,0–29,2%";
                treatmentPlace = "Стационар (ОРИТ)";
            }
        }

        // The three parts are joined by newlines, with class, then mortality, then treatment
        // place.
        setDescriptionHtml(classes + "\n" + mortality + "\n" + treatmentPlace);
    }
}
