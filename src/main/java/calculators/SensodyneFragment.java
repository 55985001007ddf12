/*
 * Sums the scores of fifteen question spinners into a point total shown with a plural label. It
 * then turns the description into a bold, colored prompt that opens a list screen when tapped.
 * createFooterView binds the spinners, shows a partner banner and intro text, and attaches the
 * click handler before any result appears. The spinner fields are read only in onResultShowing.
 */
package calculators;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.torlenia.R;
import ru.torlenia.ui.activity.sensodyne.SensodyneListActivity;
import ru.torlenia.views.calculator.CalculatorSpinner;

public class SensodyneFragment extends BaseCalculatorFragment {

    /**
     * Each of the fifteen spinners is bound to one question id in the layout and contributes its
     * getScore to the total.
     */
    private CalculatorSpinner questionSpinner1;
    private CalculatorSpinner questionSpinner2;
    private CalculatorSpinner questionSpinner3;
    private CalculatorSpinner questionSpinner4;
    private CalculatorSpinner questionSpinner5;
    private CalculatorSpinner questionSpinner6;
    private CalculatorSpinner questionSpinner7;
    private CalculatorSpinner questionSpinner8;
    private CalculatorSpinner questionSpinner9;
    private CalculatorSpinner questionSpinner10;
    private CalculatorSpinner questionSpinner11;
    private CalculatorSpinner questionSpinner12;
    private CalculatorSpinner questionSpinner13;
    private CalculatorSpinner questionSpinner14;
    private CalculatorSpinner questionSpinner15;
    private TextView suggestTextView;

    /**
     * The clicked view is ignored; every tap starts the same list activity from the hosting
     * activity.
     */
    private void openSensodyneList(View view) {
        Intent intent = new Intent(requireActivity(), SensodyneListActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResultShowing() {
        // A plain sum of all fifteen scores; a score of 1 on every question gives 15. The plurals
        // resource makes the unit word agree with the count.
        setResultQuantity(questionSpinner1.getScore() +
                questionSpinner2.getScore() +
                questionSpinner3.getScore() +
                questionSpinner4.getScore() +
                questionSpinner5.getScore() +
                questionSpinner6.getScore() +
                questionSpinner7.getScore() +
                questionSpinner8.getScore() +
                questionSpinner9.getScore() +
                questionSpinner10.getScore() +
                questionSpinner11.getScore() +
                questionSpinner12.getScore() +
                questionSpinner13.getScore() +
                questionSpinner14.getScore() +
                questionSpinner15.getScore(), R.plurals.numberOfBalls);
        // The fixed color, prompt text and bold typeface on the inherited resultDescView are
        // reapplied each time a result is shown.
        setDescriptionColor(ContextCompat.getColor(requireContext(), R.color.shamrock));
        setDescriptionText(getString(R.string.pick_up_toothpaste));
        resultDescView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View layout = inflater.inflate(R.layout.calc_sensodyne, parent,
                false);

        // The banner gets a label string, a drawable, a background color and a disclaimer text,
        // with null as the last argument.
        showPartner(R.string.calc_partner_develop_with, R.drawable.ic_gsk_color, R.color.background_calc,
                getString(R.string.calc_nestle_text_info_for_medic_only_disclaimer), null);

        questionSpinner1 = layout.findViewById(R.id.sensodyne_question_1);
        questionSpinner2 = layout.findViewById(R.id.sensodyne_question_2);
        questionSpinner3 = layout.findViewById(R.id.sensodyne_question_3);
        questionSpinner4 = layout.findViewById(R.id.sensodyne_question_4);
        questionSpinner5 = layout.findViewById(R.id.sensodyne_question_5);
        questionSpinner6 = layout.findViewById(R.id.sensodyne_question_6);
        questionSpinner7 = layout.findViewById(R.id.sensodyne_question_7);
        questionSpinner8 = layout.findViewById(R.id.sensodyne_question_8);
        questionSpinner9 = layout.findViewById(R.id.sensodyne_question_9);
        questionSpinner10 = layout.findViewById(R.id.sensodyne_question_10);
        questionSpinner11 = layout.findViewById(R.id.sensodyne_question_11);
        questionSpinner12 = layout.findViewById(R.id.sensodyne_question_12);
        questionSpinner13 = layout.findViewById(R.id.sensodyne_question_13);
        questionSpinner14 = layout.findViewById(R.id.sensodyne_question_14);
        questionSpinner15 = layout.findViewById(R.id.sensodyne_question_15);
        suggestTextView = layout.findViewById(R.id.suggest);

        // The intro view gets HTML-formatted title text right after binding.
        setHtmlText(suggestTextView, getString(R.string.sensodyne_title));

        // The description view itself acts as the link. Its listener is set once here, while its
        // text is filled only when a result is shown.
        resultDescView.setOnClickListener(this::openSensodyneList);

        return layout;
    }

}
