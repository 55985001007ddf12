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

    @Test
    public void nonOvertDicAddsSignedSpinnerScores() {
        CalculatorActivity activity = CalculatorTestSupport.open(213);
        CalculatorTestSupport.check(activity, R.id.cb_has_dic_related_diseases);
        CalculatorTestSupport.check(activity, R.id.cb_platelet_count);
        CalculatorTestSupport.pick(activity, R.id.cs_platelet_count_change_dynamics, 2);
        CalculatorTestSupport.pick(activity, R.id.cs_prothrombin_time_increase_change_dynamics, 1);
        CalculatorTestSupport.pick(activity, R.id.cs_fibrin_degradation_products, 1);
        CalculatorTestSupport.pick(activity, R.id.cs_fibrin_degradation_products_change_dynamics, 2);
        CalculatorTestSupport.pick(activity, R.id.cs_antithrombin, 1);
        CalculatorTestSupport.pick(activity, R.id.cs_protein_c, 0);
        assertEquals("", CalculatorTestSupport.result(activity));
        CalculatorTestSupport.pick(activity, R.id.cs_other_anticoagulants, 0);
        assertEquals("5 баллов", CalculatorTestSupport.result(activity));
        assertEquals(activity.getString(R.string.calc_dic_non_overt_score_interpretation_has_syndrome),
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    @Test
    public void eckardtFourPointsMeansDilatationFailed() {
        CalculatorActivity activity = CalculatorTestSupport.open(229);
        CalculatorTestSupport.pick(activity, R.id.first_spinner, 2);
        CalculatorTestSupport.pick(activity, R.id.second_spinner, 1);
        CalculatorTestSupport.pick(activity, R.id.third_spinner, 1);
        CalculatorTestSupport.pick(activity, R.id.fourth_spinner, 0);
        assertEquals("4 балла", CalculatorTestSupport.result(activity));
        assertEquals(activity.getString(R.string.calc_eckardt_interpretation_pneumatic_dilatation_inefficiency),
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    @Test
    public void ferrimanGallweySumsNineZones() {
        CalculatorActivity activity = CalculatorTestSupport.open(234);
        int[] zones = {R.id.cs_upper_lip, R.id.cs_chin, R.id.cs_back, R.id.cs_lower_back, R.id.cs_chest,
                R.id.cs_upper_abdomen, R.id.cs_lower_abdomen, R.id.cs_shoulders, R.id.cs_hips};
        for (int zone : zones) {
            CalculatorTestSupport.pick(activity, zone, 0);
        }
        CalculatorTestSupport.pick(activity, R.id.cs_upper_lip, 4);
        CalculatorTestSupport.pick(activity, R.id.cs_chin, 3);
        assertEquals("7 баллов", CalculatorTestSupport.result(activity));
        assertEquals(activity.getString(R.string.calc_ferriman_gallwey_interpretation_borderline_hair),
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    @Test
    public void findriscWeighsEachAnswer() {
        CalculatorActivity activity = CalculatorTestSupport.open(246);
        CalculatorTestSupport.pick(activity, R.id.cs_age, 2);
        CalculatorTestSupport.pick(activity, R.id.cs_bmi, 1);
        CalculatorTestSupport.pick(activity, R.id.cs_waist_circumference, 1);
        CalculatorTestSupport.pick(activity, R.id.cs_vegitables_and_fruits_consumption, 0);
        CalculatorTestSupport.pick(activity, R.id.cs_physical_activity, 1);
        CalculatorTestSupport.pick(activity, R.id.cs_blood_pressure_drugs_intake, 0);
        CalculatorTestSupport.pick(activity, R.id.cs_glucose_higher_than_norm, 0);
        CalculatorTestSupport.pick(activity, R.id.cs_diabetes_in_relatives, 0);
        assertEquals(activity.getString(R.string.calc_findrisc_result_slightly_increased_risk) + " (9 баллов)",
                CalculatorTestSupport.result(activity));
    }

    @Test
    public void gokeAddsPressureBandsToSpinners() {
        CalculatorActivity activity = CalculatorTestSupport.open(217);
        CalculatorTestSupport.pick(activity, R.id.cs_edemas, 2);
        CalculatorTestSupport.pick(activity, R.id.cs_proteinuria, 2);
        CalculatorTestSupport.pick(activity, R.id.cs_first_symptoms_pregnancy_period, 1);
        CalculatorTestSupport.pick(activity, R.id.cs_chronic_hypoxia, 0);
        CalculatorTestSupport.pick(activity, R.id.cs_background_disease, 0);
        CalculatorTestSupport.input(activity, R.id.civ_systolic_blood_pressure, "140");
        CalculatorTestSupport.input(activity, R.id.civ_diastolic_blood_pressure, "95");
        assertEquals("8 баллов", CalculatorTestSupport.result(activity));
        assertEquals(activity.getString(R.string.calc_goke_interpretation_moderate),
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    @Test
    public void hubeiCombinesIndependentRates() {
        CalculatorActivity activity = CalculatorTestSupport.open(236);
        CalculatorTestSupport.pick(activity, R.id.cs_gender, 0);
        CalculatorTestSupport.input(activity, R.id.civ_age, "65");
        CalculatorTestSupport.pick(activity, R.id.cs_occupation, 3);
        CalculatorTestSupport.check(activity, R.id.cb_hypertension);
        assertEquals("Индекс: 16.41", CalculatorTestSupport.result(activity));
    }

    @Test
    public void leeIndexCountsRiskFactors() {
        CalculatorActivity activity = CalculatorTestSupport.open(35);
        ViewGroup form = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.calc_container)).getChildAt(0);
        for (int i = 0; i < 3; i++) {
            ((CheckBox) form.getChildAt(i)).performClick();
        }
        assertEquals("3", CalculatorTestSupport.result(activity));
        assertTrue(CalculatorTestSupport.text(activity, R.id.result_desc).contains("IV. Высокий"));
    }

    @Test
    public void meanArterialPressureWarnsBelowSixty() {
        CalculatorActivity activity = CalculatorTestSupport.open(29);
        CalculatorTestSupport.input(activity, R.id.sysPr, "80");
        CalculatorTestSupport.input(activity, R.id.diasPr, "40");
        assertEquals("53 мм рт. ст.", CalculatorTestSupport.result(activity));
        assertEquals(activity.getString(R.string.calc_result_msg_map_1), CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    @Test
    public void ldlSubtractsHdlAndTriglyceridesShare() {
        CalculatorActivity activity = CalculatorTestSupport.open(70);
        CalculatorTestSupport.input(activity, R.id.total_cholesterol, "5");
        CalculatorTestSupport.input(activity, R.id.HDL, "1.2");
        CalculatorTestSupport.input(activity, R.id.triglycerides, "2.2");
        assertEquals("2,8 ммоль/л", CalculatorTestSupport.result(activity));
    }

    @Test
    public void idealMassUsesTheChildFormula() {
        CalculatorActivity activity = CalculatorTestSupport.open(2);
        ((CalculatorRadioDialog) activity.findViewById(R.id.age)).selectPosition(1);
        CalculatorTestSupport.input(activity, R.id.height, "100");
        assertEquals("16.5 кг", CalculatorTestSupport.result(activity));
    }
}
