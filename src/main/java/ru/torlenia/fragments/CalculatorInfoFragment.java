/*
 * Builds a calculator info screen on top of the base content setup: after super.setupView it
 * appends a feedback block and then a notes block to the inherited container. The factories put
 * the calculator data into the arguments Bundle, and optionally the advertisement data as well,
 * under fixed keys. Tapping the feedback button starts ContactUsActivity with a null second
 * argument.
 */
package ru.torlenia.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalculatorAdvertisementData;
import ru.torlenia.models.calc.CalculatorData;
import ru.torlenia.ui.activity.ContactUsActivity;

public class CalculatorInfoFragment extends BaseContentFragment {

    private Button feedbackButton;

    private View.OnClickListener feedbackClickListener = this::onFeedbackClick;

    private void addNotesView() {
        View view = inflateView(R.layout.partial_nestle_important_notes, container);
        container.addView(view);
    }

    private void addFeedbackView() {
        View view = inflateView(R.layout.partial_fragment_calculator_info_feedback, container);
        container.addView(view);

        // The lookup runs after addView, so the feedback layout is already attached when the
        // button is searched for.
        feedbackButton = (Button) findViewOfType(R.id.btn_feedback);
        feedbackButton.setOnClickListener(feedbackClickListener);
    }

    @Override
    protected void setupView() {
        super.setupView();

        // addView appends, so calling feedback first puts the feedback block ahead of the notes
        // block in the container's child order.
        addFeedbackView();
        addNotesView();
    }

    private void onFeedbackClick(View v) {
        ContactUsActivity.start(getContext(), null);
    }

    public static CalculatorInfoFragment newInstance(final CalculatorData data) {
        final Bundle args = new Bundle();
        args.putSerializable("KEY_CALCULATOR_DATA", data);
        CalculatorInfoFragment fragment = new CalculatorInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static CalculatorInfoFragment newInstance(final CalculatorData data, final CalculatorAdvertisementData advertisementData) {
        CalculatorInfoFragment fragment = newInstance(data);
        // getArguments returns the Bundle created by the one-argument factory, so the
        // advertisement entry sits beside the calculator data in the same Bundle.
        fragment.getArguments().putSerializable("KEY_ADVERTISEMENT_DATA", advertisementData);
        return fragment;
    }
}
