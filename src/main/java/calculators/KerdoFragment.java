/*
 * Computes an index as (1 - pressure / pulse) * 100 from diastolic pressure and heart-rate inputs,
 * shows it to one decimal and labels it by its sign with one of three fixed strings.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

public class KerdoFragment extends BaseCalculatorFragment {
	
	private String [] indexLabels = new String[] {
			"Симпатикотония",
			"Эйтония",
			"Ваготония",
	};

	private CalculatorInputView arterialPressureInput;

	private CalculatorInputView pulseInput;

	@Override
	protected void onResultShowing() {
		super.onResultShowing();

		final float arterialPressure = arterialPressureInput.getConvertedFloat();
		final float pulse = pulseInput.getConvertedFloat();

		// Example: pressure 70 and pulse 80 give (1 - 0.875) * 100 = 12.5, which is a positive
		// index.
		final float index = ( 1 - ( arterialPressure / pulse ) ) * 100.0f;

		// String.format uses the default locale, so the decimal separator can be a comma.
		setResultHtml(String.format("Индекс: %.1f", index));

		if( index > 0 ) {
			setDescriptionHtml(indexLabels[0]);
		} else if ( index == 0.0 ) {
			setDescriptionHtml(indexLabels[1]);

		} else  {
			setDescriptionHtml(indexLabels[2]);
		}
	}

	@Override
	protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {

		View footer = inflater.inflate(R.layout.calc_kerdo, parent, false);

        setResultHint("Значение индекса");

		pulseInput = footer.findViewById(R.id.pulse);

		arterialPressureInput = footer.findViewById(R.id.arterial_pressure);
		arterialPressureInput.setCalcReference(CalcReferences.DIASTOLIC_BLOOD_PRESSURE);

		pulseInput.setCalcReference(CalcReferences.HEART_RATE);

		return footer;
	}
}
