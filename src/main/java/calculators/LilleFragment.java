/*
 * Reads five numeric inputs and a checkbox and combines them into a linear score t. It turns t
 * into a probability p = 1 / (1 + e^t) and shows p with a survival text chosen by a 0.45 cut-off.
 * createFooterView binds the views and sets the default units and references that onResultShowing
 * later reads.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

public class LilleFragment extends BaseCalculatorFragment {

	private CheckBox creatinineCheck;
	private CalculatorInputView age, albumin, bilirubinDay0, bilirubinDay7, prothrombinTime;

	@Override
	protected void onResultShowing() {
		super.onResultShowing();
		
		double yA = age.getConvertedFloat();
		double yAlb = albumin.getConvertedFloat();
		double yBil0 = bilirubinDay0.getConvertedFloat();
		double yBil7 = bilirubinDay7.getConvertedFloat();
		double yPT = prothrombinTime.getConvertedFloat();
		
		// This is positive when the day-7 value is below the day-0 value, and each unit of drop
		// raises t by 0.0165.
		double deltaBil = yBil0 - yBil7;
			
			// A checked creatinine box subtracts 0.206 from t; an unchecked box adds nothing.
			double t = 3.19 - 0.101 * yA + 0.147 * yAlb + 0.0165 * deltaBil - 0.206
					* (creatinineCheck.isChecked() ? 1 : 0) - 0.0065 * yBil0 - 0.0096 * yPT;

			double R = Math.exp(-t);
			// R / (1 + R) with R = e^-t equals 1 / (1 + e^t), so p falls as t grows. For example,
			// t = 0 gives p = 0.5.
			double p = R / (1 + R);

			// Shows up to three fractional digits and drops trailing zeros, so 0.5 prints as 0.5
			// and 0.12345 as 0.123. The separator comes from the default locale.
			String result = new DecimalFormat("#.###").format(p);
			setResultHtml(result);

			// A value of p exactly 0.45 already takes the lower-survival text.
			if (p >= 0.45) {
				setDescriptionHtml("Выживаемость в течение 6 мес: 25%");
			} else {
				setDescriptionHtml("Выживаемость в течение 6 мес: 85%");
			}
	}

	@Override
	protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
		
		View view = inflater.inflate(R.layout.calc_lille, container, false);
		setResultHint("Результат");
		
		creatinineCheck = view.findViewById(R.id.check_creatinine);
		age = view.findViewById(R.id.age);
		albumin = view.findViewById(R.id.albumin);
		
		bilirubinDay0 = view.findViewById(R.id.bilirubin0);
		bilirubinDay7 = view.findViewById(R.id.bilirubin7);
		prothrombinTime = view.findViewById(R.id.pt);
		
		// Age and prothrombin time get no unit list here, only a reference.
		albumin.setUnits(MeasureUnit.getDefaultGramsUnits(), MeasureUnit.G_L);
		bilirubinDay0.setUnits(MeasureUnit.getBilirubinUnits(), MeasureUnit.BILIRUBIN_MKMOL_L);
		bilirubinDay7.setUnits(MeasureUnit.getBilirubinUnits(), MeasureUnit.BILIRUBIN_MKMOL_L);
		
		age.setCalcReference(CalcReferences.AGE_YEARS);
		albumin.setCalcReference(CalcReferences.ALBUMIN);
		bilirubinDay0.setCalcReference(CalcReferences.BILIRUBIN);
		bilirubinDay7.setCalcReference(CalcReferences.BILIRUBIN);
		prothrombinTime.setCalcReference(CalcReferences.PROTHROMBIN_TIME);
		
		return view;
	}

}
