/*
 * Estimates free and bioavailable testosterone from albumin, SHBG and total testosterone by
 * solving a quadratic for the free fraction. Inputs are read through getConvertedFloat; the
 * results are treated as ng/dL and converted to the unit chosen for total testosterone, and each
 * is shown with its percentage of the total. Albumin starts at 4.3 in g/dL and is reset to that
 * value when inputs are cleared.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;
import java.util.Arrays;

import ru.torlenia.R;
import ru.torlenia.models.MeasureUnit;
import ru.torlenia.models.calc.CalcReferences;
import ru.torlenia.views.calculator.CalculatorInputView;

/**
 * расчет свободного и биодоступного тестостерона в крови
 */
public class TestosteroneFragment extends BaseCalculatorFragment {
    private CalculatorInputView albumin;
    private CalculatorInputView shbg;
    private CalculatorInputView testosterone;

    @Override
    protected void onResultShowing() {
        double alb = albumin.getConvertedFloat();
        double shbgValue = shbg.getConvertedFloat();
        double testo = testosterone.getConvertedFloat();

        // C is total testosterone divided by 2.8 and scaled by 1E-10, and A is one plus a fixed
        // multiple of albumin; both feed the quadratic below.
        double C = (testo / 2.8) * 1E-10;
        double A = (alb * 36000.0 * 0.000145) + 1;
        double a = A * 1E9;
        double b = ((shbgValue / 10.0) * 1E-8 - C) * 1.0E9 + A;
        double c = -C;
        // With a > 0 and c = -C < 0, the discriminant exceeds b², so the '+' root is the only
        // positive one. Dividing it by C and multiplying by 100 expresses it as a percentage of
        // the total.
        double free = ((-b + Math.sqrt(b * b - 4 * a * c)) / (2 * a)) * 100.0 / C;
        double freeTestosterone = testo * (free / 100.0);
        // Bioavailable is the free amount multiplied by A, so the percentage printed for it equals
        // free × A.
        double bioTestosterone = freeTestosterone * A;

        DecimalFormat outDecimalFormat = new DecimalFormat("#.####");
        // Concentrations use up to four decimal places and percentages up to two.
        DecimalFormat df = new DecimalFormat("#.##");

        String result = getString(R.string.calc_TestosteroneCalc_result_free_testosterone) + "\n" +
                outDecimalFormat.format(MeasureUnit.convert((float) freeTestosterone, MeasureUnit.TESTOSTERONE_NG_DL, testosterone.getSelectedUnit())) + " " + testosterone.getUnitText() + " = " + df.format(free) + " %";

        String description = getString(R.string.calc_TestosteroneCalc_result_bio_testosterone) + "\n" +
                outDecimalFormat.format(MeasureUnit.convert((float) bioTestosterone, MeasureUnit.TESTOSTERONE_NG_DL, testosterone.getSelectedUnit())) + " " + testosterone.getUnitText() + " = " + df.format(100.0 * bioTestosterone / testo) + " %";

        setResultHtml(result);
        setDescriptionHtml(description);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.calc_testosterone, parent, false);
        albumin = view.findViewById(R.id.albumin);
        albumin.setUnits(Arrays.asList(MeasureUnit.G_DL, MeasureUnit.G_L), MeasureUnit.G_DL);
        albumin.setCalcReference(CalcReferences.ALBUMIN);
        albumin.setInputText("4.3");

        shbg = view.findViewById(R.id.shbg);
        shbg.setUnitLabel(getString(R.string.unit_nmol_l));

        shbg.setCalcReference(CalcReferences.POSITIVE_VALUE);

        testosterone = view.findViewById(R.id.testo);
        testosterone.setUnits(Arrays.asList(MeasureUnit.TESTOSTERONE_NG_DL,
                MeasureUnit.TESTOSTERONE_NG_ML, MeasureUnit.TESTOSTERONE_NMOL_DL, MeasureUnit.TESTOSTERONE_NMOL_ML, MeasureUnit.TESTOSTERONE_NMOL_L),
                MeasureUnit.TESTOSTERONE_NG_DL);
        testosterone.setCalcReference(CalcReferences.POSITIVE_VALUE);

        return view;
    }


    @Override
    protected void clearInputs() {
        super.clearInputs();
        // Restores the 4.3 default after the base class clears the fields, so albumin never stays
        // empty after a reset.
        albumin.setInputText("4.3");
    }
}
