/*
 * Maps one selected radio option to its grade in three severity classifications and shows them as
 * three description lines. The result is recalculated on each selection change, and clearing the
 * inputs also unchecks the group.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import ru.torlenia.R;

/**
 * Классификация степени тяжести по Фонтейну, Покровскому и Резерфорду
 */
public class SeverityClassificationFragment extends BaseCalculatorFragment {

    private RadioGroup optionGroup;

    /**
     * The three arrays are parallel, one entry per option in child order; some grades repeat
     * because neighbouring options share a class in one scheme but not in another.
     */
    private final String[] fontaineClasses = {  "I",  "II\u0430", "IIb", "IIb", "III", "IV",  "IV" };
    private final String[] pokrovskyClasses = { "I",  "II\u0430", "IIb", "III", "III", "IV",  "IV"  };
    private final String[] rezerfordClasses = { "0-0","I-1", "I-2", "I-3", "II-4","III-5","IV-6" };

    @Override
    protected void onResultShowing() {
        int checkedId = optionGroup.getCheckedRadioButtonId();
        // The option index is the checked button's position among the group's children, not its
        // view id; e.g. the fourth child (index 3) gives IIb, III and I-3.
        int trueIndex = optionGroup.indexOfChild(optionGroup.findViewById(checkedId));

        String descr;
        descr =  "по Фонтейну: " + fontaineClasses[trueIndex];
        descr += "\nпо А. В. Покровскому: " + pokrovskyClasses[trueIndex];
        descr += "\nпо Резерфорду: " + rezerfordClasses[trueIndex];

        setResultHtml("Степень тяжести");
        setDescriptionHtml(descr);
    }

    @Override
    protected boolean areInputsValid() {
        // RadioGroup reports -1 when nothing is checked, so no result is computed until an option
        // is chosen.
        return optionGroup.getCheckedRadioButtonId() != -1;
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View result = inflater.inflate(R.layout.calc_pad_classification, container, false);

        optionGroup = result.findViewById(R.id.group1);
        optionGroup.setOnCheckedChangeListener(this::onOptionChanged);

        setResultHint("Степень тяжести");
        setDescriptionHint("");

        return result;
    }

    private void onOptionChanged(RadioGroup group, int checkedId) {
        updateResult();
    }

    @Override
    protected void clearInputs() {
        super.clearInputs();
        optionGroup.clearCheck();
    }

}
