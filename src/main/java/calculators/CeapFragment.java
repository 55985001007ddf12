/*
 * Builds a CEAP classification string from five single-choice dialogs, three groups of vein
 * checkboxes and one extra checkbox. onResultShowing uses each dialog's selected key as an index
 * into its own string array. It joins C, E, A and P parts, each with a subscripted HTML body, and
 * then adds the inspection option in parentheses. The A part names which vein groups have any
 * ticked item, plus the extra checkbox. The P part appends the numbers of the ticked vein
 * segments.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.views.CheckBoxGroup;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class CeapFragment extends BaseCalculatorFragment {

	private CalculatorRadioDialog clinicalInput;
	private CalculatorRadioDialog symptomInput;
	private CalculatorRadioDialog etiologicInput;
	private CalculatorRadioDialog pathophysInput;
	private CalculatorRadioDialog inspectionInput;

	private CheckBox extraCheck;
	private CheckBoxGroup veins1Group;
	private CheckBoxGroup veins2Group;
	private CheckBoxGroup veins3Group;

	/**
	 * Adds entry 0, 1 or 2 of the option array for each vein group with at least one tick, and
	 * entry 3 for the extra checkbox, always in that order. The list text "[a, b]" loses its
	 * brackets and becomes "a, b". If nothing is ticked, the result is an empty string.
	 */
	private String buildEtiologyText() {
		String[] etiologyOptions = getStringArray2(ru.torlenia.R.array.calc_ceap_results_4);
		List<String> segmentsList = new ArrayList<>();
		if (veins1Group.getCheckedCount() > 0) {
			segmentsList.add(etiologyOptions[0]);
		}
		if (veins2Group.getCheckedCount() > 0) {
			segmentsList.add(etiologyOptions[1]);
		}
		if (veins3Group.getCheckedCount() > 0) {
			segmentsList.add(etiologyOptions[2]);
		}
		if (extraCheck.isChecked()) {
			segmentsList.add(etiologyOptions[3]);
		}

		if (segmentsList.isEmpty()) {
			return "";
		}

		return segmentsList.toString().replace("[", "").replace("]", "");
	}

	/**
	 * Items are numbered from 1 in the first group, from 6 in the second and from 17 in the third,
	 * so the segments count on across the groups. For example, ticking items 0 and 2 of group one
	 * and item 0 of group three gives " 1, 3, 17". The leading space separates this list from the
	 * pathophysiology text before it.
	 */
	private String buildVeinSegmentsText() {
		
		List<Integer> segments = new ArrayList<>();
		
		for (int i = 0; i < veins1Group.getCount(); i++) {
			if (veins1Group.isItemChecked(i)) {
				segments.add(i + 1);
			}
		}		
		for (int i = 0; i < veins2Group.getCount(); i++) {
			if (veins2Group.isItemChecked(i)) {
				segments.add(i + 6);
			}
		}		
		for (int i = 0; i < veins3Group.getCount(); i++) {
			if (veins3Group.isItemChecked(i)) {
				segments.add(i + 17);
			}
		}

		if (segments.isEmpty()) {
			return "";
		}

		return " " + segments.toString().replace("[", "").replace("]", "");
	}

	@Override
	protected void onResultShowing() {
		String[] clinicalOptions = getStringArray2(ru.torlenia.R.array.calc_ceap_results_1);
		String[] symptomOptions = getStringArray2(ru.torlenia.R.array.calc_ceap_results_2);
		String[] etiologyOptions = getStringArray2(ru.torlenia.R.array.calc_ceap_results_3);
		String[] patophysOptions = getStringArray2(ru.torlenia.R.array.calc_ceap_results_5);
		String[] inspectionOptions = getStringArray2(ru.torlenia.R.array.calc_ceap_results_6);

		// Each selected key is used directly as an array index, so every dialog's keys must stay
		// within its string array.
		String resultString = "C<sub><small>" + clinicalOptions[clinicalInput.getSelectedKey()] + ", " + symptomOptions[symptomInput
				.getSelectedKey()] + "</small></sub> ";
		resultString += "E<sub><small>" + etiologyOptions[etiologicInput.getSelectedKey()] + "</small></sub> ";
		resultString += "A<sub><small>" + buildEtiologyText() + "</small></sub> ";
		resultString += "P<sub><small>" + patophysOptions[pathophysInput.getSelectedKey()] + buildVeinSegmentsText() + "</small></sub>";
		resultString += " (" + inspectionOptions[inspectionInput.getSelectedKey()] + ")";

		setResultHtml(resultString);
	}

	@Override
	protected View createFooterView(LayoutInflater layoutInflater, ViewGroup parent) {
		View content = layoutInflater.inflate(ru.torlenia.R.layout.calc_ceap_advanced, parent, false);

		clinicalInput = content.findViewById(ru.torlenia.R.id.clinical);
		symptomInput = content.findViewById(ru.torlenia.R.id.symptom);
		etiologicInput = content.findViewById(ru.torlenia.R.id.etiologic);
		pathophysInput = content.findViewById(ru.torlenia.R.id.patofis);
		inspectionInput = content.findViewById(ru.torlenia.R.id.inspection);
		extraCheck = content.findViewById(ru.torlenia.R.id.check4);
		veins1Group = content.findViewById(ru.torlenia.R.id.veins1);
		veins2Group = content.findViewById(ru.torlenia.R.id.veins2);
		veins3Group = content.findViewById(ru.torlenia.R.id.veins3);

		setResultHint("CEAP");
		setDescriptionVisible(false);

		return content;
	}
}
