package calculators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import ru.torlenia.R;
import ru.torlenia.activities.CalculatorActivity;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru")
public class CalculatorsAtoCTest {

    @Test
    public void abcd2SumsDialogKeysAndRiskFactors() {
        CalculatorActivity activity = CalculatorTestSupport.open(30);
        ((CheckBox) activity.findViewById(R.id.cb_age)).performClick();
        ((CheckBox) activity.findViewById(R.id.cb_diabetes)).performClick();
        ((CalculatorRadioDialog) activity.findViewById(R.id.symptom_dialog)).selectPosition(2);
        ((CalculatorRadioDialog) activity.findViewById(R.id.duration_symptom_dialog)).selectPosition(2);
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("6 баллов", CalculatorTestSupport.result(activity));
        assertTrue(CalculatorTestSupport.text(activity, R.id.result_desc).contains("17.8%"));
    }

    @Test
    public void abiBandsTheAnkleToArmRatio() {
        CalculatorActivity activity = CalculatorTestSupport.open(98);
        CalculatorTestSupport.input(activity, R.id.et_bp_ancle, "70");
        CalculatorTestSupport.input(activity, R.id.et_bp_shoulder, "100");
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("ЛПИ: 0,7", CalculatorTestSupport.result(activity));
        assertEquals(activity.getResources().getStringArray(R.array.calc_ABI_interpretations_1)[1],
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    @Test
    public void abiShowsNoResultWhileAnInputIsEmpty() {
        CalculatorActivity activity = CalculatorTestSupport.open(98);
        CalculatorTestSupport.input(activity, R.id.et_bp_ancle, "70");
        assertEquals("", CalculatorTestSupport.result(activity));
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_no_result).getVisibility());
    }

    @Test
    public void bodyMassIndexShowsValueAndCategory() {
        CalculatorActivity activity = CalculatorTestSupport.open(1);
        CalculatorTestSupport.input(activity, R.id.height, "180");
        CalculatorTestSupport.input(activity, R.id.weight, "81");
        assertEquals(activity.getString(R.string.calc_result_msg_mass_3), CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    @Test
    public void ckdEpiUsesMaleConstantsAboveThreshold() {
        CalculatorActivity activity = CalculatorTestSupport.open(19);
        CalculatorTestSupport.input(activity, R.id.age, "50");
        CalculatorTestSupport.input(activity, R.id.creatinine, "1.8");
        ((CalculatorRadioDialog) activity.findViewById(R.id.gender)).selectPosition(0);
        ((CalculatorRadioDialog) activity.findViewById(R.id.race)).selectPosition(0);
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("42,93 мл/мин/1,73 м²", CalculatorTestSupport.result(activity));
    }
}
