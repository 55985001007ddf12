/*
 * Shows a Hunt and Hess grade label taken from the checked radio button in a group, optionally
 * raised one step by a checkbox. Every change of the radio selection triggers updateResult, and
 * clearInputs also unchecks the group.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import ru.torlenia.R;

public class HuntHessCalc extends BaseCalculatorFragment {

    private String[] gradeLabels = {"0", "I", "Ia", "II", "III", "IV", "V"};
    private RadioGroup gradeGroup;
    private CheckBox extraGradeCheck;

    private void onGradeChanged(RadioGroup group, int checkedId) {
        updateResult();
    }

    @Override
    protected void onResultShowing() {
        RadioGroup group = gradeGroup;
        // The grade is the checked button's position among the group's children, so the layout's
        // button order must match gradeLabels.
        int grade = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));

        // The checkbox raises the grade by one but never past the last label: index 6 ("V") stays
        // 6.
        if (extraGradeCheck.isChecked() && grade < gradeLabels.length - 1) {
            grade++;
        }

        setResultHtml("Степень " + gradeLabels[grade]);
    }

    @Override
    protected boolean areInputsValid() {
        // A result needs a checked button; without one the position lookup in onResultShowing
        // finds no child.
        return gradeGroup.getCheckedRadioButtonId() != View.NO_ID;
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.calc_hunt_hess, container, false);

        gradeGroup = view.findViewById(R.id.group);
        gradeGroup.setOnCheckedChangeListener((radioGroup, checkedId) ->
                onGradeChanged(radioGroup, checkedId));

        extraGradeCheck = view.findViewById(R.id.check);
        setResultHint("Результат");
        setDescriptionVisible(false);

        return view;
    }

    @Override
    protected void clearInputs() {
        super.clearInputs();
        gradeGroup.clearCheck();
    }
}
