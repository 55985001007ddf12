package calculators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import app.core.AnalyticsHelper;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import ru.torlenia.views.calculator.CalculatorRadioGroup;
import ru.torlenia.views.CheckBoxGroup;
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

    @Test
    public void cisplatinAcceptedOnlyWhenEveryCriterionIsMet() {
        CalculatorActivity activity = CalculatorTestSupport.open(226);
        CalculatorTestSupport.input(activity, R.id.civ_creatinine_clearance, "70");
        CalculatorTestSupport.pick(activity, R.id.cs_score_system, 0);
        CalculatorTestSupport.input(activity, R.id.civ_ecog_points, "1");
        CalculatorTestSupport.pick(activity, R.id.cs_hearing_loss_ctcae_grade, 1);
        CalculatorTestSupport.pick(activity, R.id.cs_peripheral_neuropathy_ctcae_grade, 0);
        CalculatorTestSupport.pick(activity, R.id.cs_nyha_class, 2);
        assertEquals(activity.getString(R.string.calc_cisplatin_accepted), CalculatorTestSupport.result(activity));
        CalculatorTestSupport.pick(activity, R.id.cs_nyha_class, 3);
        assertEquals(activity.getString(R.string.calc_cisplatin_not_accepted), CalculatorTestSupport.result(activity));
    }

    // A scale opened as a picker for another calculator returns the tapped row's position.
    @Test
    public void bidwayScaleReturnsTheTappedRowToTheCaller() throws Exception {
        stubs.server.StubServer.shared();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CalculatorActivity.startCalculator(caller, 180, true, AnalyticsHelper.FromType.DIRECT_FROM_LIST);
        CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = activity.findViewById(R.id.recycler_scale);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        assertEquals(5, rows.getAdapter().getItemCount());
        rows.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("data", -1));
    }

    // Beck depression inventory (id 167): 21 pages, each answer scores its option index.
    @Test
    public void beckDepressionSumsTheAnswersOfAllPages() {
        CalculatorActivity activity = CalculatorTestSupport.open(167);
        for (int page = 0; page < 21; page++) {
            ((CalculatorRadioGroup) activity.findViewById(R.id.radio_group)).setSelectedPosition(1);
            activity.findViewById(R.id.btn_next).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals("21 балл", CalculatorTestSupport.text(activity, R.id.mp_result));
        assertEquals(activity.getResources().getStringArray(R.array.calc_BeckDepressionInventory_interpretations)[3],
                CalculatorTestSupport.text(activity, R.id.mp_result_desc));
    }

    // CRB-65 (id 106) is CurbScaleCalc without the urea item, with its own bands.
    @Test
    public void crb65DropsUreaAndUsesItsOwnBands() {
        CalculatorActivity activity = CalculatorTestSupport.open(106);
        CheckBoxGroup group = activity.findViewById(R.id.cb_group_1);
        assertEquals(4, group.getCount());
        group.setItemChecked(0, true);
        group.setItemChecked(1, true);
        assertEquals("2 балла", CalculatorTestSupport.result(activity));
        assertTrue(CalculatorTestSupport.text(activity, R.id.result_desc).contains("Летальность 8,15%"));
    }
}
