/*
 * Scores five ordered radio dialogs as 100 minus ten times the deepest option index chosen in any
 * of them. Each later dialog is narrowed so it cannot offer options above the deepest index chosen
 * in the dialogs before it. Choices are compared by displayed text against option lists loaded
 * from string arrays, so those texts must match exactly. The fall-through in onSelectionChanged
 * keeps the order ambulatory, activity, self-care, oral intake, consciousness.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class PpsFragment extends BaseCalculatorFragment implements CalculatorRadioDialog.SelectionListener {
	private CalculatorRadioDialog ambulatory, activity, selfCare, oralIntake, consciousness;
	/**
	 * These are the full option lists, loaded once in createFooterView. Indexes are compared
	 * across lists, so position i stands for the same level in each.
	 */
	private List<String> ambulatoryOptions, activityOptions, oralIntakeOptions, consciousnessOptions, selfCareOptions;

	@Override
	protected void onResultShowing() {
		super.onResultShowing();

		int[] scores = { selfCareOptions.indexOf(selfCare.getContentText()), activityOptions.indexOf(activity.getContentText()),
				ambulatoryOptions.indexOf(ambulatory.getContentText()), oralIntakeOptions.indexOf(oralIntake.getContentText()),
				consciousnessOptions.indexOf(consciousness.getContentText()) };

		// A deepest index of 3, for example, gives 70%.
		int score = 100 - maxOf(scores) * 10;

		setResultHtml(score + "%");
		setResultValue(score);
	}

	@Override
	protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.calc_pps, container, false);
		setDescriptionVisible(false);
		setResultHint("PPS, %");

		ambulatory = view.findViewById(R.id.pps_ambulatory);
		ambulatory.setListener(this);
		activity = view.findViewById(R.id.pps_activity);
		activity.setListener(this);
		selfCare = view.findViewById(R.id.pps_self_care);
		selfCare.setListener(this);
		oralIntake = view.findViewById(R.id.pps_oral_intake);
		oralIntake.setListener(this);
		// Consciousness gets no listener, since no dialog is narrowed by its choice.
		consciousness = view.findViewById(R.id.pps_consciousness);

		loadOptions();
		restrictOptions(ambulatory, ambulatoryOptions, 0);
		restrictOptions(activity, activityOptions, 0);
		restrictOptions(oralIntake, oralIntakeOptions, 0);
		restrictOptions(consciousness, consciousnessOptions, 0);
		restrictOptions(selfCare, selfCareOptions, 0);

		return view;
	}

	@Override
	protected void clearInputs() {
		// Restores the full lists, which earlier selections may have narrowed.
		super.clearInputs();
		restrictOptions(ambulatory, ambulatoryOptions, 0);
		restrictOptions(activity, activityOptions, 0);
		restrictOptions(oralIntake, oralIntakeOptions, 0);
		restrictOptions(consciousness, consciousnessOptions, 0);
		restrictOptions(selfCare, selfCareOptions, 0);
	}

	private void loadOptions() {
		ambulatoryOptions = Arrays.asList(getResources().getStringArray(R.array.calc_pps_options_ambulatory));
		activityOptions = Arrays.asList(getResources().getStringArray(R.array.calc_pps_options_activity));
		oralIntakeOptions = Arrays.asList(getResources().getStringArray(R.array.calc_pps_options_oral_intake));
		consciousnessOptions = Arrays.asList(getResources().getStringArray(R.array.calc_pps_options_consciousness));
		selfCareOptions = Arrays.asList(getResources().getStringArray(R.array.calc_pps_options_activity_self_care));
	}

	/**
	 * Offers the options from lowerIndex to the end with duplicates removed and clears the
	 * selection. An index of -1, which indexOf returns when the dialog's text is not in the list,
	 * leaves the widget unchanged.
	 */
	private void restrictOptions(CalculatorRadioDialog widget, List<String> options, int lowerIndex) {
		if (lowerIndex != -1) {
			final List<String> filteredOptions = dedupe(options.subList(lowerIndex, options.size()));
			widget.setOptions(filteredOptions.toArray(new String[filteredOptions.size()]));
			widget.clearSelection();
		}
	}

	private void updateActivity() {
		final int index = ambulatoryOptions.indexOf(ambulatory.getContentText());
		restrictOptions(activity, activityOptions, index);
	}

	private void updateSelfCare() {
		// The bound is the deeper of the ambulatory and activity choices; if both are -1, nothing
		// changes.
		final int index = Math.max(ambulatoryOptions.indexOf(ambulatory.getContentText()), activityOptions.indexOf(activity.getContentText()));
		restrictOptions(selfCare, selfCareOptions, index);
	}

	private void updateOralIntake() {
		final int[] indexes = { selfCareOptions.indexOf(selfCare.getContentText()), activityOptions.indexOf(activity.getContentText()),
				ambulatoryOptions.indexOf(ambulatory.getContentText()) };

		final int index = maxOf(indexes);

		restrictOptions(oralIntake, oralIntakeOptions, index);
	}

	private void updateConsciousness() {
		final int[] indexes = { selfCareOptions.indexOf(selfCare.getContentText()), activityOptions.indexOf(activity.getContentText()),
				ambulatoryOptions.indexOf(ambulatory.getContentText()), oralIntakeOptions.indexOf(oralIntake.getContentText()) };

		final int index = maxOf(indexes);

		restrictOptions(consciousness, consciousnessOptions, index);
	}

	/**
	 * Expects at least one element and returns -1 only when every entry is -1.
	 */
	private int maxOf(int[] array) {
		int result = array[0];

		for (int i = 1; i < array.length; i++) {
			if (result < array[i]) {
				result = array[i];
			}
		}

		return result;
	}

	/**
	 * Keeps the first occurrence of each string in its original order, so [a, b, a, c] becomes [a,
	 * b, c].
	 */
	private List<String> dedupe(List<String> options) {
		final List<String> result = new ArrayList<String>();

		for (String string : options) {
			if (!result.contains(string)) {
				result.add(string);
			}
		}

		return result;
	}

	@Override
	public void onSelectionChanged(CalculatorRadioDialog widget, int key) {
		// Falls through: a change restricts every dialog that follows it.
		switch (widget.getId()) {
			case R.id.pps_ambulatory:
				updateActivity();
			case R.id.pps_activity:
				updateSelfCare();
			case R.id.pps_self_care:
				updateOralIntake();
			case R.id.pps_oral_intake:
				updateConsciousness();
		}
	}
}
