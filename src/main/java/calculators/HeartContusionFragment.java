/*
 * Adds points for one radio choice and seven checkboxes into a score, and shows a diagnostic
 * statement once the total reaches 15. All widgets are looked up in createFooterView, which must
 * run before onResultShowing reads them.
 */
package calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

public class HeartContusionFragment extends BaseCalculatorFragment {
    private CheckBox arcReductionSt;
    private CheckBox arrhythmia;
    private CalculatorRadioDialog breastInjury;
    private CheckBox centralVenousPressure;
    private CheckBox creatineFraction;
    private CheckBox rhythmDisturbance;
    private CheckBox stAbsence;
    private CheckBox stSegment;
    /**
     * Holds the breast-injury points, indexed by the dialog's selected key. There are four
     * entries, so the dialog must offer four options in this order.
     */
    private int[] breastInjuryPoints = {0, 6, 8, 10};

    @Override
    protected void onResultShowing() {
        super.onResultShowing();
        // The highest possible total is 10 + 6 + 8 + 1 + 1 + 7 + 9 + 10 = 52. For example, key 2
        // (8 points) plus arrhythmia (8) gives 16, which passes the threshold.
        int sum = breastInjuryPoints[breastInjury.getSelectedKey()]
                + (arcReductionSt.isChecked() ? 6 : 0)
                + (arrhythmia.isChecked() ? 8 : 0)
                + (centralVenousPressure.isChecked() ? 1 : 0)
                + (creatineFraction.isChecked() ? 1 : 0)
                + (rhythmDisturbance.isChecked() ? 7 : 0)
                + (stAbsence.isChecked() ? 9 : 0)
                + (stSegment.isChecked() ? 10 : 0);
        setResultQuantity(sum, R.plurals.numberOfBalls);
        // The threshold of 15 is inclusive. Below it the description is set to a single space,
        // which overwrites any earlier statement.
        if (sum >= 15) {
            setDescriptionHtml("Ушиб сердца диагностируется с точностью 95%");
        } else {
            setDescriptionHtml(" ");
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.vph_su, parent, false);
        breastInjury = view.findViewById(R.id.vph_su_breast_injury);
        arrhythmia = view.findViewById(R.id.vph_su_cbx_arrhythmia);
        centralVenousPressure = view.findViewById(R.id.vph_su_cbx_central_venous_pressure);
        creatineFraction = view.findViewById(R.id.vph_su_cbx_creatine_fraction);
        rhythmDisturbance = view.findViewById(R.id.vph_su_cbx_rhythm_disturbance);
        stSegment = view.findViewById(R.id.vph_su_cbx_st_segment);
        stAbsence = view.findViewById(R.id.vph_su_cbx_st_absence_r);
        arcReductionSt = view.findViewById(R.id.vph_su_cbx_arc_reduction_st);
        return view;
    }
}
