/*
 * Counts two major criteria from checkboxes and the minor criteria from a checkbox group, then
 * maps the pair of counts to one of three fixed verdict strings. createFooterView binds these
 * views, fills two note texts from HTML string resources and hides the description, so only the
 * verdict shows.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.core.ViewUtils;
import ru.torlenia.R;
import ru.torlenia.views.CheckBoxGroup;

public class DukeCriteriaFragment extends BaseCalculatorFragment {

    private CheckBoxGroup minorCriteriaGroup;

    private CheckBox bloodCultureCheckBox;

    private CheckBox echocardiogramCheckBox;

    @Override
    protected void onResultShowing() {
        int major = 0;

        if( bloodCultureCheckBox.isChecked() ) {

            major += 1;
        }

        if( echocardiogramCheckBox.isChecked() ) {

            major += 1;
        }

        int minor = minorCriteriaGroup.getCheckedCount();

        final String duke;
        // && binds tighter than ||, so the test reads: two major, or one major with at least three
        // minor, or five minor. For example, one major with three minor gives the definite
        // verdict.
        if( major == 2
            || major == 1 && minor >= 3
            || minor == 5) {

            duke = "Определенный ИЭ";

        } else if( major == 1 && minor >= 1
            || minor >= 3) {

            // Reached with one major and one or two minor, or with three or four minor and no
            // major. No major with two minor falls through to the last branch.
            duke = "Возможный ИЭ";

        } else {

            duke = "ИЭ не выявлен";
        }

        setResultHtml(duke);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {

        final View footer = inflater.inflate(R.layout.calc_duke, parent, false);

        bloodCultureCheckBox = footer.findViewById(R.id.cb_positive_blood_culture);

        echocardiogramCheckBox = footer.findViewById(R.id.cb_echocardiogram);

        minorCriteriaGroup = footer.findViewById(R.id.cb_small);

        TextView visualView = footer.findViewById(R.id.tv_note_visualization);
        visualView.setText(ViewUtils.fromHtml(getString(R.string.calc_duke_note_visualization)));

        TextView bloodView = footer.findViewById(R.id.tv_note_blood);
        bloodView.setText(ViewUtils.fromHtml(getString(R.string.calc_duke_note_blood)));

        setResultHint("Интерпретация");
        setDescriptionVisible(false);

        return footer;
    }
}
