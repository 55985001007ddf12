/*
 * Multiplies a leukocyte count by the sum of two percentage inputs and shows the product in the
 * result unit chosen from the two set in createFooterView. It also picks one of five
 * interpretation strings by the product's band. createFooterView must run first because it binds
 * the three input views that onResultShowing reads.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CalcReference;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

public class AncFragment extends BaseCalculatorFragment {
	private CalculatorInputView segmentedNeutrophils, bandNeutrophils, leukocytes;

	@Override
	protected void onResultShowing() {
		final float ptNu = segmentedNeutrophils.getInputAsFloat();
		final float nPtNu = bandNeutrophils.getInputAsFloat();
		final float leuC = leukocytes.getConvertedFloat();

		// The cast truncates toward zero, so 6000 × (50 + 4) / 100 gives 3240.
		final int result = (int) (leuC * (ptNu + nPtNu) / 100);
		
		final float resultInSiUnit = convertToUnit(result, MeasureUnit.WBC_CELLS_MM_3);
		setResultHtml(new DecimalFormat("#.###").format(resultInSiUnit));

		// The bands test the integer count before unit conversion, so the text chosen does not
		// depend on the result unit. The 500 and 1000 limits are exclusive and the 1500 and 8000
		// limits inclusive, so 3240 lands in the fourth string.
		String[] interpretations = getStringArray2(R.array.calc_ANC_interpretations);
		if (result < 500) {
			setDescriptionHtml(interpretations[0]);
		} else if (result < 1000) {
			setDescriptionHtml(interpretations[1]);
		} else if (result <= 1500) {
			setDescriptionHtml(interpretations[2]);
		} else if (result <= 8000) {
			setDescriptionHtml(interpretations[3]);
		} else {
			setDescriptionHtml(interpretations[4]);
		}
	}

	@Override
	protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.calc_anc, container, false);

		segmentedNeutrophils = view.findViewById(R.id.segmented_neutrophils);
		bandNeutrophils = view.findViewById(R.id.band_neutrophils);
		leukocytes = view.findViewById(R.id.leukocytes);
		// The leukocyte input accepts any WBC unit, with WBC_CELLS_MM_3 preselected.
		leukocytes.setUnits(MeasureUnit.getWbcUnits(), MeasureUnit.WBC_CELLS_MM_3);

		segmentedNeutrophils.setCalcReference(new CalcReference(0, 100, 41, 74, null));
		bandNeutrophils.setCalcReference(new CalcReference(0, CalcReference.RangeType.INCLUSIVE, 100,
				CalcReference.RangeType.INCLUSIVE, 0, 4, null));
		leukocytes.setCalcReference(CalcReferences.WHITE_BLOOD_CELLS);

		setUnits(new MeasureUnit[] { MeasureUnit.WBC_CELLS_MM_3, MeasureUnit.WBC_CELLS_10_9 });
		setResultHint(R.string.calc_ANC_result_hint);
		setDescriptionHint(R.string.calc_ANC_interpretation_hint);

		return view;
	}
}
