/*
 * Checks calculators by id through CalculatorTestSupport. Each test opens one calculator and
 * drives its radio dialogs, check boxes, spinners, seek bars or multi-page radio groups, sometimes
 * presses calculate, and compares the shown result and interpretation with literal text or
 * resources. The ru qualifier fixes the locale, so the expected strings use Russian count forms
 * (балл, балла, баллов), and many results carry a decimal comma while some use a dot. Some screens
 * recompute on every input and others only after calculate. The last test cross-checks the
 * fragment factory against the catalogue for every id from 1 to 257.
 */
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

    /**
     * The age and diabetes boxes plus the third option of both dialogs must add up to 6 points.
     * The result is read only after calculate, and the description must contain 17.8%.
     */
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

    /**
     * Ankle 70 over arm 100 gives 0.7, printed with the comma as 0,7. The description is compared
     * with entry 1 of the interpretation array, so reordering that array breaks the test.
     */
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

    /**
     * Only one of the two pressures is typed and calculate is never pressed. The result stays an
     * empty string and the no-result view is visible.
     */
    @Test
    public void abiShowsNoResultWhileAnInputIsEmpty() {
        CalculatorActivity activity = CalculatorTestSupport.open(98);
        CalculatorTestSupport.input(activity, R.id.et_bp_ancle, "70");
        assertEquals("", CalculatorTestSupport.result(activity));
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_no_result).getVisibility());
    }

    /**
     * 81 / 1.8² = 25.0, which must fall in the band whose text is calc_result_msg_mass_3. No
     * calculate click is made, so this screen recomputes as the inputs change.
     */
    @Test
    public void bodyMassIndexShowsValueAndCategory() {
        CalculatorActivity activity = CalculatorTestSupport.open(1);
        CalculatorTestSupport.input(activity, R.id.height, "180");
        CalculatorTestSupport.input(activity, R.id.weight, "81");
        assertEquals(activity.getString(R.string.calc_result_msg_mass_3), CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * Gender and race are both at position 0, with age 50 and creatinine 1.8. The result must be
     * 42,93 with two decimals, using commas in both the number and the unit.
     */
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

    /**
     * Every criterion is set so the regimen is accepted with NYHA at option 2. Moving only NYHA to
     * option 3 flips the result, which isolates that one criterion as the deciding one.
     */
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
        // open() always passes false as the third argument of startCalculator, so this test builds
        // the launch itself to pass true. The shared server is still started first.
        stubs.server.StubServer.shared();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CalculatorActivity.startCalculator(caller, 180, true, AnalyticsHelper.FromType.DIRECT_FROM_LIST);
        CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = activity.findViewById(R.id.recycler_scale);
        // The list is measured and laid out by hand at 1000 by 3000 so its rows exist as children;
        // without this, getChildAt would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        assertEquals(5, rows.getAdapter().getItemCount());
        // The tap must both colour row 1 and finish the screen with 1 in the data extra. The -1
        // default would show up if the extra were missing.
        rows.getChildAt(1).performClick();
        rows.measure(0, 0); // the tapped row takes the selection colour
        rows.layout(0, 0, 1000, 3000);
        assertEquals(android.graphics.Color.parseColor("#a3dae6"),
                ((android.graphics.drawable.ColorDrawable) rows.getChildAt(1).getBackground()).getColor());
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("data", -1));
    }

    // Beck depression inventory (id 167): 21 pages, each answer scores its option index.
    @Test
    public void beckDepressionSumsTheAnswersOfAllPages() {
        CalculatorActivity activity = CalculatorTestSupport.open(167);
        // Each of the 21 pages is answered with option 1 and then advanced. The idle lets the next
        // page replace the radio group before it is looked up again by the same id.
        for (int page = 0; page < 21; page++) {
            ((CalculatorRadioGroup) activity.findViewById(R.id.radio_group)).setSelectedPosition(1);
            activity.findViewById(R.id.btn_next).performClick();
            ShadowLooper.idleMainLooper();
        }
        // 21 answers of 1 each give 21, in the singular form балл. That total must select entry 3
        // of the interpretation array.
        assertEquals("21 балл", CalculatorTestSupport.text(activity, R.id.mp_result));
        assertEquals(activity.getResources().getStringArray(R.array.calc_BeckDepressionInventory_interpretations)[3],
                CalculatorTestSupport.text(activity, R.id.mp_result_desc));
    }

    // CRB-65 (id 106) is CurbScaleCalc without the urea item, with its own bands.
    @Test
    public void crb65DropsUreaAndUsesItsOwnBands() {
        CalculatorActivity activity = CalculatorTestSupport.open(106);
        CheckBoxGroup group = activity.findViewById(R.id.cb_group_1);
        // The group has four items. Checking the first two gives 2 points, and the description
        // must contain the mortality text with its comma.
        assertEquals(4, group.getCount());
        group.setItemChecked(0, true);
        group.setItemChecked(1, true);
        assertEquals("2 балла", CalculatorTestSupport.result(activity));
        assertTrue(CalculatorTestSupport.text(activity, R.id.result_desc).contains("Летальность 8,15%"));
    }

    // Body surface area (id 9): Mosteller, sqrt(height x weight / 3600).
    @Test
    public void bodySurfaceMosteller() {
        CalculatorActivity activity = CalculatorTestSupport.open(9);
        CalculatorTestSupport.pick(activity, R.id.cs_method, 0);
        CalculatorTestSupport.input(activity, R.id.height, "180");
        CalculatorTestSupport.input(activity, R.id.weight, "80");
        // sqrt(180 × 80 / 3600) = sqrt(4) = 2, so position 0 of cs_method must be Mosteller, and
        // the whole value prints with no decimals.
        assertEquals("2 м\u00B2", CalculatorTestSupport.result(activity));
    }

    // Cockcroft-Gault (id 4): (140 - age) x weight / 72 / creatinine, staged on the value x 1.73.
    @Test
    public void cockcroftGaultClearanceAndStage() {
        CalculatorActivity activity = CalculatorTestSupport.open(4);
        CalculatorTestSupport.input(activity, R.id.age, "60");
        CalculatorTestSupport.input(activity, R.id.weight, "72");
        CalculatorTestSupport.input(activity, R.id.creatinine, "1");
        ((CalculatorRadioDialog) activity.findViewById(R.id.gender)).selectPosition(0);
        activity.findViewById(R.id.calculate).performClick();
        // (140 − 60) × 72 / 72 / 1 = 80 ml/min with gender at position 0. For staging, 80 × 1.73 =
        // 138.4, which must pick entry 1 of the no-kidney-disease array.
        assertEquals("80 " + activity.getString(R.string.ml_min), CalculatorTestSupport.result(activity));
        assertEquals(activity.getResources().getStringArray(R.array.calc_BaseFiltrationCalc_stage_no_kidnay_disease_interpretations)[1],
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Calcium/creatinine ratio (id 219): urine Ca x serum creatinine / 1000 / (serum Ca x urine creatinine).
    @Test
    public void calciumCreatinineRatio() {
        CalculatorActivity activity = CalculatorTestSupport.open(219);
        CalculatorTestSupport.input(activity, R.id.civ_serum_calcium, "2.5");
        CalculatorTestSupport.input(activity, R.id.civ_urine_calcium, "5");
        CalculatorTestSupport.input(activity, R.id.civ_serum_creatinine, "100");
        CalculatorTestSupport.input(activity, R.id.civ_urine_creatinine, "10");
        activity.findViewById(R.id.calculate).performClick();
        // 5 × 100 / 1000 / (2.5 × 10) = 0.5 / 25 = 0.02, printed as 0,02.
        assertEquals("0,02", CalculatorTestSupport.result(activity));
    }

    // Calvert (id 75): AUC x (Cockcroft-Gault clearance + 25).
    @Test
    public void calvertCarboplatinDose() {
        CalculatorActivity activity = CalculatorTestSupport.open(75);
        ((CalculatorRadioDialog) activity.findViewById(R.id.gender)).selectPosition(0);
        CalculatorTestSupport.input(activity, R.id.age, "60");
        CalculatorTestSupport.input(activity, R.id.weight, "72");
        CalculatorTestSupport.input(activity, R.id.creatinine, "1");
        ((CalculatorRadioDialog) activity.findViewById(R.id.auc)).selectPosition(3);
        activity.findViewById(R.id.calculate).performClick();
        // These inputs give the same clearance of 80 as the Cockcroft-Gault test, and 80 + 25 =
        // 105. The 525 mg result therefore needs an AUC of 5 from the fourth option (position 3).
        assertEquals("525 мг", CalculatorTestSupport.result(activity));
    }

    // Corrected calcium (id 46): Ca + (4 g/dl default - albumin) x 0.8, shown in mmol/l.
    @Test
    public void correctedCalciumUsesTheDefaultFourGrams() {
        CalculatorActivity activity = CalculatorTestSupport.open(46);
        CalculatorTestSupport.input(activity, R.id.input1, "2");
        CalculatorTestSupport.input(activity, R.id.input2, "30");
        activity.findViewById(R.id.calculate).performClick();
        // The result shows one decimal, 2,2, and its band text must read normal (Норма).
        assertEquals("2,2", CalculatorTestSupport.result(activity));
        assertEquals("Норма", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Child dose (id 235): Clark's rule, adult dose x body mass / 70.
    @Test
    public void clearanceClarkRule() {
        CalculatorActivity activity = CalculatorTestSupport.open(235);
        CalculatorTestSupport.pick(activity, R.id.cs_method, 0);
        CalculatorTestSupport.input(activity, R.id.civ_adult_dose, "700");
        CalculatorTestSupport.input(activity, R.id.civ_clark_young_child_body_mass, "20");
        activity.findViewById(R.id.calculate).performClick();
        // 700 × 20 / 70 = 200 mg, which holds only if position 0 of cs_method is Clark's rule.
        assertEquals("200 мг", CalculatorTestSupport.result(activity));
    }

    // Units converter (id 112): value x the factor of the picked analyte.
    @Test
    public void concentrationConverterMultipliesByTheFactor() {
        CalculatorActivity activity = CalculatorTestSupport.open(112);
        ((CalculatorRadioDialog) activity.findViewById(R.id.drug)).selectPosition(1);
        CalculatorTestSupport.input(activity, R.id.quantity, "2");
        activity.findViewById(R.id.calculate).performClick();
        // Quantity 2 gives 0,5 mmol/l, so the analyte at position 1 carries a factor of 0.25.
        assertEquals("0,5 ммоль/л", CalculatorTestSupport.result(activity));
    }

    // CIN risk (id 205): weighted factors + volume / 100 (truncated) + eGFR band points.
    @Test
    public void cinRiskScoreAddsVolumeAndFiltrationBand() {
        CalculatorActivity activity = CalculatorTestSupport.open(205);
        CheckBoxGroup group = activity.findViewById(R.id.cb_group_1);
        group.setItemChecked(0, true);
        group.setItemChecked(3, true);
        CalculatorTestSupport.input(activity, R.id.tv_field_1, "150");
        CalculatorTestSupport.input(activity, R.id.tv_field_2, "30");
        activity.findViewById(R.id.calculate).performClick();
        // Boxes 0 and 3 are checked and the two fields take 150 and 30. The 14-point total must
        // select entry 2 of the interpretation array.
        assertEquals("14 баллов", CalculatorTestSupport.result(activity));
        assertEquals(activity.getResources().getStringArray(R.array.calc_CinRiskScore_interpretations)[2],
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // CDAI (id 207): weight deficit, stools x 2, pain x 35, hematocrit deficit x 6 by sex, 20 per complication.
    @Test
    public void cdaiSumsWeightedItems() {
        CalculatorActivity activity = CalculatorTestSupport.open(207);
        CalculatorTestSupport.input(activity, R.id.civ_weight, "60");
        // Weight equals ideal weight, so the weight-deficit term contributes nothing. Fever is the
        // only complication box checked.
        CalculatorTestSupport.input(activity, R.id.civ_ideal_body_weight, "60");
        ((CalculatorRadioDialog) activity.findViewById(R.id.crd_sex)).selectPosition(0);
        CalculatorTestSupport.input(activity, R.id.civ_total_number_of_soft_stools, "10");
        ((CalculatorRadioDialog) activity.findViewById(R.id.crd_abdominal_pain)).selectPosition(1);
        ((CalculatorRadioDialog) activity.findViewById(R.id.crd_general_well_being)).selectPosition(0);
        ((CalculatorRadioDialog) activity.findViewById(R.id.crd_abdominal_mass)).selectPosition(0);
        CalculatorTestSupport.input(activity, R.id.civ_hematocrit, "45");
        CalculatorTestSupport.check(activity, R.id.cb_fever);
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("87 баллов", CalculatorTestSupport.result(activity));
        assertEquals(activity.getString(R.string.calc_cdai_interpretation_bk_non_active), CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Apgar (id 18): the five option keys summed.
    @Test
    public void apgarSumsTheFiveSigns() {
        CalculatorActivity activity = CalculatorTestSupport.open(18);
        ((CalculatorRadioDialog) activity.findViewById(R.id.heart)).selectPosition(2);
        ((CalculatorRadioDialog) activity.findViewById(R.id.breath)).selectPosition(2);
        ((CalculatorRadioDialog) activity.findViewById(R.id.tone)).selectPosition(1);
        ((CalculatorRadioDialog) activity.findViewById(R.id.reflex)).selectPosition(1);
        ((CalculatorRadioDialog) activity.findViewById(R.id.color)).selectPosition(1);
        activity.findViewById(R.id.calculate).performClick();
        // The positions 2, 2, 1, 1 and 1 add up to 7, the asserted score, and 7 must select entry
        // 2 of the interpretations.
        assertEquals("7 баллов", CalculatorTestSupport.result(activity));
        assertEquals(activity.getResources().getStringArray(R.array.calc_ApgarScore_interpretations)[2],
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Candida score (id 76): sepsis 2, the others 1; exactly 3 points reads 8.5%.
    @Test
    public void candidaScore() {
        CalculatorActivity activity = CalculatorTestSupport.open(76);
        CheckBoxGroup group = activity.findViewById(R.id.cb_group_1);
        group.setItemChecked(0, true);
        group.setItemChecked(1, true);
        activity.findViewById(R.id.calculate).performClick();
        // Boxes 0 and 1 give 3 points, so one of them is the two-point item. The description is
        // compared character for character with the literal.
        assertEquals("3 балла", CalculatorTestSupport.result(activity));
        assertEquals("Риск инвазивного кадидоза при отсутствии лечения 8.5%", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Coma scale (id 42): each item scores 4 minus its option index; the letters list the items.
    @Test
    public void comaScaleCountsDownFromFour() {
        CalculatorActivity activity = CalculatorTestSupport.open(42);
        ((CalculatorRadioDialog) activity.findViewById(R.id.option1)).selectPosition(0);
        ((CalculatorRadioDialog) activity.findViewById(R.id.option2)).selectPosition(1);
        ((CalculatorRadioDialog) activity.findViewById(R.id.option3)).selectPosition(2);
        ((CalculatorRadioDialog) activity.findViewById(R.id.option4)).selectPosition(4);
        activity.findViewById(R.id.calculate).performClick();
        // 4 − 0, 4 − 1, 4 − 2 and 4 − 4 make 4 + 3 + 2 + 0 = 9. The letters E4 M3 B2 R0 in the
        // description show the same four values.
        assertEquals("9 баллов", CalculatorTestSupport.result(activity));
        assertEquals("E4 M3 B2 R0", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // CRAMS (id 77): each item scores 2 minus its option index; 8 or less is major trauma.
    @Test
    public void cramsMarksMajorTrauma() {
        CalculatorActivity activity = CalculatorTestSupport.open(77);
        // The five dialogs are reached as the first five children of calc_container's first child,
        // so the test depends on that layout order.
        android.view.ViewGroup footer = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(R.id.calc_container)).getChildAt(0);
        // The first two items take option 1 (1 point each) and the other three take option 0 (2
        // each). That gives 1 + 1 + 2 + 2 + 2 = 8, the highest total still rated major trauma.
        for (int i = 0; i < 5; i++) {
            ((CalculatorRadioDialog) footer.getChildAt(i)).selectPosition(i < 2 ? 1 : 0);
        }
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("8 баллов", CalculatorTestSupport.result(activity));
        assertEquals("Обширная травма", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // BASDAI (id 28): (q1 + q2 + q3 + q4 + mean of q5 and q6) / 5; 4 and above is active.
    @Test
    public void basdaiAveragesTheMorningStiffnessPair() {
        CalculatorActivity activity = CalculatorTestSupport.open(28);
        int[] ids = {R.id.q1, R.id.q2, R.id.q3, R.id.q4, R.id.q5, R.id.q6};
        int[] answers = {5, 5, 5, 5, 4, 6};
        for (int i = 0; i < ids.length; i++) {
            ((CalculatorRadioDialog) activity.findViewById(ids[i])).selectPosition(answers[i]);
        }
        activity.findViewById(R.id.calculate).performClick();
        // (5 + 5 + 5 + 5 + (4 + 6) / 2) / 5 = 25 / 5 = 5, shown with no decimals. The description
        // is the hint text, then a colon and a space, then entry 1 of the array.
        assertEquals("5", CalculatorTestSupport.result(activity));
        assertEquals(activity.getString(R.string.calc_Basdai_interpretation_hint) + ": "
                + activity.getResources().getStringArray(R.array.calc_Basdai_interpretations)[1],
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // CIWA-Ar (id 93): the first five items map options to 0, 1, 4, 7.
    @Test
    public void ciwaMapsOptionsToPoints() {
        CalculatorActivity activity = CalculatorTestSupport.open(93);
        android.view.ViewGroup footer = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(R.id.calc_container)).getChildAt(0);
        // Every radio dialog in the first container child is reset to option 0 first, whatever
        // their number, so only the two picks below add points.
        for (int i = 0; i < footer.getChildCount(); i++) {
            if (footer.getChildAt(i) instanceof CalculatorRadioDialog) {
                ((CalculatorRadioDialog) footer.getChildAt(i)).selectPosition(0);
            }
        }
        ((CalculatorRadioDialog) activity.findViewById(R.id.nausea)).selectPosition(3);
        ((CalculatorRadioDialog) activity.findViewById(R.id.tremor)).selectPosition(2);
        // Nausea at option 3 gives 7 and tremor at option 2 gives 4 under the 0, 1, 4, 7 mapping,
        // so the total is 11.
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("11 баллов", CalculatorTestSupport.result(activity));
        assertEquals("средняя тяжесть", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // ABCD3-I (id 96): ABCD2 plus 2 for each of repeat TIA, stenosis and the MRI signal.
    @Test
    public void abcd3iAddsImagingItems() {
        CalculatorActivity activity = CalculatorTestSupport.open(96);
        ((CalculatorRadioDialog) activity.findViewById(R.id.symptom_dialog)).selectPosition(0);
        ((CalculatorRadioDialog) activity.findViewById(R.id.duration_symptom_dialog)).selectPosition(0);
        CalculatorTestSupport.check(activity, R.id.cb_tia);
        CalculatorTestSupport.check(activity, R.id.cb_stenoz);
        activity.findViewById(R.id.calculate).performClick();
        // Both dialogs stay at option 0, so the 4 points come from the two checked boxes at 2
        // each. The description must contain 7.53%.
        assertEquals("4 балла", CalculatorTestSupport.result(activity));
        assertTrue(CalculatorTestSupport.text(activity, R.id.result_desc).contains("7.53%"));
    }

    // CAT (id 49): eight 0-5 sliders summed; 11 to 20 is a moderate impact.
    @Test
    public void copdAssessmentSumsTheSliders() {
        CalculatorActivity activity = CalculatorTestSupport.open(49);
        ((android.widget.SeekBar) activity.findViewById(R.id.seek1)).setProgress(5);
        ((android.widget.SeekBar) activity.findViewById(R.id.seek2)).setProgress(5);
        ((android.widget.SeekBar) activity.findViewById(R.id.seek3)).setProgress(1);
        activity.findViewById(R.id.calculate).performClick();
        // Only three of the eight sliders move: 5 + 5 + 1 = 11, the lowest total of the moderate
        // band.
        assertEquals("11 баллов", CalculatorTestSupport.result(activity));
        assertEquals("умеренное", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Clock drawing (id 109): a reference scale scored 10 down to 1.
    @Test
    public void clockDrawingListsTheScores() {
        CalculatorActivity activity = CalculatorTestSupport.open(109);
        RecyclerView rows = activity.findViewById(R.id.recycler_scale);
        rows.measure(0, 0);
        // The list is laid out 5000 high so the first row exists as a child, and that row must
        // read 10, the top of the scale.
        rows.layout(0, 0, 1000, 5000);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("10", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.score)).getText().toString());
    }

    // Bishop (id 47): option indexes plus the number of births (none counts -1).
    @Test
    public void bishopAddsBirthsToTheCervixItems() {
        CalculatorActivity activity = CalculatorTestSupport.open(47);
        int[] ids = {R.id.dialog1, R.id.dialog2, R.id.dialog3, R.id.dialog4, R.id.dialog5};
        int[] answers = {2, 2, 1, 1, 1};
        for (int i = 0; i < ids.length; i++) {
            ((CalculatorRadioDialog) activity.findViewById(ids[i])).selectPosition(answers[i]);
        }
        CalculatorTestSupport.input(activity, R.id.birth, "1");
        activity.findViewById(R.id.calculate).performClick();
        // The positions 2 + 2 + 1 + 1 + 1 make 7, and one birth adds 1, for 8 points rated mature
        // (Зрелая).
        assertEquals("8 баллов", CalculatorTestSupport.result(activity));
        assertEquals("Зрелая", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Caprini (id 95): checked items count 1, 2, 3 or 5 points by group.
    @Test
    public void capriniCountsItemsByGroupWeight() {
        CalculatorActivity activity = CalculatorTestSupport.open(95);
        ((CalculatorRadioDialog) activity.findViewById(R.id.operation_type)).selectPosition(0);
        ((CheckBoxGroup) activity.findViewById(R.id.cb_group_1_point)).setItemChecked(0, true);
        ((CheckBoxGroup) activity.findViewById(R.id.cb_group_2_point)).setItemChecked(0, true);
        activity.findViewById(R.id.calculate).performClick();
        // One box from the 1-point group and one from the 2-point group make 3, so operation
        // option 0 adds nothing here.
        assertEquals("3 балла", CalculatorTestSupport.result(activity));
        assertEquals("Умеренный риск", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Ballard (id 200): anatomical keys less 1 (items 3 and 5 less 2), images as is or less 1; 24 + 0.4 x sum weeks.
    @Test
    public void ballardTurnsTheSumIntoWeeks() {
        CalculatorActivity activity = CalculatorTestSupport.open(200);
        // Robolectric's AssetManager.list walks sub-folders too, so the selectors get their folder's images here.
        int[] ids = {R.id.sel_posture, R.id.sel_wrist, R.id.sel_arm, R.id.sel_popliteal, R.id.sel_scarf, R.id.sel_heel};
        String[] folders = {"1_posture", "2_square_window", "3_arm_recoil", "4_popliteal_angle", "5_scarf_sign", "6_heel_to_ear"};
        // All six selectors get five images and index 3. The seven dialogs below all take option
        // 1.
        for (int i = 0; i < 6; i++) {
            ru.torlenia.views.calculator.CalculatorImageSelector selector = activity.findViewById(ids[i]);
            selector.setImages("calc/200_ballard_score/" + folders[i], new String[] {"1.png", "2.png", "3.png", "4.png", "5.png"});
            selector.setSelectedPosition(3);
        }
        for (int id : new int[] {R.id.dialog_1, R.id.dialog_2, R.id.dialog_3, R.id.dialog_4, R.id.dialog_5, R.id.dialog_6, R.id.dialog_7}) {
            ((CalculatorRadioDialog) activity.findViewById(id)).selectPosition(1);
        }
        // No calculate click is made, so the weeks appear as soon as the last dialog is set.
        assertEquals("29 недель", CalculatorTestSupport.result(activity));
    }

    // COVID-19 critical stage (id 237): the highest of oxygenation (80 -> 2), compliance (40 -> 1), organ failure (0 + 1).
    @Test
    public void covidCriticalStageTakesTheHighestLevel() {
        CalculatorActivity activity = CalculatorTestSupport.open(237);
        CalculatorTestSupport.input(activity, R.id.civ_oxygenation_index, "80");
        CalculatorTestSupport.input(activity, R.id.civ_compliance, "40");
        CalculatorTestSupport.pick(activity, R.id.cs_organs_failure, 0);
        // The levels are 2, 1 and 1, so the highest is 2, which must name the middle stage.
        assertEquals(activity.getString(R.string.critical_stage_title_middle), CalculatorTestSupport.result(activity));
    }

    // COVID-19 critical stage (id 237): 15.2 mL/mbar is 14.9 mL/cmH2O, below 15 (-> 3).
    @Test
    public void covidCriticalStageConvertsComplianceFromMbar() {
        CalculatorActivity activity = CalculatorTestSupport.open(237);
        ((ru.torlenia.views.calculator.CalculatorInputView) activity.findViewById(R.id.civ_compliance)).setUnitsAndSelect(
                java.util.Arrays.asList(ru.torlenia.models.MeasureUnit.ML_CM_H2O, ru.torlenia.models.MeasureUnit.ML_MBAR),
                ru.torlenia.models.MeasureUnit.ML_MBAR, ru.torlenia.models.MeasureUnit.ML_CM_H2O);
        // The compliance field is switched to mL/mbar before anything is typed, so the 15.2 below
        // is read in those units.
        CalculatorTestSupport.input(activity, R.id.civ_oxygenation_index, "80");
        CalculatorTestSupport.input(activity, R.id.civ_compliance, "15.2");
        CalculatorTestSupport.pick(activity, R.id.cs_organs_failure, 0);
        // One cmH2O is about 0.98 mbar, so 15.2 mL/mbar is about 14.9 mL/cmH2O. That is below 15
        // and raises the level to 3, the late stage.
        assertEquals(activity.getString(R.string.critical_stage_title_late), CalculatorTestSupport.result(activity));
    }

    // COVID-19 classification (id 238): a positive PCR with breathing failure is severe.
    @Test
    public void covidClassPositiveWithBreathingFailureIsSevere() {
        CalculatorActivity activity = CalculatorTestSupport.open(238);
        // check() clicks, so each box must start unchecked for this to tick it. The result appears
        // without pressing calculate.
        CalculatorTestSupport.check(activity, R.id.cb_pcr);
        CalculatorTestSupport.check(activity, R.id.cb_criteria_1);
        assertEquals(activity.getString(R.string.calc_covid_class_type_title_severe), CalculatorTestSupport.result(activity));
    }

    // Child malnutrition (id 155): weight over the median for height, a boy of 80 cm (10.4 kg) weighing 9 kg is 86%, stage I.
    @Test
    public void benChildComparesWeightWithTheMedianForHeight() {
        CalculatorActivity activity = CalculatorTestSupport.open(155);
        // An ACTION_UP touch on the date field opens the picker dialog. The idle lets it show, and
        // its positive button then accepts the date it displays.
        activity.findViewById(R.id.date).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ((CalculatorRadioDialog) activity.findViewById(R.id.gender)).selectPosition(0);
        CalculatorTestSupport.input(activity, R.id.weight, "9");
        CalculatorTestSupport.input(activity, R.id.height, "80");
        // 9 / 10.4 ≈ 0.865. Only the start of the text is asserted, so the rest of the wording is
        // free to change.
        assertTrue(CalculatorTestSupport.result(activity).startsWith("Острая БЭН 86%"));
    }

    // CPIS (id 25): dialog keys 2 + 2, a positive culture 2, PaO2/FiO2 of 200 (at most 240) 2 more: 8, high probability.
    @Test
    public void cpisAddsTwoForALowOxygenationRatio() {
        CalculatorActivity activity = CalculatorTestSupport.open(25);
        ((CalculatorRadioDialog) activity.findViewById(R.id.dialog1)).selectPosition(2);
        ((CalculatorRadioDialog) activity.findViewById(R.id.dialog2)).selectPosition(2);
        ((CalculatorRadioDialog) activity.findViewById(R.id.dialog5)).selectPosition(1);
        CalculatorTestSupport.input(activity, R.id.pao2_fio2, "200");
        // The first two dialogs give 2 + 2, the culture dialog at option 1 gives 2, and 200 ≤ 240
        // adds 2, for 8. No calculate click is made.
        assertEquals("8", CalculatorTestSupport.result(activity));
        assertEquals(activity.getString(R.string.calc_result_msg_cpis_2), CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // CEAP (id 141): each dialog's key picks its letter; checked anatomy boxes are joined with commas.
    @Test
    public void ceapJoinsTheChosenClasses() {
        CalculatorActivity activity = CalculatorTestSupport.open(141);
        CalculatorTestSupport.check(activity, R.id.check1);
        CalculatorTestSupport.check(activity, R.id.check2);
        ((CalculatorRadioDialog) activity.findViewById(R.id.clinical)).selectPosition(2);
        ((CalculatorRadioDialog) activity.findViewById(R.id.symptom)).selectPosition(1);
        ((CalculatorRadioDialog) activity.findViewById(R.id.etiologic)).selectPosition(0);
        ((CalculatorRadioDialog) activity.findViewById(R.id.patofis)).selectPosition(1);
        ((CalculatorRadioDialog) activity.findViewById(R.id.inspection)).selectPosition(0);
        // Two checked boxes and five dialog picks feed one composed string. It is compared whole,
        // so any change in order, spacing or commas fails the test.
        assertEquals("C2, S Ec As, d Po (LI)", CalculatorTestSupport.result(activity));
    }

    // Advanced CEAP (id 142): a checked vein group adds its A letter and its segment numbers (second group from 6, third from 17).
    @Test
    public void ceapAdvancedNumbersTheCheckedSegments() {
        CalculatorActivity activity = CalculatorTestSupport.open(142);
        ((CheckBoxGroup) activity.findViewById(R.id.veins2)).setItemChecked(1, true);
        ((CheckBoxGroup) activity.findViewById(R.id.veins3)).setItemChecked(0, true);
        ((CalculatorRadioDialog) activity.findViewById(R.id.clinical)).selectPosition(3);
        ((CalculatorRadioDialog) activity.findViewById(R.id.symptom)).selectPosition(0);
        ((CalculatorRadioDialog) activity.findViewById(R.id.etiologic)).selectPosition(1);
        ((CalculatorRadioDialog) activity.findViewById(R.id.patofis)).selectPosition(0);
        ((CalculatorRadioDialog) activity.findViewById(R.id.inspection)).selectPosition(2);
        // Item 1 of the second vein group becomes segment 6 + 1 = 7, and item 0 of the third
        // becomes 17 + 0 = 17, the two numbers in the expected string.
        assertEquals("C3, A Ep Ad, p Pr 7, 17 (LIII)", CalculatorTestSupport.result(activity));
    }

    // Cattell (id 169): a man of 28 or less answering every question with its middle option (1 point per keyed item);
    // scores become stens by his table.
    @Test
    public void cattellMarksEachFactorByItsSten() {
        CalculatorActivity activity = CalculatorTestSupport.open(169);
        // Runs 189 times: two opening pages answered with option 0, then 187 questions with option
        // 1. A different page count would leave the result view without these factor marks.
        for (int page = 0; page < 2 + 187; page++) {
            ((CalculatorRadioGroup) activity.findViewById(R.id.radio_group)).setSelectedPosition(page < 2 ? 0 : 1);
            activity.findViewById(R.id.btn_next).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals("A+, B-, C-, E-, F-, G-, H-, I+, L+, M+, N-, O+, Q1+, Q2+, Q3-, Q4+",
                CalculatorTestSupport.text(activity, R.id.mp_result));
    }

    // The screens registered on the ids that named no class (3 ... 256), one test each.

    // Absolute count (id 3): total x share / 100, judged against the chosen cell type's range.
    @Test
    public void absoluteWbcCountIsTotalTimesShare() {
        CalculatorActivity activity = CalculatorTestSupport.open(3);
        ((CalculatorRadioDialog) activity.findViewById(R.id.dialog_1)).selectPosition(1);
        CalculatorTestSupport.input(activity, R.id.tv_total, "6");
        CalculatorTestSupport.input(activity, R.id.tv_percent, "50");
        // Option 1 picks the cell type, and 6 × 50 / 100 = 3, inside its range, so the band is
        // normal. The asterisk and the unit are part of the literal compared.
        assertEquals("3 * ×10⁹/л", CalculatorTestSupport.result(activity));
        assertEquals("Норма", CalculatorTestSupport.text(activity, R.id.result_desc));
        // laidOut adds that the result view is shown and has a non-zero size, not merely holding
        // text.
        assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
    }

    // ACC/AHA (id 11): pooled cohort equation, white man of 55, smoker, cholesterol typed in mmol/l.
    @Test
    public void accAhaPooledCohortRisk() {
        CalculatorActivity activity = CalculatorTestSupport.open(11);
        ((CalculatorRadioDialog) activity.findViewById(R.id.gender)).selectPosition(0);
        ((CalculatorRadioDialog) activity.findViewById(R.id.race)).selectPosition(0);
        CalculatorTestSupport.input(activity, R.id.age, "55");
        CalculatorTestSupport.input(activity, R.id.pressure, "140");
        CalculatorTestSupport.input(activity, R.id.total_cholesterol, "5.5");
        CalculatorTestSupport.input(activity, R.id.LPVP, "1.3");
        CalculatorTestSupport.check(activity, R.id.check1);
        // Only the smoker box is checked. The result has a space before the percent sign, unlike
        // other percent results here.
        assertEquals("12,84 %", CalculatorTestSupport.result(activity));
        assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
    }

    // Age (id 13): with the pregnancy box, the age is counted up to the day 40 weeks are reached.
    @Test
    public void ageCalculatorCountsToTheDueDate() {
        CalculatorActivity activity = CalculatorTestSupport.open(13);
        CalculatorTestSupport.check(activity, R.id.pregnancy_check);
        CalculatorTestSupport.input(activity, R.id.weeks, "38");
        CalculatorTestSupport.input(activity, R.id.days, "0");
        // 38 weeks and 0 days leave 2 weeks until 40, which is 14 days and then the same span in
        // weeks. The trailing \s* accepts whitespace after the last line.
        assertTrue(CalculatorTestSupport.result(activity).matches("14 дней\nили\n2 недели\\s*"));
        assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
    }

    // Allgöwer (id 17): heart rate / systolic pressure; 1.2 is first-degree shock.
    @Test
    public void algoverIndexDividesHeartRateByPressure() {
        CalculatorActivity activity = CalculatorTestSupport.open(17);
        CalculatorTestSupport.input(activity, R.id.heart_bit, "120");
        CalculatorTestSupport.input(activity, R.id.blood_pressure, "100");
        // 120 / 100 = 1.2, shown with one decimal and a comma, with no calculate click.
        assertEquals("1,2", CalculatorTestSupport.result(activity));
        assertEquals("Шок I степени", CalculatorTestSupport.text(activity, R.id.result_desc));
        assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
    }

    // Alvarado (id 27): tenderness and leukocytosis weigh 2, migration 1.
    @Test
    public void alvaradoWeighsTendernessAndLeukocytosisTwice() {
        CalculatorActivity activity = CalculatorTestSupport.open(27);
        CalculatorTestSupport.check(activity, R.id.cb1);
        CalculatorTestSupport.check(activity, R.id.cb2);
        CalculatorTestSupport.check(activity, R.id.cb7);
        // Boxes cb1, cb2 and cb7 add up to 5, which needs two items of 2 points and one of 1.
        assertEquals("5 баллов", CalculatorTestSupport.result(activity));
        assertEquals("Аппендицит возможен", CalculatorTestSupport.text(activity, R.id.result_desc));
        assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
    }

    // ANC (id 57): leukocytes (x10^9/l, counted in cells/mm3) x (segmented + band) / 100.
    @Test
    public void ancFromLeukocytesAndNeutrophilShares() {
        CalculatorActivity activity = CalculatorTestSupport.open(57);
        CalculatorTestSupport.input(activity, R.id.segmented_neutrophils, "55");
        CalculatorTestSupport.input(activity, R.id.band_neutrophils, "4");
        CalculatorTestSupport.input(activity, R.id.leukocytes, "6");
        // 6 × 10⁹/l is 6000 cells/mm³, and 6000 × (55 + 4) / 100 = 3540.
        assertEquals("3540", CalculatorTestSupport.result(activity));
        assertEquals("Норма", CalculatorTestSupport.text(activity, R.id.result_desc));
        assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
    }

    // Angina classes (id 66): a reference scale of classes I to IV.
    @Test
    public void anginaScaleListsFourClasses() {
        CalculatorActivity activity = CalculatorTestSupport.open(66);
        RecyclerView rows = activity.findViewById(R.id.recycler_scale);
        // laidOut stands in for the manual measure and layout of the other scale tests, so row 0
        // exists when it is read.
        assertTrue(CalculatorTestSupport.laidOut(rows));
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("I", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.score)).getText().toString());
    }

    // ANI (id 73): MCV, AST/ALT, BMI and male sex; above 0 points to alcoholic liver disease.
    @Test
    public void aniAddsTheMaleTerm() {
        CalculatorActivity activity = CalculatorTestSupport.open(73);
        CalculatorTestSupport.pick(activity, R.id.cs_gender, 0);
        CalculatorTestSupport.input(activity, R.id.civ_height, "180");
        CalculatorTestSupport.input(activity, R.id.civ_weight, "81");
        CalculatorTestSupport.input(activity, R.id.civ_mcv, "95");
        CalculatorTestSupport.input(activity, R.id.civ_ast, "60");
        CalculatorTestSupport.input(activity, R.id.civ_alt, "30");
        // BMI here is 81 / 1.8² = 25, with the male option at position 0 of cs_gender. The result
        // prints with a dot, 6.04.
        assertEquals("6.04", CalculatorTestSupport.result(activity));
        assertEquals(activity.getString(R.string.calc_ani_interpretation_alcoholic_disease), CalculatorTestSupport.text(activity, R.id.result_desc));
        assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
    }

    // APACHE II (id 92): normal bands everywhere, creatinine 88.4 umol/l (1 mg/dl), age 65-74 (5 points).
    @Test
    public void apache2ScoresAgeAndPredictsMortality() {
        CalculatorActivity activity = CalculatorTestSupport.open(92);
        // Each pair is a view id and an option position. Every pick except age is meant to score
        // nothing, so the 5 points come from age alone.
        int[][] picks = {{R.id.temp, 3}, {R.id.heart_bit, 3}, {R.id.breath_rate, 3}, {R.id.dialog5, 3}, {R.id.ph, 4},
                {R.id.dialog7, 4}, {R.id.dialog8, 3}, {R.id.dialog10, 3}, {R.id.dialog11, 3}, {R.id.age, 3}};
        for (int[] pick : picks) ((CalculatorRadioDialog) activity.findViewById(pick[0])).selectPosition(pick[1]);
        CalculatorTestSupport.input(activity, R.id.systolic_ad, "120");
        CalculatorTestSupport.input(activity, R.id.diastolic_ad, "80");
        CalculatorTestSupport.input(activity, R.id.createnine, "88.4");
        CalculatorTestSupport.input(activity, R.id.glasgow, "15");
        // 5 points must show a predicted mortality of 5,8%.
        assertEquals("5 баллов", CalculatorTestSupport.result(activity));
        assertEquals("Прогнозируемая летальность: 5,8%", CalculatorTestSupport.text(activity, R.id.result_desc));
        assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
    }

    // APRI (id 97): AST / upper normal (40 by default) / platelets x 100.
    @Test
    public void apriUsesTheDefaultUpperNormal() {
        CalculatorActivity activity = CalculatorTestSupport.open(97);
        CalculatorTestSupport.input(activity, R.id.civ_ast_level, "80");
        CalculatorTestSupport.input(activity, R.id.civ_platelet_count, "200");
        // 80 / 40 / 200 × 100 = 1, shown with no decimals.
        assertEquals("1", CalculatorTestSupport.result(activity));
        assertEquals(activity.getResources().getStringArray(R.array.calc_apri_interpretations)[1], CalculatorTestSupport.text(activity, R.id.result_desc));
        assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
    }

    // Adrenal washout (id 105): absolute (portal - delayed) / (portal - native), relative over portal.
    @Test
    public void adrenalWashoutAbsoluteAndRelative() {
        CalculatorActivity activity = CalculatorTestSupport.open(105);
        CalculatorTestSupport.input(activity, R.id.tv_portal, "110");
        CalculatorTestSupport.input(activity, R.id.tv_delayed, "50");
        CalculatorTestSupport.input(activity, R.id.tv_native, "10");
        // (110 − 50) / (110 − 10) = 60% absolute, and (110 − 50) / 110 ≈ 54.5%, shown as 55%, so
        // the relative value is rounded.
        assertEquals("Абсолютное вымывание: 60%\nОтносительное вымывание: 55%", CalculatorTestSupport.result(activity));
        assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
    }

    // ARISCAT (id 114): age 51-80 (3), intrathoracic incision (24), emergency (8): 35, intermediate risk.
    @Test
    public void ariscatSumsDialogAndBoxPoints() {
        CalculatorActivity activity = CalculatorTestSupport.open(114);
        ((CalculatorRadioDialog) activity.findViewById(R.id.crd_age)).selectPosition(1);
        ((CalculatorRadioDialog) activity.findViewById(R.id.crd_preoperative_spo2)).selectPosition(0);
        ((CalculatorRadioDialog) activity.findViewById(R.id.crd_surgical_incision)).selectPosition(2);
        ((CalculatorRadioDialog) activity.findViewById(R.id.crd_duration_of_surgery)).selectPosition(0);
        CalculatorTestSupport.check(activity, R.id.cb_emergency_procedure);
        // 3 + 24 + 8 = 35, with SpO2 and duration both at option 0 adding nothing.
        assertEquals("35 баллов", CalculatorTestSupport.result(activity));
        assertEquals(activity.getString(R.string.calc_ariscat_interpretation_intermediate_risk), CalculatorTestSupport.text(activity, R.id.result_desc));
        assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
        CalculatorTestSupport.check(activity, R.id.cb_preoperative_anemia); // 46: the high band starts at 45
        assertEquals(activity.getString(R.string.calc_ariscat_interpretation_high_risk), CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // ACR/EULAR 2010 (id 116): joints > 10 (5) + high serology (3) + acute phase (1) + 6 weeks (1).
    @Test
    public void arthritisCriteriaReachSixPoints() {
        CalculatorActivity activity = CalculatorTestSupport.open(116);
        int[] ids = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};
        int[] picks = {4, 2, 1, 1};
        for (int i = 0; i < ids.length; i++) ((CalculatorRadioDialog) activity.findViewById(ids[i])).selectPosition(picks[i]);
        // The positions 4, 2, 1 and 1 give 5 + 3 + 1 + 1 = 10 points.
        assertEquals("10 баллов", CalculatorTestSupport.result(activity));
        assertEquals("Достоверный ревматоидный артрит", CalculatorTestSupport.text(activity, R.id.result_desc));
        assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
    }

    // ASA (id 121): the checked class, with E for an emergency operation.
    @Test
    public void asaClassWithEmergencySuffix() {
        CalculatorActivity activity = CalculatorTestSupport.open(121);
        // radio3 is clicked directly, and the emergency box then appends E, giving class 3E.
        activity.findViewById(R.id.radio3).performClick();
        CalculatorTestSupport.check(activity, R.id.checkbox);
        assertEquals("Класс ASA 3E", CalculatorTestSupport.result(activity));
        assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
    }

    // ASDAS-CRP (id 125): 0.12 back pain + 0.06 stiffness + 0.11 activity + 0.07 peripheral + 0.58 ln(CRP + 1).
    @Test
    public void asdasCrpFormula() {
        CalculatorActivity activity = CalculatorTestSupport.open(125);
        for (int id : new int[] {R.id.backPain, R.id.morning, R.id.genericAct, R.id.perPain}) {
            ((CalculatorRadioDialog) activity.findViewById(id)).selectPosition(4);
        }
        CalculatorTestSupport.input(activity, R.id.input, "10");
        // All four items sit at position 4: 0.12·4 + 0.06·4 + 0.11·4 + 0.07·4 = 1.44. Adding 0.58
        // × ln 11 ≈ 1.39 gives 2.83, shown as 2,83.
        assertEquals("2,83", CalculatorTestSupport.result(activity));
        assertEquals("Активность заболевания: Высокая активность заболевания", CalculatorTestSupport.text(activity, R.id.result_desc));
        assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
    }

    // ASIA (id 127): a reference scale of grades A to E.
    @Test
    public void asiaScaleListsFiveGrades() {
        CalculatorActivity activity = CalculatorTestSupport.open(127);
        RecyclerView rows = activity.findViewById(R.id.recycler_scale);
        // Five grades, and the first row must read A.
        assertTrue(CalculatorTestSupport.laidOut(rows));
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("A", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.score)).getText().toString());
    }

    // Atherogenic index (id 129): (total - HDL) / HDL; above 3.5 is raised risk.
    @Test
    public void atherogenicIndexAboveThreeAndAHalf() {
        CalculatorActivity activity = CalculatorTestSupport.open(129);
        CalculatorTestSupport.input(activity, R.id.total_cholesterol, "5");
        CalculatorTestSupport.input(activity, R.id.LPVP, "1");
        // (5 − 1) / 1 = 4, printed with two decimals as 4,00.
        assertEquals("4,00", CalculatorTestSupport.result(activity));
        assertEquals("Повышенный риск атеросклероза", CalculatorTestSupport.text(activity, R.id.result_desc));
        assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
    }

    // Barthel (id 136): each dialog's key counts 5 points; every last option gives 100, independence.
    @Test
    public void barthelIndexFullIndependence() {
        CalculatorActivity activity = CalculatorTestSupport.open(136);
        int[] ids = {R.id.feeding, R.id.bathing, R.id.grooming, R.id.dressing, R.id.bowels, R.id.bladder, R.id.toilet,
                R.id.transfer, R.id.mobility, R.id.stairs};
        for (int id : ids) {
            CalculatorRadioDialog dialog = activity.findViewById(id);
            // getOptionCount picks each dialog's last option without hard-coding how many options
            // it has. Ten top answers make 100.
            dialog.selectPosition(dialog.getOptionCount() - 1);
        }
        assertEquals("100 баллов", CalculatorTestSupport.result(activity));
        assertEquals("Полная независимость", CalculatorTestSupport.text(activity, R.id.result_desc));
        assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
    }

    // BASFI (id 166): the mean of the ten bars; 4 and more is marked impairment.
    @Test
    public void basfiIsTheMeanOfTheBars() {
        CalculatorActivity activity = CalculatorTestSupport.open(166);
        int[] ids = {R.id.csb_question_1, R.id.csb_question_2, R.id.csb_question_3, R.id.csb_question_4, R.id.csb_question_5,
                R.id.csb_question_6, R.id.csb_question_7, R.id.csb_question_8, R.id.csb_question_9, R.id.csb_question_10};
        // The bars are set to 1 through 10, and (1 + … + 10) / 10 = 55 / 10 = 5.5, shown with a
        // dot.
        for (int i = 0; i < ids.length; i++) ((ru.torlenia.views.calculator.CalculatorSeekBar) activity.findViewById(ids[i])).setProgress(i + 1);
        assertEquals("5.5", CalculatorTestSupport.result(activity));
        assertEquals("Выраженные функциональные нарушения", CalculatorTestSupport.text(activity, R.id.result_desc));
        assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
    }

    // Beck anxiety (id 196): 21 pages, each answer scores its option index; 42 is high anxiety.
    @Test
    public void beckAnxietySumsTheAnswers() {
        CalculatorActivity activity = CalculatorTestSupport.open(196);
        // Option 2 on all 21 pages gives 21 × 2 = 42, written with the form балла that goes with
        // 42.
        for (int page = 0; page < 21; page++) {
            ((CalculatorRadioGroup) activity.findViewById(R.id.radio_group)).setSelectedPosition(2);
            activity.findViewById(R.id.btn_next).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals("42 балла", CalculatorTestSupport.text(activity, R.id.mp_result));
        assertEquals("Очень высокая тревога", CalculatorTestSupport.text(activity, R.id.mp_result_desc));
        assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.mp_result)));
    }

    // BMR (id 203): Mifflin-St Jeor for a man, 10 w + 6.25 h - 5 age + 5, at rest.
    @Test
    public void bmrMifflinForAMan() {
        CalculatorActivity activity = CalculatorTestSupport.open(203);
        CalculatorTestSupport.pick(activity, R.id.cs_algorithm, 1);
        CalculatorTestSupport.input(activity, R.id.et_age, "30");
        CalculatorTestSupport.input(activity, R.id.et_weight, "70");
        CalculatorTestSupport.input(activity, R.id.et_height, "175");
        // 10 × 70 + 6.25 × 175 − 5 × 30 + 5 = 1648.75, shown as 1648,8. trim drops the whitespace
        // around the result, and position 1 of cs_algorithm must be Mifflin-St Jeor.
        assertEquals("Величина основного обмена: 1648,8 кКал", CalculatorTestSupport.result(activity).trim());
        assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
    }

    // BMI and pharmacotherapy (id 209): BMI 30.86 at 40 years with no contraindication calls for drug therapy.
    @Test
    public void bmiTherapyRecommendsDrugsFromThirty() {
        CalculatorActivity activity = CalculatorTestSupport.open(209);
        CalculatorTestSupport.input(activity, R.id.height, "180");
        CalculatorTestSupport.input(activity, R.id.weight, "100");
        CalculatorTestSupport.input(activity, R.id.age, "40");
        String result = CalculatorTestSupport.result(activity);
        // 100 / 1.8² = 30.864…, shown as 30.86. Both the start and the end of the text are
        // asserted, with the whole result as the failure message.
        assertTrue(result, result.startsWith("ИМТ: 30.86 кг/м²\n" + activity.getString(R.string.calc_result_msg_mass_4)));
        assertTrue(result, result.endsWith(activity.getString(R.string.calc_body_index_therapy_pharmacotherapy_reduksin)));
        assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
    }

    // Dosing by BSA (id 210): Mosteller 2 m2 x 100 per m2 a day, split into two intakes.
    @Test
    public void bodySurfaceDosingDailyAndSingleDose() {
        CalculatorActivity activity = CalculatorTestSupport.open(210);
        CalculatorTestSupport.pick(activity, R.id.cs_algorithm, 1);
        CalculatorTestSupport.input(activity, R.id.height, "180");
        CalculatorTestSupport.input(activity, R.id.weight, "80");
        CalculatorTestSupport.input(activity, R.id.dosage, "100");
        CalculatorTestSupport.input(activity, R.id.intake, "2");
        // Position 1 of cs_algorithm must be Mosteller, which gives 2 m² as in the id 9 test. That
        // makes 2 × 100 = 200 a day and 200 / 2 = 100 per intake.
        assertEquals("Суточная доза: 200", CalculatorTestSupport.result(activity));
        assertEquals("Разовая доза: 100", CalculatorTestSupport.text(activity, R.id.result_desc));
        assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
    }

    // Burch-Wartofsky (id 212): 38.5 degrees (15) + 115 bpm (10) + atrial fibrillation (10) = 35, impending storm.
    @Test
    public void burchWartofskyAddsBandsAndBoxes() {
        CalculatorActivity activity = CalculatorTestSupport.open(212);
        CalculatorTestSupport.input(activity, R.id.civ_temperature, "38.5");
        CalculatorTestSupport.input(activity, R.id.civ_heart_rate, "115");
        CalculatorTestSupport.pick(activity, R.id.cs_cns_symptoms, 0);
        CalculatorTestSupport.pick(activity, R.id.cs_gastrointestinal_symptoms, 0);
        CalculatorTestSupport.pick(activity, R.id.cs_heart_failure, 0);
        CalculatorTestSupport.check(activity, R.id.cb_fibrillation);
        // 15 + 10 + 10 = 35, with all three spinners at position 0 adding nothing.
        assertEquals("35 баллов", CalculatorTestSupport.result(activity));
        assertEquals(activity.getString(R.string.calc_burch_wartofsky_scale_interpretation_high_probability), CalculatorTestSupport.text(activity, R.id.result_desc));
        assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
        CalculatorTestSupport.input(activity, R.id.civ_temperature, "37.7"); // the band's upper edge: 5 points
        // 35 − 15 + 5 = 25: only the temperature band changed.
        assertEquals("25 баллов", CalculatorTestSupport.result(activity));
    }

    // Bedside Schwartz (id 242): 36.5 x height / creatinine in umol/l, truncated to two decimals.
    @Test
    public void creatinineChildBedsideSchwartz() {
        CalculatorActivity activity = CalculatorTestSupport.open(242);
        CalculatorTestSupport.input(activity, R.id.height, "120");
        CalculatorTestSupport.input(activity, R.id.creatinine, "88");
        // 36.5 × 120 / 88 = 49.772…, kept as 49.77 with a dot.
        assertEquals("49.77 мл/мин/1,73 м²", CalculatorTestSupport.result(activity));
        assertEquals(activity.getString(R.string.calc_creatinine_index_child_bedside_c3a_description), CalculatorTestSupport.text(activity, R.id.result_desc));
        assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
    }

    // Schwartz-Lyon (id 245): 36.5 for boys of 13 and over, else 32.5; an empty field hides the result.
    @Test
    public void creatinineSchwartzLyonUsesTheBoysCoefficient() {
        CalculatorActivity activity = CalculatorTestSupport.open(245);
        CalculatorTestSupport.pick(activity, R.id.age, 1);
        CalculatorTestSupport.pick(activity, R.id.gender, 0);
        CalculatorTestSupport.input(activity, R.id.height, "150");
        // With creatinine still empty, the no-result view is visible.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_no_result).getVisibility());
        CalculatorTestSupport.input(activity, R.id.creatinine, "70");
        // Age at position 1 and gender at position 0 must select 36.5: 36.5 × 150 / 70 = 78.214…,
        // shown as 78.21.
        assertEquals("78.21 мл/мин/1,73 м²", CalculatorTestSupport.result(activity));
        assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
    }

    // The catalogue has an entry for each id that opens a screen and none for the blank ids; id 7 opens the
    // CHA2DS2-VASc score (VascFragment) and id 12 the visual analogue scale.
    @Test
    public void catalogueNamesTheScreenEachIdOpens() {
        app.database.CalculatorRepository catalogue = app.database.CalculatorRepository.getInstance(
                org.robolectric.RuntimeEnvironment.getApplication());
        // A fragment whose class is exactly the base Fragment marks an id with no screen. The
        // catalogue must return null for those ids and an entry for every other id, and the id
        // goes into the failure message.
        for (int id = 1; id <= 257; id++) {
            boolean screen = app.core.CalculatorFragments.createFragment(id).getClass() != androidx.fragment.app.Fragment.class;
            assertEquals("id " + id, screen, catalogue.getCalculator(id) != null);
        }
        assertTrue(app.core.CalculatorFragments.createFragment(7) instanceof VascFragment);
        assertEquals("Шкала CHA₂DS₂-VASc", catalogue.getCalculator(7).name);
        assertEquals("Визуально-аналоговая шкала боли (ВАШ)", catalogue.getCalculator(12).name);
    }
}
