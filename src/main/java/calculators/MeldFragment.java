/*
 * Computes a log-based score from creatinine, bilirubin, INR and sodium, optionally corrects
 * sodium for glucose, then rounds the score and maps it to one of five mortality texts. Two
 * checkbox listeners reshape the form. The dialysis box fixes creatinine at 4.0 and locks the
 * input. The sodium box sets the dialysis flag, which shows the glucose input and turns on the
 * correction. createFooterView must run first to bind the inputs and attach both listeners.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

public class MeldFragment extends BaseCalculatorFragment {

	private CheckBox dialysisCheckBox;

	private CheckBox sodiumCheckBox;

	/**
	 * Set only by the sodium checkbox listener; while it is true, onResultShowing applies the
	 * glucose correction.
	 */
	private boolean dialysis;

	private CalculatorInputView creatinineInput;

	private CalculatorInputView bilirubinInput;

	private CalculatorInputView inrInput;

	private CalculatorInputView sodiumInput;

	private TextView sodiumCorrectionView;

	private CalculatorInputView glucoseInput;

	/**
	 * When the box is unchecked, the glucose input is hidden and cleared, so an old value is gone
	 * when it is shown again.
	 */
	private void onSodiumCheckChanged(CompoundButton buttonView, boolean isChecked) {

		dialysis = isChecked;
		if( dialysis ) {
			sodiumCorrectionView.setVisibility(View.VISIBLE);
			sodiumCorrectionView.setText("Натрий будет скорректирован");

			glucoseInput.setVisibility(View.VISIBLE);
		} else {
			sodiumCorrectionView.setVisibility(View.GONE);
			glucoseInput.setVisibility(View.GONE);
			glucoseInput.clearInput();
		}
	}

	/**
	 * Checking forces creatinine to 4.0, the same upper bound the clamp in onResultShowing
	 * applies, and disables the input. Unchecking empties the input and enables it again.
	 */
	private void onDialysisChanged(CompoundButton buttonView, boolean isChecked) {

		if( isChecked ) {
			creatinineInput.setInputText("4.0");
			creatinineInput.setEnabled(false);
		} else {
			creatinineInput.setInputText("");
			creatinineInput.setEnabled(true);
		}
	}

	@Override
	protected void onResultShowing() {
		super.onResultShowing();

		double creatinine = creatinineInput.getConvertedDouble();
		double bilirubin = bilirubinInput.getConvertedDouble();
		double inr = inrInput.getConvertedDouble();
		double natrium = sodiumInput.getConvertedDouble();

		if (dialysis) {
			final double glucose = glucoseInput.getConvertedDouble();
			// Each 100 units of glucose above 100 adds 2.4 to sodium: sodium 130 with glucose 300
			// becomes 134.8. Glucose below 100 lowers sodium.
			natrium += (glucose - 100) * 0.024d;
			// The pattern keeps at most three decimals and drops trailing zeros, so 134.8 prints
			// as 134.8.
			DecimalFormat format = new DecimalFormat("###.###");
			String correctNatriumText = format.format(natrium);
			sodiumCorrectionView.setText("Скорректированный натрий: " + correctNatriumText + " ммоль/л");
		}

		// The clamps keep ln(creatinine), ln(bilirubin) and ln(inr) at 0 or above. Sodium is held within
		// 125 to 137.
		if (creatinine > 4) {
			creatinine = 4;
		} else if (creatinine < 1) {
			creatinine = 1;
		}

		if (bilirubin < 1) {
			bilirubin = 1;
		}

		if (inr < 1) {
			inr = 1;
		}

		if (natrium < 125)
			natrium = 125;
		else if (natrium > 137)
			natrium = 137;

		// With every log input at its lower clamp of 1, the log terms are 0 and the base is 0.6431
		// * 10 = 6.431.
		double meld = (Math.log(creatinine) * 0.957d + Math.log(bilirubin) * 0.378d + Math.log(inr) * 1.120d + 0.6431) * 10;
		// The sodium term is zero at 137 and grows as sodium falls. With a base of 20 and sodium
		// 130, the score is 20 + 9.24 - 4.62 = 24.62, which rounds to 25.
		meld = meld + 1.32d * (137 - natrium) - meld * 0.033d * (137 - natrium);

		int score = (int) Math.round(meld);
		setResultQuantity(score, R.plurals.numberOfBalls);

		// Each band excludes its upper edge: 9 shows the first text, 10 the second, and 40 or more
		// the last.
		if (score < 10) {
			setDescriptionHtml("1.9% летальности");
		} else if (score < 20) {
			setDescriptionHtml("6.0% летальности");
		} else if (score < 30) {
			setDescriptionHtml("19.6% летальности");
		} else if (score < 40) {
			setDescriptionHtml("52.6% летальности");
		} else {
			setDescriptionHtml("71.3% летальности");
		}
	}

	@Override
	protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
		final View view = inflater.inflate(R.layout.calc_meld, parent, false);
		dialysisCheckBox = view.findViewById(R.id.dializ);

		setResultHint("Результат");
		setDescriptionHint("");

		// adjust units
		creatinineInput = view.findViewById(R.id.creatinin);
		creatinineInput.setUnits(MeasureUnit.getCreatininUnits(), MeasureUnit.CREATININ_MG_DL);
		creatinineInput.setCalcReference(CalcReferences.CREATININE_SERUM);

		bilirubinInput = view.findViewById(R.id.bilirubin);
		bilirubinInput.setUnits(MeasureUnit.getBilirubinUnits(), MeasureUnit.BILIRUBIN_MG_DL);
		bilirubinInput.setCalcReference(CalcReferences.BILIRUBIN);

		inrInput = view.findViewById(R.id.mno);
		inrInput.setCalcReference(CalcReferences.INR_MNO);

		sodiumInput = view.findViewById(R.id.natrium);
		sodiumInput.setUnits(MeasureUnit.getNatriumUnits(), MeasureUnit.NATRIUM_MMOL_L);
		sodiumInput.setCalcReference(CalcReferences.NATRIUM_SERUM);

		glucoseInput = view.findViewById(R.id.glukoza);
		glucoseInput.setUnits(MeasureUnit.getGlukozaUnits(), MeasureUnit.GLUKOZA_MG_DL);
		glucoseInput.setCalcReference(CalcReferences.GLUCOSE);

		sodiumCorrectionView = view.findViewById(R.id.tvNatrium);

		sodiumCheckBox = view.findViewById(R.id.check);
		sodiumCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onSodiumCheckChanged(buttonView, isChecked));

		dialysisCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onDialysisChanged(buttonView, isChecked));

		return view;
	}

}
