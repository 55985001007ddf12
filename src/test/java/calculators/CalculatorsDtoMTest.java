package calculators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.CheckBox;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import ru.torlenia.R;
import ru.torlenia.activities.CalculatorActivity;
import ru.torlenia.views.CheckBoxGroup;
import ru.torlenia.views.calculator.CalculatorSpinner;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru")
public class CalculatorsDtoMTest {

    @Test
    public void hasBledCountsEveryCheckedItem() {
        CalculatorActivity activity = CalculatorTestSupport.open(22);
        ViewGroup form = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.calc_container)).getChildAt(0);
        for (int i = 0; i < 3; i++) {
            ((CheckBox) form.getChildAt(i)).performClick();
        }
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("3 балла", CalculatorTestSupport.result(activity));
        assertTrue(CalculatorTestSupport.text(activity, R.id.result_desc).endsWith("5.8%"));
    }

    @Test
    public void genevaWeighsItemsInLayoutOrderPlusHeartRate() {
        CalculatorActivity activity = CalculatorTestSupport.open(58);
        ((CalculatorRadioDialog) activity.findViewById(R.id.chss)).selectPosition(2);
        ViewGroup form = (ViewGroup) activity.findViewById(R.id.chss).getParent();
        ((CheckBox) form.getChildAt(6)).performClick();
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("9 баллов", CalculatorTestSupport.result(activity));
    }

    @Test
    public void maddreyUsesTimeDifferenceAndBilirubin() {
        CalculatorActivity activity = CalculatorTestSupport.open(36);
        CalculatorTestSupport.input(activity, R.id.input1, "5");
        CalculatorTestSupport.input(activity, R.id.input2, "20");
        CalculatorTestSupport.input(activity, R.id.input3, "12");
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("M = 41,8", CalculatorTestSupport.result(activity));
        assertEquals("Выживаемость в течении 28 дней: 68%", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    @Test
    public void daptCountsItemsThreeAndFiveTwice() {
        CalculatorActivity activity = CalculatorTestSupport.open(173);
        ((CalculatorRadioDialog) activity.findViewById(R.id.age_dialog)).selectPosition(2);
        ((CheckBoxGroup) activity.findViewById(R.id.cb_group_1)).setItemChecked(0, true);
        ((CheckBoxGroup) activity.findViewById(R.id.cb_group_1)).setItemChecked(3, true);
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("3 балла", CalculatorTestSupport.result(activity));
        assertEquals(activity.getResources().getStringArray(R.array.calc_dapt_interpretations)[1],
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    @Test
    public void glasgowScoresFirstOptionsAsFifteen() {
        CalculatorActivity activity = CalculatorTestSupport.open(6);
        ((CalculatorRadioDialog) activity.findViewById(R.id.option1)).selectPosition(0);
        ((CalculatorRadioDialog) activity.findViewById(R.id.option2)).selectPosition(0);
        ((CalculatorRadioDialog) activity.findViewById(R.id.option3)).selectPosition(0);
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("15 баллов", CalculatorTestSupport.result(activity));
    }

    @Test
    public void lamsSumsSpinnerScores() {
        CalculatorActivity activity = CalculatorTestSupport.open(211);
        ((CalculatorSpinner) activity.findViewById(R.id.cs_facial_muscles)).selectPosition(1);
        ((CalculatorSpinner) activity.findViewById(R.id.cs_arm_drift)).selectPosition(2);
        ((CalculatorSpinner) activity.findViewById(R.id.cs_grip_strength)).selectPosition(2);
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("5 баллов", CalculatorTestSupport.result(activity));
        assertEquals(activity.getString(R.string.calc_lams_interpretation_high_probability),
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    @Test
    public void morseAddsCheckboxAndDialogPoints() {
        CalculatorActivity activity = CalculatorTestSupport.open(184);
        ViewGroup form = (ViewGroup) activity.findViewById(R.id.dialog_1).getParent();
        ((CheckBox) form.getChildAt(0)).performClick();
        ((CalculatorRadioDialog) activity.findViewById(R.id.dialog_1)).selectPosition(1);
        ((CalculatorRadioDialog) activity.findViewById(R.id.dialog_2)).selectPosition(0);
        ((CalculatorRadioDialog) activity.findViewById(R.id.dialog_3)).selectPosition(0);
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("40 баллов", CalculatorTestSupport.result(activity));
    }
}
