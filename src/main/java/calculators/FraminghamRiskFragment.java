/*
 * Estimates a percentage risk from age, systolic pressure, two cholesterol values, smoking and
 * treatment, using a coefficient row chosen by gender. A weighted sum of logarithms is centred on
 * that gender's average, exponentiated and turned into 1 − s0^x. The gender dialog's selected key
 * indexes every per-gender array, so it must be 0 or 1. createFooterView binds the inputs before
 * onResultShowing reads them.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import ru.torlenia.R;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class FraminghamRiskFragment extends BaseCalculatorFragment {
	private CheckBox smoker;
	private CheckBox treatment;
	private CalculatorRadioDialog gender;
	private CalculatorInputView age, pressure, totalCholesterol, lpvpCholesterol;
	/**
	 * Row 0 holds nine coefficients and row 1 holds eight; index 8 is read only when gender is 0.
	 */
	private final double[][] coeffs = new double[][] {
			new double[] { 52.00961, 20.014077, -0.905964, 1.305784, 0.241549, 12.096316, -4.605038, -2.84367, -2.93323 },
			new double[] { 31.764001, 22.465206, -1.187731, 2.552905, 0.420251, 13.07543, -5.060998, -2.996945 } };
	private final double[] averages = new double[] { 172.300168, 146.5933061 };
	private final double[] s0 = new double[] { 0.9402, 0.98767 };

	/**
	 * Caps age before its log is weighted by coefficient 7 of the given row, at 70 for row 0 and
	 * 78 for row 1. An age of 85 in row 0 therefore adds ln 70 × −2.84367.
	 */
	private double calculate(double param, int coeff) {
		final int c = 7;
		if (coeff == 0 && param > 70) {
			param = 70;
		}
		if (coeff == 1 && param > 78) {
			param = 78;
		}
		return Math.log(param) * coeffs[coeff][c];
	}

	@Override
	protected void onResultShowing() {
		super.onResultShowing();
		int gender = this.gender.getSelectedKey();
		double age = this.age.getInputAsFloat();
		double pressure = this.pressure.getInputAsFloat();
		double totalChol = this.totalCholesterol.getConvertedFloat();
		double lpvpChol = this.lpvpCholesterol.getConvertedFloat();
		boolean smoker = this.smoker.isChecked();

		double res = 0;
		res += Math.log(age) * coeffs[gender][0];
		res += Math.log(totalChol) * coeffs[gender][1];
		res += Math.log(lpvpChol) * coeffs[gender][2];
		res += Math.log(pressure) * coeffs[gender][3];
		// Treated hypertension adds a flat term on top of the pressure's log term.
		res += treatment.isChecked() ? coeffs[gender][4] : 0;
		res += smoker ? coeffs[gender][5] : 0;
		// Interaction term built from the product of the age log and the total cholesterol log.
		res += Math.log(age) * Math.log(totalChol) * coeffs[gender][6];
		res += smoker ? calculate(age, gender) : 0;
		if (gender == 0) {
			res += Math.log(age) * Math.log(age) * coeffs[gender][8];
		}

		// When the sum equals the average, exp gives 1 and the risk is 1 − s0. That is 5.98 % for
		// gender 0 and 1.23 % for gender 1.
		res = Math.exp(res - averages[gender]);
		res = 1 - Math.pow(s0[gender], res);

		// "#.##" keeps up to two decimals and drops trailing zeros.
		NumberFormat format = new DecimalFormat("#.##");
		setResultHtml(format.format(res * 100) + " %");
	}

	@Override
	protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.calc_framingham_risk, container, false);
		setDescriptionVisible(false);
		gender = view.findViewById(R.id.gender);
		setResultHint("Вероятность");

		age = view.findViewById(R.id.age);
		pressure = view.findViewById(R.id.pressure);
		totalCholesterol = view.findViewById(R.id.total_cholesterol);
		// Both cholesterol inputs start in mg/dL, and the log terms use the values after the input
		// views convert them.
		totalCholesterol.setUnits(MeasureUnit.getCholesterolUnits(), MeasureUnit.CHOLESTEROL_MG_DL);
		lpvpCholesterol = view.findViewById(R.id.LPVP);
		lpvpCholesterol.setUnits(MeasureUnit.getCholesterolUnits(), MeasureUnit.CHOLESTEROL_MG_DL);

		smoker = view.findViewById(R.id.check1);
		treatment = view.findViewById(R.id.check2);

		age.setCalcReference(CalcReferences.AGE_YEARS);
		pressure.setCalcReference(CalcReferences.SYSTOLIC_PRESSURE);
		totalCholesterol.setCalcReference(CalcReferences.CHOLESTEROL);
		lpvpCholesterol.setCalcReference(CalcReferences.CHOLESTEROL_LPVP);

		return view;
	}
}
