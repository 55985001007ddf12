/*
 * Computes the Maddrey discriminant function from prothrombin time, control time and bilirubin,
 * and maps it to a 28-day survival figure. createFooterView binds the three inputs and sets the
 * bilirubin units and references, so it must run before onResultShowing.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

public class MaddreyFragment extends BaseCalculatorFragment {

	private CalculatorInputView bilirubinInput;
	private CalculatorInputView prothrombinInput;
	private CalculatorInputView controlTimeInput;


	@Override
	protected void onResultShowing() {
		super.onResultShowing();

		// Bilirubin is read through its unit conversion, while both times are read as typed.
		// Example: prothrombin 20, control 12 and bilirubin 5 give 4.6*8+5=41.8.
		float value = 4.6F * (prothrombinInput.getInputAsFloat() - controlTimeInput.getInputAsFloat()) + bilirubinInput.getConvertedFloat();
		// The pattern #.## drops trailing zeros, so the example shows as M = 41.8.
		String result = "M = " + new DecimalFormat("#.##").format(value);
		setResultHtml(result);

		String survivalPrognosis;
		// The threshold 32 is inclusive, so 41.8 gets the 68% figure.
		if (value >= 32) {
			survivalPrognosis = "Выживаемость в течении 28 дней: " + "68%";
		} else {
			survivalPrognosis = "Выживаемость в течении 28 дней: " + "93%";
		}

		setDescriptionHtml(survivalPrognosis);
	}

	@Override
	protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
		View v = inflater.inflate(R.layout.calc_maddrey, container, false);
		setResultHint("Результат");
		setDescriptionHint("");

		bilirubinInput = v.findViewById(R.id.input1);
		bilirubinInput.setUnits(MeasureUnit.getBilirubinUnits(), MeasureUnit.BILIRUBIN_MG_DL);
		prothrombinInput = v.findViewById(R.id.input2);
		controlTimeInput = v.findViewById(R.id.input3);

		bilirubinInput.setCalcReference(CalcReferences.BILIRUBIN);
		prothrombinInput.setCalcReference(CalcReferences.PROTHROMBIN_TIME);

		return v;
	}
}
