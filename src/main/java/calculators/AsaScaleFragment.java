/*
 * Shows a physical status class chosen from six radio buttons, with an E appended when the
 * emergency box is checked. createFooterView binds the views and fills a map from button id to
 * class digit. onResultShowing looks the checked id up in that map, and areInputsValid reports
 * whether any button is checked. A class change calls updateResult at once, while the emergency
 * box is read only when onResultShowing runs.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import java.util.HashMap;
import java.util.Map;

import ru.torlenia.R;

/**
 * Фрагмент расчета Классификация физического статуса (шкала ASA - American Society of Anesthesiologists)
 */

public class AsaScaleFragment extends BaseCalculatorFragment {

    private RadioGroup classRadioGroup;
    private CheckBox emergencyCheck;

    /**
     * Keys are the six radio button ids; any other id yields null from get.
     */
    private Map<Integer, String> optionsById;

    @Override
    protected void onResultShowing() {
        int checkedId = classRadioGroup.getCheckedRadioButtonId();
        String classOption = optionsById.get(checkedId);
        String description = getString(R.string.calc_AsaScale_result) + " " + classOption;
        // For example, the third button with the box checked yields the prefix followed by 3E.
        if (emergencyCheck.isChecked()) description += "E";

        setResultHtml(description);
    }

    @Override
    protected boolean areInputsValid() {
        return classRadioGroup.getCheckedRadioButtonId() != RadioGroup.NO_ID;
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View layout = inflater.inflate(R.layout.calc_asa_scale, container, false);
        classRadioGroup = layout.findViewById(R.id.group);
        classRadioGroup.setOnCheckedChangeListener(this::onClassChanged);
        emergencyCheck = layout.findViewById(R.id.checkbox);
        optionsById = new HashMap<>();
        optionsById.put(R.id.radio1, "1");
        optionsById.put(R.id.radio2, "2");
        optionsById.put(R.id.radio3, "3");
        optionsById.put(R.id.radio4, "4");
        optionsById.put(R.id.radio5, "5");
        optionsById.put(R.id.radio6, "6");
        setResultHint(R.string.calc_AsaScale_result_hint);
        setDescriptionVisible(false);
        return layout;
    }

    private void onClassChanged(RadioGroup group, int checkedId) {
        updateResult();
    }

    @Override
    protected void clearInputs() {
        super.clearInputs();
        classRadioGroup.clearCheck();
    }
}
