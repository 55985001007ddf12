/*
 * Combines the responses chosen for target and non-target lesions with a new-lesion flag into one
 * overall response and shows its text. Dialog keys become RecistResponse values by position, and
 * the result's position picks the answer string. The dialogs' options, the enum and the string
 * array must therefore share one order.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class RecistFragment extends BaseCalculatorFragment {

    private CalculatorRadioDialog targetDialog;
    private CalculatorRadioDialog nonTargetDialog;
    private CheckBox newLesionCheckBox;

    /**
     * Order matters here, because ordinal both decodes the dialog keys and indexes the answers
     * array.
     */
    private enum RecistResponse {
        COMPLETE,
        PARTIAL,
        STABLE,
        PROGRESSIVE
    }

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        RecistResponse targetResponse = RecistResponse.values()[targetDialog.getSelectedKey()];
        RecistResponse nonTargetResponse = RecistResponse.values()[nonTargetDialog.getSelectedKey()];
        boolean newLesion = newLesionCheckBox.isChecked();

        RecistResponse result;
        // Any progression, or a new lesion, settles the result before anything else is checked.
        if ((targetResponse == RecistResponse.PROGRESSIVE)
                || (nonTargetResponse == RecistResponse.PROGRESSIVE) || newLesion) {
            result = RecistResponse.PROGRESSIVE;
        } else if ((targetResponse == RecistResponse.STABLE)
                || (targetResponse == RecistResponse.PARTIAL)
                || (nonTargetResponse == RecistResponse.PARTIAL)
                || (nonTargetResponse == RecistResponse.STABLE)) {
            // A stable target outranks a partial response. Otherwise the result is PARTIAL, so a
            // complete target with a stable non-target gives PARTIAL.
            if (targetResponse == RecistResponse.STABLE) {
                result = RecistResponse.STABLE;
            } else {
                result = RecistResponse.PARTIAL;
            }
        } else {
            // Reached only when both responses are COMPLETE and there is no new lesion.
            result = RecistResponse.COMPLETE;
        }

        String[] answers = getStringArray2(R.array.calc_RecistCriteria_answers);
        setResultHtml(answers[result.ordinal()]);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.calc_recist_criteria, container, false);

        targetDialog = v.findViewById(R.id.dialog_target);
        nonTargetDialog = v.findViewById(R.id.dialog_nontarget);
        newLesionCheckBox = v.findViewById(R.id.checkbox_new);

        return v;
    }
}
