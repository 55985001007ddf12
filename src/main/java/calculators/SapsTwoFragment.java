/*
 * Computes a SAPS II score from radio dialogs, checkboxes and two numeric inputs, then turns it
 * into a mortality probability. createFooterView must run first: it inflates the layout, binds
 * every widget field, fills the dialogs with their labels and wires the ventilation toggle and the
 * two picker buttons. onResultShowing then adds up the per-item point getters. Each dialog getter
 * uses the selected key as an index into its parallel points array. PaO2 is counted only while the
 * ventilation box is checked.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class SapsTwoFragment extends BaseCalculatorFragment {

	/**
	 * These stay null until createFooterView binds them, so the point getters must not run before
	 * it.
	 */
	private CalculatorRadioDialog ageDialog;
	private CalculatorRadioDialog heartRateDialog;
	private CalculatorRadioDialog systolicDialog;
	private CalculatorRadioDialog urineDialog;
	private CalculatorRadioDialog ureaDialog;
	private CalculatorRadioDialog leukocyteDialog;
	private CalculatorRadioDialog potassiumDialog;
	private CalculatorRadioDialog sodiumDialog;
	private CalculatorRadioDialog bicarbonateDialog;
	private CalculatorRadioDialog glasgowDialog;
	private CalculatorRadioDialog hospitalDialog;
	private CalculatorInputView pao2Input;
	private CalculatorInputView bilirubinInput;

	private CheckBox bodyTempCheck;
	private CheckBox ivlCheck;
	private CheckBox chronic1Check;
	private CheckBox chronic2Check;
	private CheckBox chronic3Check;

	/**
	 * Each labels array is paired with the points array below it. The selected key indexes the
	 * points, so both arrays must keep the same length and order. For example, age option "60-69"
	 * at key 2 scores 12.
	 */
	private String[] ageLabels = new String[] {"< 40", "40-59", "60-69", "70-74", "75-79", "≥ 80"};
	private int[] agePoints = new int[] {0, 7, 12, 15, 16, 18};
	private String[] heartRateLabels = new String[] {"< 40", "40-69", "70-119", "120-159", "≥ 160"};
	private int[] heartRatePoints = new int[] {11, 2, 0, 4, 7};
	private String[] systolicLabels = new String[] {"< 70", "70-99", "100-199", "≥ 200"};
	private int[] systolicPoints = new int[] {13, 5, 0, 2};
	private String[] urineLabels = new String[] {"< 0,500", "0,500-0,999", "≥ 1,000"};
	private int[] urinePoints = new int[] {11, 4, 0};
	private String[] ureaLabels = new String[]{"АМК < 10.0 ммоль/л \n(< 0.60 г/л)",
			"АМК 10.0-29.9 ммоль/л \n(0.60-1.79 г/л)",
			"АМК ≥ 30.0 ммоль/л \n(≥ 1.80 г/л)",
			"Мочевина < 28 мг/дл",
			"Мочевина 28-83 мг/дл",
			"Мочевина ≥ 84 мг/дл"};
	/**
	 * The first three and last three options are two unit systems for the same bands, so they
	 * carry identical points.
	 */
	private int[] ureaPoints = new int[] {0, 6, 10, 0, 6, 10};
	private String[] leukocyteLabels = new String[]{"< 1,0", "1,0-19,9", "≥ 20"};
	private int[] leukocytePoints = new int[] {12, 0, 3};
	private String[] potassiumLabels = new String[] {"< 3,0", "3,0-4,9", "≥ 5,0"};
	private int[] potassiumPoints = new int[] {3, 0, 3};
	private String[] sodiumLabels = new String[] {"< 125", "125-144", "≥ 145"};
	private int[] sodiumPoints = new int[] {5, 0, 1};
	private String[] bicarbonateLabels = new String[]{"< 15", "15-19", "≥ 20"};
	private int[] bicarbonatePoints = new int[]{6, 3, 0};
	private String[] glasgowLabels = new String[]{"< 6", "6-8", "9-10", "11-13", "14-15"};
	private int[] glasgowPoints = new int[] {26, 13, 7, 5, 0};
	private String[] hospitalLabels = new String[]{"Плановая операция", "Не хирургический профиль", "Неплановая операция"};
	private int[] hospitalPoints = new int[] {0, 6, 8};


	@Override
	protected void onResultShowing() {
		super.onResultShowing();
		int score = getAgePoints() + getHeartRatePoints() + getSystolicPoints() + getBodyTempPoints()
				+ getUrinePoints() + getUreaPoints() + getLeukocytePoints() + getPotassiumPoints()
				+ getSodiumPoints() + getBicarbonatePoints() + getBilirubinPoints() + getGlasgowPoints()
				+ getChronicPoints() + getHospitalPoints();
		// PaO2 is scored only for ventilated patients
		if (ivlCheck.isChecked())
			score += getPao2Points();
		// SAPS II logit for the predicted hospital mortality
		double x = -7.7631d + 0.9971d * Math.log(score + 1) + 0.0737d * score;
		// The logistic transform maps the logit into 0–1. For a score of 50, x ≈ -7.7631 + 3.9204
		// + 3.685 = -0.158, which gives about 0.461 and is shown as "46.1%".
		double result = Math.exp(x) / (Math.exp(x) + 1);
		setResultQuantity(score, R.plurals.numberOfBalls);
		setDescriptionHtml("Вероятность смерти в больнице: " + new DecimalFormat("#.#%").format(result));

	}

	@Override
	protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
		View content = inflater.inflate(R.layout.calc_saps2, container, false);
		setDescriptionHint("Вероятность смерти в больнице");
		ageDialog = content.findViewById(R.id.age);
		ageDialog.setOptions(ageLabels);

		bodyTempCheck = content.findViewById(R.id.cb_body_temp);
		ivlCheck = content.findViewById(R.id.cb_ivl);
		// Only the toggle changes the PaO2 input's visibility, so its starting state comes from
		// the layout.
		ivlCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onIvlToggled(buttonView, isChecked));
		heartRateDialog = content.findViewById(R.id.heart_bit);
		heartRateDialog.setOptions(heartRateLabels);
		systolicDialog = content.findViewById(R.id.systolic_BP);
		systolicDialog.setOptions(systolicLabels);

		pao2Input = content.findViewById(R.id.civ_pa02);
		pao2Input.setUnits(MeasureUnit.getPAO2Units(), MeasureUnit.PAO2_MM_HG);
		// The picked value is written back into the input as text through onPao2Changed.
		addPickerButton(pao2Input, 165, value -> onPao2Changed(value));

		urineDialog = content.findViewById(R.id.diurez);
		urineDialog.setOptions(urineLabels);
		ureaDialog = content.findViewById(R.id.mochevina);
		ureaDialog.setOptions(ureaLabels);
		leukocyteDialog = content.findViewById(R.id.leikocit);
		leukocyteDialog.setOptions(leukocyteLabels);
		potassiumDialog = content.findViewById(R.id.kalium);
		potassiumDialog.setOptions(potassiumLabels);
		sodiumDialog = content.findViewById(R.id.natrium);
		sodiumDialog.setOptions(sodiumLabels);
		bicarbonateDialog = content.findViewById(R.id.hc03);
		bicarbonateDialog.setOptions(bicarbonateLabels);

		bilirubinInput = content.findViewById(R.id.civ_bilirubin);
		bilirubinInput.setCalcReference(CalcReferences.BILIRUBIN);
		bilirubinInput.setUnits(MeasureUnit.getBilirubinUnits(), MeasureUnit.BILIRUBIN_MKMOL_L);

		glasgowDialog = content.findViewById(R.id.glasgow);
		glasgowDialog.setOptions(glasgowLabels);
		// The picked integer is mapped onto one of the five Glasgow range options by
		// onGlasgowChanged.
		addPickerButton(glasgowDialog, 6, value -> onGlasgowChanged(value));

		hospitalDialog = content.findViewById(R.id.hospital);
		hospitalDialog.setOptions(hospitalLabels);

		chronic1Check = content.findViewById(R.id.chronic_1);
		chronic2Check = content.findViewById(R.id.chronic_2);
		chronic3Check = content.findViewById(R.id.chronic_3);
		return content;
	}

	private int getAgePoints() {
		return agePoints[ageDialog.getSelectedKey()];
	}

	private int getBodyTempPoints() {
		return bodyTempCheck.isChecked() ? 3 : 0;
	}

	private int getHeartRatePoints() {
		return heartRatePoints[heartRateDialog.getSelectedKey()];
	}

	private int getSystolicPoints() {
		return systolicPoints[systolicDialog.getSelectedKey()];
	}

	private int getUrinePoints() {
		return urinePoints[urineDialog.getSelectedKey()];
	}

	private int getUreaPoints() {
		return ureaPoints[ureaDialog.getSelectedKey()];
	}

	private int getLeukocytePoints() {
		return leukocytePoints[leukocyteDialog.getSelectedKey()];
	}

	private int getPotassiumPoints() {
		return potassiumPoints[potassiumDialog.getSelectedKey()];
	}

	private int getSodiumPoints() {
		return sodiumPoints[sodiumDialog.getSelectedKey()];
	}

	private int getBicarbonatePoints() {
		return bicarbonatePoints[bicarbonateDialog.getSelectedKey()];
	}

	/**
	 * The thresholds apply to getConvertedFloat's value: below 68.4 scores 0, 68.4 to 102.5
	 * inclusive scores 4, and anything higher scores 9. For example, 80 gives 4 and 150 gives 9.
	 */
	private int getBilirubinPoints() {
		float bilirubin = bilirubinInput.getConvertedFloat();
		if (bilirubin < 68.4f)
			return 0;
		return bilirubin >= 68.4f && bilirubin <= 102.5f ? 4 : 9;
	}

	private int getGlasgowPoints() {
		return glasgowPoints[glasgowDialog.getSelectedKey()];
	}

	/**
	 * Below 100 scores 11, 100 up to but not including 200 scores 9, and 200 or more scores 6. For
	 * example, 150 gives 9.
	 */
	private int getPao2Points() {
		float pao2 = pao2Input.getConvertedFloat();
		if (pao2 < 100)
			return 11;
		return pao2 >= 100 && pao2 < 200 ? 9 : 6;
	}

	/**
	 * The three boxes add up independently, so checking all of them gives 9 + 10 + 17 = 36.
	 */
	private int getChronicPoints() {
		return (chronic1Check.isChecked() ? 9 : 0) +
				(chronic2Check.isChecked() ? 10 : 0) +
				(chronic3Check.isChecked() ? 17 : 0);
	}

	private int getHospitalPoints() {
		return hospitalPoints[hospitalDialog.getSelectedKey()];
	}

	/**
	 * Hiding the input with GONE does not clear it. What keeps PaO2 out of the score is that
	 * onResultShowing reads it only while the box is checked.
	 */
	private void onIvlToggled(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			pao2Input.setVisibility(View.VISIBLE);
		} else {
			pao2Input.setVisibility(View.GONE);
		}
	}

	private void onPao2Changed(Object value) {
		// The cast needs the picker to deliver a boxed Float; any other type throws
		// ClassCastException.
		pao2Input.setInputText(String.valueOf((float) value));
	}

	private void onGlasgowChanged(Object value) {
		// The bounds mirror glasgowLabels. For example, a picked 7 selects position 1, which
		// scores 13 points.
		int glasgow = (int) value;
		if (glasgow < 6) {
			glasgowDialog.selectPosition(0);
		} else if (glasgow <= 8) {
			glasgowDialog.selectPosition(1);
		} else if (glasgow <= 10) {
			glasgowDialog.selectPosition(2);
		} else if (glasgow <= 13) {
			glasgowDialog.selectPosition(3);
		} else {
			glasgowDialog.selectPosition(4);
		}
	}
}
