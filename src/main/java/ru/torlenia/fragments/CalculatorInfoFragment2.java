/*
 * Extends the calculator info screen with two extra sections appended to the parent's container:
 * first a feedback block whose button opens the contact screen, then an important notes block. The
 * parent's bindViews runs first, so both added sections come after whatever it binds.
 */
package ru.torlenia.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalculatorData;
import ru.torlenia.ui.activity.ContactUsActivity;

public class CalculatorInfoFragment2 extends CalculatorInfoFragment {
	private Button feedbackButton;

	private View.OnClickListener feedbackClickListener = view -> openContactUs(view);

	private void addImportantNotesView() {
		View notesView = createView(R.layout.partial_nestle_important_notes, container);
		container.addView(notesView);
	}

	private void addFeedbackView() {
		View feedbackView = createView(R.layout.partial_fragment_calculator_info_feedback, container);
		container.addView(feedbackView);

		// The button is looked up only after the feedback layout has been added to the container.
		feedbackButton = (Button) findView(R.id.btn_feedback);
		feedbackButton.setOnClickListener(feedbackClickListener);
	}

	private void openContactUs(View view) {
		// Opens the contact screen with a null second argument.
		ContactUsActivity.start(getContext(), null);
	}

	public static CalculatorInfoFragment2 newInstance(CalculatorData calculatorData) {
		Bundle args = new Bundle();
		// Passing the data through the arguments bundle lets the framework restore it when it
		// recreates the fragment.
		args.putSerializable("KEY_CALCULATOR_DATA", calculatorData);

		CalculatorInfoFragment2 fragment = new CalculatorInfoFragment2();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void bindViews() {
		super.bindViews();

		// Feedback is added before the notes, so the notes end up below it.
		addFeedbackView();
		addImportantNotesView();
	}
}
