/*
 * Classifies a case from five checkboxes in a view binding and shows the class name and its
 * interpretation. createFooterView inflates the binding that onResultShowing reads, so the footer
 * must exist first. When the class is CRITICAL, a clickable line is appended to the description,
 * and tapping it opens another calculator screen through an Intent.
 */
package calculators;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.AnalyticsHelper;
import app.databinding.CovidClassificationBinding;
import ru.torlenia.R;
import ru.torlenia.activities.CalculatorActivity;
import ru.torlenia.models.calc.CovidClassType;
import ru.torlenia.models.calc.CovidClassificationModel;

public class CovidClassCalculator extends BaseCalculatorFragment {

    private CovidClassificationBinding covidBinding;

    @Override
    protected void onResultShowing() {
        super.onResultShowing();

        // The boxes are passed in the order fourth, third, fifth, first, second. The argument
        // positions, not the box numbering, decide which parameter each box feeds.
        CovidClassType type = CovidClassificationModel.calculate(
                covidBinding.fourthCheckBox.isChecked(),
                covidBinding.thirdCheckBox.isChecked(),
                covidBinding.fifthCheckBox.isChecked(),
                covidBinding.firstCheckBox.isChecked(),
                covidBinding.secondCheckBox.isChecked()
        );

        setResultHtml(getString(type.getNameId()));
        // The interpretation is set before the critical branch runs, so the link line is appended
        // after it.
        setDescriptionText(type.getInterpretationId());

        if (type == CovidClassType.CRITICAL) {
            SpannableString spannableString = new SpannableString(getString(R.string.calc_covid_class_type_title_critical_text_link_to_stage_calc));
            ClickableSpan clickableSpan = createStageLinkSpan();
            // The span covers the whole string, so the entire appended line is clickable.
            spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            resultDescView.append(spannableString);
            resultDescView.append("\n");
            // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
            resultDescView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        covidBinding = CovidClassificationBinding.inflate(inflater, parent, false);
        return covidBinding.getRoot();
    }

    /**
     * Builds the span whose click starts CalculatorActivity using the fragment's activity as
     * context. It passes id 237 under "extra:id" and the CALCULATOR origin name under
     * "extra:start_from".
     */
    private ClickableSpan createStageLinkSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), CalculatorActivity.class);
                intent.putExtra("extra:id", 237);
                intent.putExtra("extra:start_from", AnalyticsHelper.FromType.CALCULATOR.name());
                startActivity(intent);
            }
        };
    }
}
