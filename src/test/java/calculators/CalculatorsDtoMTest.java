/*
 * Robolectric tests that open single calculator screens by numeric id under Russian resources,
 * drive their widgets as a user would, and compare the shown result and description with literal
 * strings or resource strings. CalculatorTestSupport supplies the shared steps: open builds the
 * screen, input, check and pick fill fields, and result, text and laidOut read the outcome back.
 * The local helpers cover the rest: findEdit finds a widget's text field, pickBmi runs the BMI
 * screen as a sub-activity and returns its value, parcelled round-trips the contraception survey
 * model, scaleRows lays out a reference-scale list, and pickDate fills a date field through its
 * dialog. Some tests press the calculate button before reading; the others read right after the
 * last input, so they expect the result to follow the fields as they change.
 */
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
import ru.torlenia.views.calculator.CalculatorRadioGroup;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;
import ru.torlenia.models.calc.model.GedeonCalcModel;
import ru.torlenia.models.calc.model.surveycalc.GedeonResultNode;
import ru.torlenia.models.calc.model.surveycalc.QuestionNode;
import ru.torlenia.models.calc.model.surveycalc.WarningColor;

/**
 * The "ru" qualifier selects Russian resources, so the literal expectations are Russian text. The
 * decimal separator still differs between calculators, a comma in some results and a dot in
 * others, so each literal has to match the format of its own calculator.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru")
public class CalculatorsDtoMTest {

    /**
     * HAS-BLED (id 22): the first three widgets of the form are clicked as check boxes, so the
     * test depends on those three being the first children in layout order. A new view placed
     * before them would shift the clicks or fail the cast.
     */
    @Test
    public void hasBledCountsEveryCheckedItem() {
        CalculatorActivity activity = CalculatorTestSupport.open(22);
        // The form is taken as the first child of calc_container, and its children are then
        // addressed by index.
        ViewGroup form = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.calc_container)).getChildAt(0);
        for (int i = 0; i < 3; i++) {
            ((CheckBox) form.getChildAt(i)).performClick();
        }
        // The result is read only after the calculate button is pressed, so this calculator is
        // checked through its explicit calculate path.
        activity.findViewById(R.id.calculate).performClick();
        // Three ticked items must read as "3 балла", and the description must end with the
        // bleeding-risk percentage tied to that score.
        assertEquals("3 балла", CalculatorTestSupport.result(activity));
        assertTrue(CalculatorTestSupport.text(activity, R.id.result_desc).endsWith("5.8%"));
    }

    /**
     * Geneva (id 58): heart-rate dialog position 2 plus the check box at index 6 of that dialog's
     * parent together give 9 points. Index 6 counts every child of the parent, the dialog
     * included, so moving or adding a view there changes which box gets ticked.
     */
    @Test
    public void genevaWeighsItemsInLayoutOrderPlusHeartRate() {
        CalculatorActivity activity = CalculatorTestSupport.open(58);
        ((CalculatorRadioDialog) activity.findViewById(R.id.chss)).selectPosition(2);
        ViewGroup form = (ViewGroup) activity.findViewById(R.id.chss).getParent();
        ((CheckBox) form.getChildAt(6)).performClick();
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("9 баллов", CalculatorTestSupport.result(activity));
    }

    /**
     * Maddrey (id 36): the expected 41,8 equals 4.6 × (20 − 12) + 5, with input2 and input3 as the
     * two times and input1 as bilirubin. The value is printed with one decimal and a comma.
     */
    @Test
    public void maddreyUsesTimeDifferenceAndBilirubin() {
        CalculatorActivity activity = CalculatorTestSupport.open(36);
        CalculatorTestSupport.input(activity, R.id.input1, "5");
        CalculatorTestSupport.input(activity, R.id.input2, "20");
        CalculatorTestSupport.input(activity, R.id.input3, "12");
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("M = 41,8", CalculatorTestSupport.result(activity));
        // A discriminant of 41,8 must map to the 68% 28-day survival text; the whole description
        // is compared, so any wording change breaks this line.
        assertEquals("Выживаемость в течении 28 дней: 68%", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * DAPT (id 173): age position 2 plus items 0 and 3 of the first check box group give 3 points.
     * The description is compared with entry 1 of calc_dapt_interpretations rather than a literal,
     * so the test follows the resource wording.
     */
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

    /**
     * Glasgow (id 6): position 0 in each of the three dialogs gives the highest total, 15, so each
     * dialog has to list its best response first.
     */
    @Test
    public void glasgowScoresFirstOptionsAsFifteen() {
        CalculatorActivity activity = CalculatorTestSupport.open(6);
        ((CalculatorRadioDialog) activity.findViewById(R.id.option1)).selectPosition(0);
        ((CalculatorRadioDialog) activity.findViewById(R.id.option2)).selectPosition(0);
        ((CalculatorRadioDialog) activity.findViewById(R.id.option3)).selectPosition(0);
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("15 баллов", CalculatorTestSupport.result(activity));
    }

    /**
     * LAMS (id 211): spinner positions 1, 2 and 2 sum to the expected 5. The same screen is then
     * recalculated with arm drift at position 1, which gives 4. Both totals must give the same
     * high-probability text, which checks the lower edge of that band.
     */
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
        ((CalculatorSpinner) activity.findViewById(R.id.cs_arm_drift)).selectPosition(1);
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("4 балла", CalculatorTestSupport.result(activity)); // 4 or more: high probability
        assertEquals(activity.getString(R.string.calc_lams_interpretation_high_probability),
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * Morse (id 184): the check box at index 0 of dialog_1's parent plus three dialog picks must
     * total 40. The box is reached through the dialog's parent, so it has to share that container
     * with the dialogs.
     */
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

    /**
     * Non-overt DIC (id 213): two check boxes and seven spinners are filled one at a time. The
     * result stays empty until the last spinner has a selection, and then it reads 5 points with
     * the has-syndrome interpretation.
     */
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
        // An empty result with one spinner still unset shows that this calculator gives no partial
        // score. It waits for every spinner.
        assertEquals("", CalculatorTestSupport.result(activity));
        CalculatorTestSupport.pick(activity, R.id.cs_other_anticoagulants, 0);
        // Picking the last spinner alone makes the score appear, without a calculate press, so the
        // result follows the last field that was set.
        assertEquals("5 баллов", CalculatorTestSupport.result(activity));
        assertEquals(activity.getString(R.string.calc_dic_non_overt_score_interpretation_has_syndrome),
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * Eckardt (id 229): spinner positions 2, 1, 1 and 0 add up to the expected 4. That total must
     * select the interpretation for a pneumatic dilatation that did not work.
     */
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

    /**
     * Ferriman–Gallwey (id 234): all nine zones first get position 0, so each one has a selection.
     * Then the upper lip is raised to 4 and the chin to 3, and 4 + 3 = 7 must give the borderline
     * interpretation.
     */
    @Test
    public void ferrimanGallweySumsNineZones() {
        CalculatorActivity activity = CalculatorTestSupport.open(234);
        // Nine zone ids are listed; a zone left out here would stay unselected and could keep the
        // result from appearing.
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

    /**
     * FINDRISC (id 246): eight spinner answers must total 9. The result is one line that joins the
     * risk text with the points in parentheses, so both parts are checked at once.
     */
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

    /**
     * Gokе (id 217): five spinners plus systolic 140 and diastolic 95 must give 8 points and the
     * moderate interpretation. The two pressures are typed last, so the score appears only after
     * both numeric fields are filled.
     */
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

    /**
     * Hubei (id 236): gender position 0, age 65, occupation position 3 and hypertension ticked
     * must give an index printed with two decimals and a dot.
     */
    @Test
    public void hubeiCombinesIndependentRates() {
        CalculatorActivity activity = CalculatorTestSupport.open(236);
        CalculatorTestSupport.pick(activity, R.id.cs_gender, 0);
        CalculatorTestSupport.input(activity, R.id.civ_age, "65");
        CalculatorTestSupport.pick(activity, R.id.cs_occupation, 3);
        CalculatorTestSupport.check(activity, R.id.cb_hypertension);
        assertEquals("Индекс: 16.41", CalculatorTestSupport.result(activity));
    }

    /**
     * Lee (id 35): the same first-three-children pattern as HAS-BLED, but with no calculate press.
     * The result is the bare count "3", and the description must contain the class IV high-risk
     * label.
     */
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

    /**
     * Mean arterial pressure (id 29): the expected 53 fits (80 + 2 × 40) / 3 = 53.3 shown as a
     * whole number. Below sixty, the first MAP message must appear as the description.
     */
    @Test
    public void meanArterialPressureWarnsBelowSixty() {
        CalculatorActivity activity = CalculatorTestSupport.open(29);
        CalculatorTestSupport.input(activity, R.id.sysPr, "80");
        CalculatorTestSupport.input(activity, R.id.diasPr, "40");
        assertEquals("53 мм рт. ст.", CalculatorTestSupport.result(activity));
        assertEquals(activity.getString(R.string.calc_result_msg_map_1), CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * LDL (id 70): 5 − 1.2 − 2.2 / 2.2 = 2.8, printed with a comma and the mmol/l unit.
     */
    @Test
    public void ldlSubtractsHdlAndTriglyceridesShare() {
        CalculatorActivity activity = CalculatorTestSupport.open(70);
        CalculatorTestSupport.input(activity, R.id.total_cholesterol, "5");
        CalculatorTestSupport.input(activity, R.id.HDL, "1.2");
        CalculatorTestSupport.input(activity, R.id.triglycerides, "2.2");
        assertEquals("2,8 ммоль/л", CalculatorTestSupport.result(activity));
    }

    /**
     * Ideal mass (id 2): age dialog position 1 picks the branch used here, and a height of 100
     * must give 16.5 kg with a dot.
     */
    @Test
    public void idealMassUsesTheChildFormula() {
        CalculatorActivity activity = CalculatorTestSupport.open(2);
        ((CalculatorRadioDialog) activity.findViewById(R.id.age)).selectPosition(1);
        CalculatorTestSupport.input(activity, R.id.height, "100");
        assertEquals("16.5 кг", CalculatorTestSupport.result(activity));
    }

    /**
     * HOMA-IR (id 220): 10 × 5 / 22.5 = 2.222, shown as "2.22" with two decimals.
     */
    @Test
    public void homaIrMultipliesInsulinByGlucose() {
        CalculatorActivity activity = CalculatorTestSupport.open(220);
        CalculatorTestSupport.input(activity, R.id.civ_fasting_insulin, "10");
        CalculatorTestSupport.input(activity, R.id.civ_fasting_glucose, "5");
        assertEquals("2.22", CalculatorTestSupport.result(activity));
    }

    // GERD-Q (id 131): answers score 0-3, epigastric pain and nausea in reverse; 8 and more also reads questions 5 and 6.
    @Test
    public void gerdqReversesPainAndNauseaAndReadsTheImpact() {
        // Tracing the answers: heartburn 3, regurgitation 2, epigastric pain position 0 scored in
        // reverse as 3, nausea position 3 scored in reverse as 0, sleep 1 and medication 2. That
        // sums to 11, which reaches the band where entry 3 of the interpretations and the
        // high-impact line are joined with a newline.
        CalculatorActivity activity = CalculatorTestSupport.open(131);
        CalculatorTestSupport.pick(activity, R.id.cs_gerdq_heartburn, 3);
        CalculatorTestSupport.pick(activity, R.id.cs_gerdq_regurgitation, 2);
        CalculatorTestSupport.pick(activity, R.id.cs_gerdq_epigastric_pain, 0);
        CalculatorTestSupport.pick(activity, R.id.cs_gerdq_nausea, 3);
        CalculatorTestSupport.pick(activity, R.id.cs_gerdq_sleep, 1);
        CalculatorTestSupport.pick(activity, R.id.cs_gerdq_medication, 2);
        assertEquals("11 баллов", CalculatorTestSupport.result(activity));
        assertEquals(activity.getResources().getStringArray(R.array.calc_gerdq_interpretations)[3] + "\n"
                + activity.getString(R.string.calc_gerdq_impact_high), CalculatorTestSupport.text(activity, R.id.result_desc));
        // laidOut is also asserted on the result view, so the longer two-line description must
        // still leave the result laid out.
        assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
    }

    // MPM II: id 94 is the admission model, id 74 the 24-hour one; each is a logistic model of age and ticked findings.
    @Test
    public void mpm2AdmissionAndTwentyFourHourModels() {
        // MPM II admission (id 94): age 60 plus the findings at indices 0 and 12 of the factor
        // group give 20.5%. The indices are positions in the CheckBoxGroup, so reordering its
        // items would change which findings these clicks select.
        CalculatorActivity admission = CalculatorTestSupport.open(94);
        CalculatorTestSupport.input(admission, R.id.civ_age, "60");
        CheckBoxGroup findings = admission.findViewById(R.id.cbg_mpm2_factors);
        findings.getChildAt(0).performClick(); // coma
        findings.getChildAt(12).performClick(); // mechanical ventilation
        assertEquals("Летальность: 20.5%", CalculatorTestSupport.result(admission));
        assertTrue(CalculatorTestSupport.laidOut(admission.findViewById(R.id.result)));

        // The 24-hour model uses the same group id, but its indices 0 and 7 are read against its
        // own item list. The group is therefore looked up again in the new screen.
        CalculatorActivity day = CalculatorTestSupport.open(74);
        CalculatorTestSupport.input(day, R.id.civ_age, "60");
        findings = day.findViewById(R.id.cbg_mpm2_factors);
        findings.getChildAt(0).performClick(); // coma at 24 hours
        findings.getChildAt(7).performClick(); // vasoactive drugs
        assertEquals("Летальность: 21.7%", CalculatorTestSupport.result(day));
    }

    // MDRD (id 5): the creatinine field's hint shows the normal range, with no unfilled placeholder.
    @Test
    public void mdrdCreatinineHintShowsTheNormalRange() {
        // MDRD (id 5): the creatinine widget is searched for its text field. The expected hint is
        // built from CalcReferences in mg/dL, so the hint is checked against the reference data
        // rather than a fixed number.
        CalculatorActivity activity = CalculatorTestSupport.open(5);
        android.widget.EditText creatinine = findEdit(activity.findViewById(R.id.creatinine));
        assertEquals("Норма: " + ru.torlenia.models.calc.CalcReferences.CREATININE_SERUM.getNormalValues(
                ru.torlenia.models.MeasureUnit.CREATININ_MG_DL, activity), creatinine.getHint().toString());
        // The hint field itself must be laid out, not only the surrounding widget.
        assertTrue(CalculatorTestSupport.laidOut(creatinine));
    }

    /**
     * Depth-first search over a view tree. It returns the view itself if it is an EditText;
     * otherwise it searches each child's whole subtree in child order and returns the first match.
     * It returns null when there is none, so a caller that uses the result directly fails with
     * NullPointerException on a widget with no text field.
     */
    private static android.widget.EditText findEdit(android.view.View view) {
        if (view instanceof android.widget.EditText) return (android.widget.EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // FINDRISC (id 246) and NAFLD (id 214) take the Double that the BMI calculator (id 1) hands back.
    @Test
    public void bmiPickerHandsItsDoubleBackToFindriscAndNafld() {
        // FINDRISC (id 246) through the BMI link: seven answers are set to 0, and the BMI spinner
        // is filled only from the value handed back by pickBmi. A BMI of 28.03 must map to spinner
        // key 1, so the total is 1 point and the low-risk text.
        CalculatorActivity findrisc = CalculatorTestSupport.open(246);
        for (int id : new int[] {R.id.cs_age, R.id.cs_waist_circumference, R.id.cs_vegitables_and_fruits_consumption,
                R.id.cs_physical_activity, R.id.cs_blood_pressure_drugs_intake, R.id.cs_glucose_higher_than_norm,
                R.id.cs_diabetes_in_relatives}) {
            CalculatorTestSupport.pick(findrisc, id, 0);
        }
        // The link is the external-calculator title view inside the cs_bmi spinner, so the click
        // reaches the spinner's own launcher and not the main calculate button.
        pickBmi(findrisc, findrisc.findViewById(R.id.cs_bmi).findViewById(R.id.tv_external_calc_title));
        assertEquals(1, ((CalculatorSpinner) findrisc.findViewById(R.id.cs_bmi)).getSelectedKey());
        assertEquals(findrisc.getString(R.string.calc_findrisc_result_low_risk) + " (1 балл)", CalculatorTestSupport.result(findrisc));

        // NAFLD (id 214): here the link view is tv_link inside civ_bmi, and the returned value has
        // to land in that widget's text field as "28.03", with two decimals and a dot.
        CalculatorActivity nafld = CalculatorTestSupport.open(214);
        pickBmi(nafld, nafld.findViewById(R.id.civ_bmi).findViewById(R.id.tv_link));
        assertEquals("28.03", findEdit(nafld.findViewById(R.id.civ_bmi)).getText().toString());
    }

    /** Opens the BMI calculator from the link, computes 81 kg at 170 cm (28.03) and hands the result back. */
    private static void pickBmi(CalculatorActivity caller, android.view.View link) {
        // Clicking the link makes the caller start the BMI screen for a result; Robolectric
        // records that start instead of launching it.
        link.performClick();
        // getNextStartedActivityForResult gives the recorded start, and its intent is used both to
        // build the BMI screen and later to match the reply to that request.
        android.content.Intent pick = org.robolectric.Shadows.shadowOf(caller).getNextStartedActivityForResult().intent;
        // The BMI screen is built with the very intent the caller started, so it gets whatever
        // extras the caller attached. setup runs it through its normal start-up before fields are
        // filled.
        CalculatorActivity bmi = org.robolectric.Robolectric.buildActivity(CalculatorActivity.class, pick).setup().get();
        // 81 kg at 1.70 m gives 81 / 2.89 = 28.03, the value both callers expect.
        CalculatorTestSupport.input(bmi, R.id.height, "170");
        CalculatorTestSupport.input(bmi, R.id.weight, "81");
        bmi.findViewById(R.id.calculate).performClick();
        // The caller receives RESULT_OK with the intent that the BMI screen set as its result.
        // Passing the original request intent lets Robolectric route it to the right request.
        org.robolectric.Shadows.shadowOf(caller).receiveResult(pick, android.app.Activity.RESULT_OK,
                org.robolectric.Shadows.shadowOf(bmi).getResultIntent());
        // Idling the main looper runs work that was posted while the result was handled, so the
        // spinner or field is updated before the assertions.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Caro (id 221): 5 / 10 = 0.50, printed with two decimals and a dot.
     */
    @Test
    public void caroDividesGlucoseByInsulin() {
        CalculatorActivity activity = CalculatorTestSupport.open(221);
        CalculatorTestSupport.input(activity, R.id.civ_fasting_insulin, "10");
        CalculatorTestSupport.input(activity, R.id.civ_fasting_glucose, "5");
        assertEquals("0.50", CalculatorTestSupport.result(activity));
    }

    /**
     * Kerdo (id 62): (1 − 60 / 80) × 100 = 25, printed with a comma. A positive index must give
     * the sympathicotonia description.
     */
    @Test
    public void kerdoPositiveIndexMeansSympathicotonia() {
        CalculatorActivity activity = CalculatorTestSupport.open(62);
        CalculatorTestSupport.input(activity, R.id.pulse, "80");
        CalculatorTestSupport.input(activity, R.id.arterial_pressure, "60");
        assertEquals("Индекс: 25,0", CalculatorTestSupport.result(activity));
        assertEquals("Симпатикотония", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * Drip rate (id 60): 500 ml × 20 drops per ml / 100 minutes = 100 drops per minute, and 100 /
     * 60 = 1.67 per second. The second figure goes in the description.
     */
    @Test
    public void drugDripUsesTwentyDropsPerMlByDefault() {
        CalculatorActivity activity = CalculatorTestSupport.open(60);
        CalculatorTestSupport.input(activity, R.id.volume, "500");
        CalculatorTestSupport.input(activity, R.id.time, "100");
        assertEquals("Капель в минуту: 100,0", CalculatorTestSupport.result(activity));
        assertEquals("Капель в секунду: 1,67", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * Effective dose (id 204): 2.5 × 4 = 10. The unit text comes from the hint resource, so it
     * follows the resource wording.
     */
    @Test
    public void effectiveDoseIsRateTimesTime() {
        CalculatorActivity activity = CalculatorTestSupport.open(204);
        CalculatorTestSupport.input(activity, R.id.tv_field_1, "2.5");
        CalculatorTestSupport.input(activity, R.id.tv_field_2, "4");
        assertEquals("10 " + activity.getString(R.string.calc_EffectiveDose_result_hint), CalculatorTestSupport.result(activity));
    }

    /**
     * Moore (id 152): gender position 0, 80 kg and hematocrit 30 must give 1866,67 ml, printed
     * with two decimals and a comma.
     */
    @Test
    public void mooreUsesMaleVolumeAndPlasmaCoefficient() {
        CalculatorActivity activity = CalculatorTestSupport.open(152);
        ((CalculatorRadioDialog) activity.findViewById(R.id.gender)).selectPosition(0);
        CalculatorTestSupport.input(activity, R.id.weight, "80");
        CalculatorTestSupport.input(activity, R.id.hematocrit, "30");
        assertEquals("1866,67 мл", CalculatorTestSupport.result(activity));
    }

    /**
     * Evans (id 65): with a burn area above fifty percent, 70 kg must give 6000 ml for the first
     * 8–12 hours, so the area entered here is not used as it stands.
     */
    @Test
    public void evansCapsBurnAreaAtFiftyPercent() {
        CalculatorActivity activity = CalculatorTestSupport.open(65);
        CalculatorTestSupport.input(activity, R.id.body_weight, "70");
        CalculatorTestSupport.input(activity, R.id.area_burn, "80");
        assertEquals("В первые 8-12 ч: 6000 мл", CalculatorTestSupport.result(activity));
    }

    /**
     * A zero burn area gives no result; the no-result view must be visible instead.
     */
    @Test
    public void evansRefusesZeroBurnArea() {
        CalculatorActivity activity = CalculatorTestSupport.open(65);
        CalculatorTestSupport.input(activity, R.id.body_weight, "70");
        CalculatorTestSupport.input(activity, R.id.area_burn, "0");
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_no_result).getVisibility());
    }

    /**
     * Duke treadmill (id 133): the expected 0 fits 9 − 5 × 1 − 4 × 1, with duration 9 and ST
     * offset 1. The description must contain the mortality band for that score.
     */
    @Test
    public void dukeTreadmillSubtractsStOffsetAndAngina() {
        CalculatorActivity activity = CalculatorTestSupport.open(133);
        CalculatorTestSupport.input(activity, R.id.duration, "9");
        CalculatorTestSupport.input(activity, R.id.st_offset, "1");
        ((CalculatorRadioDialog) activity.findViewById(R.id.dialog1)).selectPosition(1);
        ((CalculatorRadioDialog) activity.findViewById(R.id.dialog2)).selectPosition(0);
        assertEquals("0", CalculatorTestSupport.result(activity));
        assertTrue(CalculatorTestSupport.text(activity, R.id.result_desc).contains("Смертность 1.3-2.9%"));
    }

    /**
     * Dental anesthetic (id 182): drug position 0 and 60 kg must give a maximum of 4 ml, shown
     * together with the count of 2 cartridges in one result line.
     */
    @Test
    public void dentalAnestheticDividesByConsistencyFactor() {
        CalculatorActivity activity = CalculatorTestSupport.open(182);
        ((CalculatorRadioDialog) activity.findViewById(R.id.drug)).selectPosition(0);
        CalculatorTestSupport.input(activity, R.id.weight, "60");
        assertEquals("Максимальный объём: 4 мл (2 карпулы)", CalculatorTestSupport.result(activity));
    }

    /**
     * Lille (id 119): age, albumin, two bilirubin values and prothrombin time must give 0,063,
     * printed with three decimals and a comma. That score maps to 85% six-month survival.
     */
    @Test
    public void lilleConvertsUnitsIntoTheLinearPredictor() {
        CalculatorActivity activity = CalculatorTestSupport.open(119);
        CalculatorTestSupport.input(activity, R.id.age, "50");
        CalculatorTestSupport.input(activity, R.id.albumin, "3");
        CalculatorTestSupport.input(activity, R.id.bilirubin0, "10");
        CalculatorTestSupport.input(activity, R.id.bilirubin7, "5");
        CalculatorTestSupport.input(activity, R.id.pt, "15");
        assertEquals("0,063", CalculatorTestSupport.result(activity));
        assertEquals("Выживаемость в течение 6 мес: 85%", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * DAS28 (id 15): with three of the four bars set, the no-result view is still visible. Only
     * after seek3 is moved does the score 4,2 appear, so every bar is required.
     */
    @Test
    public void das28ReadsTheFourBars() {
        CalculatorActivity activity = CalculatorTestSupport.open(15);
        ((android.widget.SeekBar) activity.findViewById(R.id.seek1)).setProgress(4);
        ((android.widget.SeekBar) activity.findViewById(R.id.seek2)).setProgress(1);
        ((android.widget.SeekBar) activity.findViewById(R.id.seek4)).setProgress(50);
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_no_result).getVisibility());
        ((android.widget.SeekBar) activity.findViewById(R.id.seek3)).setProgress(20);
        assertEquals("4,2 баллов", CalculatorTestSupport.result(activity));
        assertEquals("2-я степень активности (средняя)", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * MDRD (id 5): 175 × 1^−1.154 × 60^−0.203 ≈ 175 × 0.4356 = 76.22. Gender position 0 and no
     * race factor give this plain product, printed with a comma and the per-1.73 m² unit.
     */
    @Test
    public void mdrdUsesMaleOtherRaceConstants() {
        CalculatorActivity activity = CalculatorTestSupport.open(5);
        ((CalculatorRadioDialog) activity.findViewById(R.id.gender)).selectPosition(0);
        CalculatorTestSupport.input(activity, R.id.age, "60");
        CalculatorTestSupport.input(activity, R.id.creatinine, "1");
        assertEquals("76,22 " + activity.getString(R.string.ml_min_1_73), CalculatorTestSupport.result(activity));
    }

    /**
     * MELD (id 37): with dialysis ticked, creatinine counts as 4, and 9.57 × ln 4 + 6.43 ≈ 19.70
     * rounds to 20. Bilirubin and INR of 1 add zero, and sodium 137 leaves the score unchanged,
     * which gives the 19.6% line.
     */
    @Test
    public void meldDialysisFixesCreatinineAtFour() {
        CalculatorActivity activity = CalculatorTestSupport.open(37);
        CalculatorTestSupport.check(activity, R.id.dializ);
        CalculatorTestSupport.input(activity, R.id.bilirubin, "1");
        CalculatorTestSupport.input(activity, R.id.mno, "1");
        CalculatorTestSupport.input(activity, R.id.natrium, "137");
        assertEquals("20 баллов", CalculatorTestSupport.result(activity));
        assertEquals("19.6% летальности", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * Left ventricular mass (id 118): gender position 0, 70 kg, 170 cm and the three wall and
     * cavity sizes must give 100, which grades as "Норма".
     */
    @Test
    public void leftVentricularMassIsGradedByMaleBounds() {
        CalculatorActivity activity = CalculatorTestSupport.open(118);
        ((CalculatorRadioDialog) activity.findViewById(R.id.gender)).selectPosition(0);
        CalculatorTestSupport.input(activity, R.id.weight, "70");
        CalculatorTestSupport.input(activity, R.id.height, "170");
        CalculatorTestSupport.input(activity, R.id.mgp, "1");
        CalculatorTestSupport.input(activity, R.id.kdr, "5");
        CalculatorTestSupport.input(activity, R.id.zslg, "1");
        assertEquals("100", CalculatorTestSupport.result(activity));
        assertEquals("Норма", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * Framingham (id 135): gender position 0, age 55, pressure 130, total cholesterol 5.2 and HDL
     * 1.3 give 6,57%. Ticking check2 on the same screen must raise the value to 8,29%, so the
     * result is recalculated when a box changes.
     */
    @Test
    public void framinghamConvertsCholesterolForTheMaleCoefficients() {
        CalculatorActivity activity = CalculatorTestSupport.open(135);
        ((CalculatorRadioDialog) activity.findViewById(R.id.gender)).selectPosition(0);
        CalculatorTestSupport.input(activity, R.id.age, "55");
        CalculatorTestSupport.input(activity, R.id.pressure, "130");
        CalculatorTestSupport.input(activity, R.id.total_cholesterol, "5.2");
        CalculatorTestSupport.input(activity, R.id.LPVP, "1.3");
        assertEquals("6,57 %", CalculatorTestSupport.result(activity));
        CalculatorTestSupport.check(activity, R.id.check2);
        assertEquals("8,29 %", CalculatorTestSupport.result(activity));
    }

    // Contraception selection (id 251): the survey survives a saved state with its answers' warnings.
    @Test
    public void gedeonSurveyKeepsTheWarningsThroughAParcel() {
        // Contraception survey (id 251), tested on its model with no screen: each step takes the
        // first answer, and the model is parcelled after each forward step. The second step
        // therefore runs on a restored model, and the final result node must still carry the
        // purple warning.
        GedeonCalcModel model = new GedeonCalcModel(RuntimeEnvironment.getApplication());
        model.forward(((QuestionNode) model.getCurrentNode()).getAnswers().get(0));
        model = parcelled(model);
        model.forward(((QuestionNode) model.getCurrentNode()).getAnswers().get(0));
        model = parcelled(model);
        // Casting the current node to GedeonResultNode requires that two first answers reach a
        // result node; otherwise the cast throws.
        assertEquals(WarningColor.PURPLE, ((GedeonResultNode) model.getCurrentNode()).getGedeonWarning().getColor());
    }

    /**
     * Round-trips the model through a Parcel. Data is written, the position is rewound to the
     * start, and a new model is read through CREATOR. Without the rewind, the read would start
     * after the written data.
     */
    private static GedeonCalcModel parcelled(GedeonCalcModel model) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        model.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return GedeonCalcModel.CREATOR.createFromParcel(parcel);
    }

    /**
     * EuroSCORE (id 101): all seven dialogs are first set to position 0 so each has a selection.
     * Then gender is moved to 1 and LV function to 2, and prior cardiac surgery is ticked, giving
     * a death risk of 5,40%.
     */
    @Test
    public void euroScoreAddsCoefficientsToTheLogisticSum() {
        CalculatorActivity activity = CalculatorTestSupport.open(101);
        CalculatorTestSupport.input(activity, R.id.age, "70");
        // Gender and lv_function are in this list and are also set again below; the later calls
        // win, so the loop only covers the dialogs that are not set afterwards.
        int[] dialogs = {R.id.gender, R.id.createnine, R.id.nyha, R.id.lv_function, R.id.pulmonary_hypertension,
                R.id.urgency, R.id.weight_of_the_intervention};
        for (int dialog : dialogs) {
            ((CalculatorRadioDialog) activity.findViewById(dialog)).selectPosition(0);
        }
        ((CalculatorRadioDialog) activity.findViewById(R.id.gender)).selectPosition(1);
        ((CalculatorRadioDialog) activity.findViewById(R.id.lv_function)).selectPosition(2);
        CalculatorTestSupport.check(activity, R.id.cb_previous_cardiac_surgery);
        assertEquals("Риск смерти: 5,40 %", CalculatorTestSupport.result(activity));
    }

    /**
     * GRACE (id 247): age 65, rate 80, systolic 130, creatinine 100 and Killip position 1 must add
     * up to 128. The description must name the moderate 1–3% band.
     */
    @Test
    public void graceScoreSumsBandsAndKillipClass() {
        CalculatorActivity activity = CalculatorTestSupport.open(247);
        CalculatorTestSupport.input(activity, R.id.age, "65");
        CalculatorTestSupport.input(activity, R.id.frequency, "80");
        CalculatorTestSupport.input(activity, R.id.systolic_ad, "130");
        CalculatorTestSupport.input(activity, R.id.creatinine, "100");
        CalculatorTestSupport.pick(activity, R.id.insufficiency, 1);
        assertEquals("128 баллов", CalculatorTestSupport.result(activity));
        assertTrue(CalculatorTestSupport.text(activity, R.id.result_desc).contains("Умеренный риск (1-3%)"));
    }

    /**
     * EWS (id 177): respiration 16, pulse 105, systolic 90, temperature 36.6 and consciousness
     * position 1 must give 4 points and "Низкий риск".
     */
    @Test
    public void ewsBandsVitalsAndAddsConsciousnessKey() {
        CalculatorActivity activity = CalculatorTestSupport.open(177);
        CalculatorTestSupport.input(activity, R.id.input1, "16");
        CalculatorTestSupport.input(activity, R.id.input2, "105");
        CalculatorTestSupport.input(activity, R.id.input3, "90");
        CalculatorTestSupport.input(activity, R.id.input4, "36.6");
        ((CalculatorRadioDialog) activity.findViewById(R.id.dialog1)).selectPosition(1);
        assertEquals("4 балла", CalculatorTestSupport.result(activity));
        assertEquals("Низкий риск", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * SATS (id 178): the same vitals as the EWS test, plus its own dialog at position 2 and trauma
     * ticked, must give 7. The description is entry 1 of the EWS interpretations array, so SATS
     * shares those texts.
     */
    @Test
    public void satsAddsTraumaAndItsOwnDialogWithGateSeven() {
        CalculatorActivity activity = CalculatorTestSupport.open(178);
        CalculatorTestSupport.input(activity, R.id.input1, "16");
        CalculatorTestSupport.input(activity, R.id.input2, "105");
        CalculatorTestSupport.input(activity, R.id.input3, "90");
        CalculatorTestSupport.input(activity, R.id.input4, "36.6");
        ((CalculatorRadioDialog) activity.findViewById(R.id.dialog1)).selectPosition(1);
        ((CalculatorRadioDialog) activity.findViewById(R.id.sats_dialog1)).selectPosition(2);
        CalculatorTestSupport.check(activity, R.id.sats_cb_trauma);
        assertEquals("7 баллов", CalculatorTestSupport.result(activity));
        assertEquals(activity.getResources().getStringArray(R.array.calc_ews_interpretations)[1],
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * Hydro balance (id 250): the ids and values arrays are parallel, and field i gets value i, so
     * both must keep the same length and order. Only the start of the result is checked because
     * more text follows the 360.0 ml balance.
     */
    @Test
    public void hydroBalanceSubtractsLossesFromIntake() {
        CalculatorActivity activity = CalculatorTestSupport.open(250);
        int[] ids = {R.id.mass, R.id.age, R.id.temperature, R.id.breathing_rate, R.id.diuresis, R.id.infusion,
                R.id.enterally, R.id.retching, R.id.drainage, R.id.other_losses, R.id.duration_surgery};
        String[] values = {"70", "70", "36.6", "16", "1000", "2000", "500", "100", "100", "100", "1"};
        for (int i = 0; i < ids.length; i++) {
            CalculatorTestSupport.input(activity, ids[i], values[i]);
        }
        CalculatorTestSupport.check(activity, R.id.respiration);
        CalculatorTestSupport.pick(activity, R.id.intraoperative, 0);
        assertTrue(CalculatorTestSupport.result(activity).startsWith("Гидробаланс: 360.0 мл"));
    }

    /**
     * Feeding by calories (id 143): method position 1, age 3 and mass 5000 must give 845 ml.
     */
    @Test
    public void feedingByCaloriesUsesFactor115UpToSixMonths() {
        CalculatorActivity activity = CalculatorTestSupport.open(143);
        CalculatorTestSupport.pick(activity, R.id.cs_method, 1);
        CalculatorTestSupport.input(activity, R.id.age, "3");
        CalculatorTestSupport.input(activity, R.id.mass, "5000");
        assertEquals("845 мл", CalculatorTestSupport.result(activity));
    }

    /**
     * Infusion rate (id 187): drug position 0, 70 kg, dose 5, volume 45 and rate 20 give "20".
     * Switching only the result-unit spinner to position 1 turns the same inputs into "6".
     */
    @Test
    public void infusionRateDilutesTheChosenConcentration() {
        CalculatorActivity activity = CalculatorTestSupport.open(187);
        ((CalculatorRadioDialog) activity.findViewById(R.id.drug)).selectPosition(0);
        CalculatorTestSupport.input(activity, R.id.weight, "70");
        CalculatorTestSupport.input(activity, R.id.dosage, "5");
        CalculatorTestSupport.input(activity, R.id.volume, "45");
        CalculatorTestSupport.input(activity, R.id.infusion, "20");
        assertEquals("20", CalculatorTestSupport.result(activity));
        CalculatorTestSupport.pick(activity, R.id.cs_result_unit, 1);
        assertEquals("6", CalculatorTestSupport.result(activity));
    }

    /**
     * Detsky (id 32): item 0 of the group plus dialog position 2 must give 25 points and a
     * two-line description of class and risk.
     */
    @Test
    public void detskyAddsItemPointsAndRiskFactor() {
        CalculatorActivity activity = CalculatorTestSupport.open(32);
        ((CheckBoxGroup) activity.findViewById(R.id.cb_group_1)).setItemChecked(0, true);
        ((CalculatorRadioDialog) activity.findViewById(R.id.dialog1)).selectPosition(2);
        assertEquals("25 баллов", CalculatorTestSupport.result(activity));
        assertEquals("II класс\nУмеренный риск", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * DIC score (id 208): positions 1, 2 and 1 in the three dialogs must give 5 points, which is
     * read as overt DIC.
     */
    @Test
    public void dicScoreWeighsFibrinMarkers() {
        CalculatorActivity activity = CalculatorTestSupport.open(208);
        ((CalculatorRadioDialog) activity.findViewById(R.id.crd_dic_score_platelet_count)).selectPosition(1);
        ((CalculatorRadioDialog) activity.findViewById(R.id.crd_dic_score_increase_in_fibrin_markers)).selectPosition(2);
        ((CalculatorRadioDialog) activity.findViewById(R.id.cid_dic_score_prothrombin_time_prolongation)).selectPosition(1);
        assertEquals("5 баллов", CalculatorTestSupport.result(activity));
        assertEquals(activity.getString(R.string.calc_dic_score_interpretation_dic_is_overt),
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * Downes (id 33): the first three dialogs take position 1 and the last two position 0. The sum
     * 1 + 1 + 1 + 0 + 0 = 3 must map to mild respiratory distress.
     */
    @Test
    public void downesSumsDialogKeys() {
        CalculatorActivity activity = CalculatorTestSupport.open(33);
        int[] dialogs = {R.id.breath_rate, R.id.cyanosis, R.id.retraction, R.id.grunting, R.id.auscultation};
        for (int i = 0; i < dialogs.length; i++) {
            ((CalculatorRadioDialog) activity.findViewById(dialogs[i])).selectPosition(i < 3 ? 1 : 0);
        }
        assertEquals("3 балла", CalculatorTestSupport.result(activity));
        assertEquals("РДС легкая степень", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * Goldman (id 34): the first two children of the form are clicked as check boxes and must
     * weigh 15 in total, which starts the class III description.
     */
    @Test
    public void goldmanWeighsCheckboxesInLayoutOrder() {
        CalculatorActivity activity = CalculatorTestSupport.open(34);
        ViewGroup form = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.calc_container)).getChildAt(0);
        ((CheckBox) form.getChildAt(0)).performClick();
        ((CheckBox) form.getChildAt(1)).performClick();
        assertEquals("15 баллов", CalculatorTestSupport.result(activity));
        assertTrue(CalculatorTestSupport.text(activity, R.id.result_desc).startsWith("III класс"));
    }

    /**
     * Duke endocarditis (id 100): one minor item, the first of cb_small, plus a positive blood
     * culture must give "Возможный ИЭ".
     */
    @Test
    public void dukeOneMajorAndOneMinorIsPossible() {
        CalculatorActivity activity = CalculatorTestSupport.open(100);
        ((CheckBoxGroup) activity.findViewById(R.id.cb_small)).setItemChecked(0, true);
        CalculatorTestSupport.check(activity, R.id.cb_positive_blood_culture);
        assertEquals("Возможный ИЭ", CalculatorTestSupport.result(activity));
    }

    /**
     * Fetal state (id 68): the first two dialogs take position 2 and the other three position 1,
     * and 2 + 2 + 1 + 1 + 1 = 7 must give the borderline state.
     */
    @Test
    public void fetalStateSumsDialogKeys() {
        CalculatorActivity activity = CalculatorTestSupport.open(68);
        int[] dialogs = {R.id.BCHSS, R.id.variability, R.id.frequency_oscillations, R.id.number_aktseleratsy, R.id.detseleratsii};
        for (int i = 0; i < dialogs.length; i++) {
            ((CalculatorRadioDialog) activity.findViewById(dialogs[i])).selectPosition(i < 2 ? 2 : 1);
        }
        assertEquals("7 баллов", CalculatorTestSupport.result(activity));
        assertEquals("Состояние плода: пограничное", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * FIB-4 (id 244): 50 × 40 / (200 × √25) = 2000 / 1000 = 2, shown as "2" with no decimals. This
     * value falls in the band of interpretation entry 1.
     */
    @Test
    public void fibrosis4DividesByPlateletsAndRootOfAlt() {
        CalculatorActivity activity = CalculatorTestSupport.open(244);
        CalculatorTestSupport.input(activity, R.id.civ_age, "50");
        CalculatorTestSupport.input(activity, R.id.civ_ast, "40");
        CalculatorTestSupport.input(activity, R.id.civ_alt, "25");
        CalculatorTestSupport.input(activity, R.id.civ_platelet_count, "200");
        assertEquals("2", CalculatorTestSupport.result(activity));
        assertEquals(activity.getResources().getStringArray(R.array.calc_fibrosis4_interpretations)[1],
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * Finnegan (id 117): boxes 0 and 3 of dialog_1's parent plus eight dialogs at position 0 must
     * give 10 and interpretation entry 2.
     */
    @Test
    public void finneganWeighsCheckboxesAndDialogRows() {
        CalculatorActivity activity = CalculatorTestSupport.open(117);
        ViewGroup form = (ViewGroup) activity.findViewById(R.id.dialog_1).getParent();
        ((CheckBox) form.getChildAt(0)).performClick();
        ((CheckBox) form.getChildAt(3)).performClick();
        int[] dialogs = {R.id.dialog_1, R.id.dialog_2, R.id.dialog_3, R.id.dialog_4, R.id.dialog_5, R.id.dialog_6,
                R.id.dialog_7, R.id.dialog_8};
        for (int dialog : dialogs) {
            ((CalculatorRadioDialog) activity.findViewById(dialog)).selectPosition(0);
        }
        assertEquals("10 баллов", CalculatorTestSupport.result(activity));
        assertEquals(activity.getResources().getStringArray(R.array.calc_finnegan_interpretations)[2],
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * Glasgow-Blatchford (id 175): gender position 0, urea 7, hemoglobin 110, symptom item 0 and
     * systolic 105 must give 7. The last numeric field is typed after the box is ticked, and the
     * result is read only after that.
     */
    @Test
    public void gbsScoresUreaHemoglobinPressureAndSymptoms() {
        CalculatorActivity activity = CalculatorTestSupport.open(175);
        ((CalculatorRadioDialog) activity.findViewById(R.id.gender_dialog)).selectPosition(0);
        CalculatorTestSupport.input(activity, R.id.input1, "7");
        CalculatorTestSupport.input(activity, R.id.input2, "110");
        ((CheckBoxGroup) activity.findViewById(R.id.cb_group_1)).setItemChecked(0, true);
        CalculatorTestSupport.input(activity, R.id.input3, "105");
        assertEquals("7 баллов", CalculatorTestSupport.result(activity));
        assertEquals(activity.getResources().getStringArray(R.array.calc_gbs_interpretations)[2],
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * Gestosis (id 79): the first four dialogs take position 2 and the last three position 0, so 2
     * × 4 = 8 must read as moderate gestosis.
     */
    @Test
    public void gestosisSumsDialogKeys() {
        CalculatorActivity activity = CalculatorTestSupport.open(79);
        int[] dialogs = {R.id.edema, R.id.proteinuria, R.id.sbp, R.id.dbp, R.id.onset, R.id.fetal_growth, R.id.background};
        for (int i = 0; i < dialogs.length; i++) {
            ((CalculatorRadioDialog) activity.findViewById(dialogs[i])).selectPosition(i < 4 ? 2 : 0);
        }
        assertEquals("8 баллов", CalculatorTestSupport.result(activity));
        assertEquals("Средняя степень гестоза", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * Heart contusion (id 158): injury position 1 plus arrhythmia and central venous pressure
     * ticked must reach 15, the total that gives the 95% accuracy text.
     */
    @Test
    public void heartContusionDiagnosedFromFifteenPoints() {
        CalculatorActivity activity = CalculatorTestSupport.open(158);
        ((CalculatorRadioDialog) activity.findViewById(R.id.vph_su_breast_injury)).selectPosition(1);
        CalculatorTestSupport.check(activity, R.id.vph_su_cbx_arrhythmia);
        CalculatorTestSupport.check(activity, R.id.vph_su_cbx_central_venous_pressure);
        assertEquals("15 баллов", CalculatorTestSupport.result(activity));
        assertEquals("Ушиб сердца диагностируется с точностью 95%", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * HEART (id 80): each of the five dialogs at position 1 contributes 1, so the index must be 5
     * with a 20.3% event risk.
     */
    @Test
    public void heartScoreCountsTwoMinusEachKey() {
        CalculatorActivity activity = CalculatorTestSupport.open(80);
        int[] dialogs = {R.id.history, R.id.ecg, R.id.age, R.id.risk_factors, R.id.troponin};
        for (int dialog : dialogs) {
            ((CalculatorRadioDialog) activity.findViewById(dialog)).selectPosition(1);
        }
        assertEquals("Индекс: 5", CalculatorTestSupport.result(activity));
        assertEquals("Риск серьезного кардиального события 20.3%", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * Hemorrhage (id 102): the first box in rebleeding's container plus rebleeding itself must
     * give 3 points and an 8.4% risk.
     */
    @Test
    public void hemorrhageCountsRebleedingTwice() {
        CalculatorActivity activity = CalculatorTestSupport.open(102);
        ViewGroup form = (ViewGroup) activity.findViewById(R.id.cb_rebleeding).getParent();
        ((CheckBox) form.getChildAt(0)).performClick();
        CalculatorTestSupport.check(activity, R.id.cb_rebleeding);
        assertEquals("3 балла", CalculatorTestSupport.result(activity));
        assertEquals("Риск кровотечения: 8.4%", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * Hunt–Hess (id 56): before any choice the no-result view is visible. Radio child 3 plus the
     * extra check must give grade III.
     */
    @Test
    public void huntHessExtraCheckRaisesTheGrade() {
        CalculatorActivity activity = CalculatorTestSupport.open(56);
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_no_result).getVisibility());
        ((android.widget.RadioButton) ((ViewGroup) activity.findViewById(R.id.group)).getChildAt(3)).performClick();
        CalculatorTestSupport.check(activity, R.id.check);
        assertEquals("Степень III", CalculatorTestSupport.result(activity));
    }

    /**
     * IIEF (id 172): position 2 in each of five dialogs must total 15, which is 3 per answer, and
     * select interpretation entry 2.
     */
    @Test
    public void iiefCountsEachAnswerFromOne() {
        CalculatorActivity activity = CalculatorTestSupport.open(172);
        int[] dialogs = {R.id.dialog_1, R.id.dialog_2, R.id.dialog_3, R.id.dialog_4, R.id.dialog_5};
        for (int dialog : dialogs) {
            ((CalculatorRadioDialog) activity.findViewById(dialog)).selectPosition(2);
        }
        assertEquals("15 баллов", CalculatorTestSupport.result(activity));
        assertEquals(activity.getResources().getStringArray(R.array.calc_iief_interpretations)[2],
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * IPSS (id 81): seven answers at position 1 give 7. The quality dialog's position 3 is
     * reported on its own second line and is not added to the 7.
     */
    @Test
    public void ipssSumsSevenAnswersAndReportsQualityApart() {
        CalculatorActivity activity = CalculatorTestSupport.open(81);
        int[] dialogs = {R.id.q1, R.id.q2, R.id.q3, R.id.q4, R.id.q5, R.id.q6, R.id.q7};
        for (int dialog : dialogs) {
            ((CalculatorRadioDialog) activity.findViewById(dialog)).selectPosition(1);
        }
        ((CalculatorRadioDialog) activity.findViewById(R.id.quality)).selectPosition(3);
        assertEquals("Балл по I-PSS: 7", CalculatorTestSupport.result(activity));
        assertEquals("незначительная симптоматика\nИндекс оценки качества жизни: 3",
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * Isaac (id 145): two boxes plus age position 0 must give 3 points, and the description must
     * start with the 28–35% infection risk.
     */
    @Test
    public void isaacCountsSymptomsAndYoungAge() {
        CalculatorActivity activity = CalculatorTestSupport.open(145);
        ViewGroup form = (ViewGroup) activity.findViewById(R.id.age).getParent();
        ((CheckBox) form.getChildAt(0)).performClick();
        ((CheckBox) form.getChildAt(1)).performClick();
        ((CalculatorRadioDialog) activity.findViewById(R.id.age)).selectPosition(0);
        assertEquals("3 балла", CalculatorTestSupport.result(activity));
        assertTrue(CalculatorTestSupport.text(activity, R.id.result_desc).startsWith("Риск БГСА инфекции 28-35%"));
    }

    /**
     * Lung injury score (id 21): the expected 1,75 is a total of 7 divided by four parts, from the
     * ratio of 150 and the three dialog choices.
     */
    @Test
    public void lisDividesByFourWhenOxygenationIsKnown() {
        CalculatorActivity activity = CalculatorTestSupport.open(21);
        CalculatorTestSupport.input(activity, R.id.pao2_fio2, "150");
        ((CalculatorRadioDialog) activity.findViewById(R.id.chooser1)).selectPosition(2);
        ((CalculatorRadioDialog) activity.findViewById(R.id.chooser2)).selectPosition(1);
        ((CalculatorRadioDialog) activity.findViewById(R.id.chooser3)).selectPosition(2);
        assertEquals("1,75", CalculatorTestSupport.result(activity));
        assertEquals(activity.getString(R.string.calc_result_msg_lis_2), CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * Lung contusion (id 159): positions 2, 1 and 1 in the three dialogs must total 10 and give
     * the 80% accuracy text.
     */
    @Test
    public void lungContusionWeighsDialogKeys() {
        CalculatorActivity activity = CalculatorTestSupport.open(159);
        ((CalculatorRadioDialog) activity.findViewById(R.id.vph_ul_breast_demage)).selectPosition(2);
        ((CalculatorRadioDialog) activity.findViewById(R.id.vph_ul_blood_hemoglobin_in_oxygen)).selectPosition(1);
        ((CalculatorRadioDialog) activity.findViewById(R.id.vph_ul_frequency_of_respiratory)).selectPosition(1);
        assertEquals("10 баллов", CalculatorTestSupport.result(activity));
        assertEquals("Ушиб легких диагностируется с точностью 80%", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * MHOAP (id 82): three dialog picks plus urgency must give 4,5, a half-point total printed
     * with a comma, and the third description.
     */
    @Test
    public void mhoapAddsWeightsAndUrgency() {
        CalculatorActivity activity = CalculatorTestSupport.open(82);
        ((CalculatorRadioDialog) activity.findViewById(R.id.dialog_1)).selectPosition(2);
        ((CalculatorRadioDialog) activity.findViewById(R.id.dialog_2)).selectPosition(1);
        ((CalculatorRadioDialog) activity.findViewById(R.id.dialog_3)).selectPosition(0);
        CalculatorTestSupport.check(activity, R.id.urgent);
        assertEquals("Сумма баллов: 4,5", CalculatorTestSupport.result(activity));
        assertEquals(activity.getString(R.string.calc_mhoap_result_desc_3), CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * MMSE (id 110): every child of the time dialog's container is cast to CalculatorRadioDialog,
     * so any other view type there would throw ClassCastException. Position 1 in each must total
     * 11 and read as moderate dementia.
     */
    @Test
    public void mmseSumsDialogKeys() {
        CalculatorActivity activity = CalculatorTestSupport.open(110);
        ViewGroup form = (ViewGroup) activity.findViewById(R.id.time).getParent();
        for (int i = 0; i < form.getChildCount(); i++) {
            ((CalculatorRadioDialog) form.getChildAt(i)).selectPosition(1);
        }
        assertEquals("11 баллов", CalculatorTestSupport.result(activity));
        assertEquals("Умеренная деменция", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    @Test
    public void mpiAddsExudateAndBillingLethality() {
        CalculatorActivity activity = CalculatorTestSupport.open(50);
        ViewGroup form = (ViewGroup) activity.findViewById(R.id.exudate).getParent();
        for (int i : new int[] {0, 1, 3}) {
            ((CheckBox) form.getChildAt(i)).performClick();
        }
        ((CalculatorRadioDialog) activity.findViewById(R.id.exudate)).selectPosition(1);
        assertEquals("20 баллов", CalculatorTestSupport.result(activity));
        assertEquals("I степень\nЛетальность (по формуле Billing): 15,4%", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * Functional independence (id 185): every dialog at position 0 must give 126, which equals 18
     * × 7, and select interpretation entry 2.
     */
    @Test
    public void functionalIndependenceScoresSevenMinusKey() {
        CalculatorActivity activity = CalculatorTestSupport.open(185);
        ViewGroup form = (ViewGroup) activity.findViewById(R.id.dialog_1).getParent();
        for (int i = 0; i < form.getChildCount(); i++) {
            ((CalculatorRadioDialog) form.getChildAt(i)).selectPosition(0);
        }
        assertEquals("126 баллов", CalculatorTestSupport.result(activity));
        assertEquals(activity.getResources().getStringArray(R.array.calc_FunctionalIndependenceMeasure_interpretations)[2],
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * ESRS (id 228): age 70 plus diabetes and smoking ticked must give 3 points and the high-risk
     * text.
     */
    @Test
    public void esrsAddsAgePointsToCheckedBoxes() {
        CalculatorActivity activity = CalculatorTestSupport.open(228);
        CalculatorTestSupport.input(activity, R.id.civ_age, "70");
        CalculatorTestSupport.check(activity, R.id.cb_diabetes);
        CalculatorTestSupport.check(activity, R.id.cb_smoking);
        assertEquals("3 балла", CalculatorTestSupport.result(activity));
        assertEquals(activity.getString(R.string.calc_esrs_interpretation_high_risk), CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * DCCM (id 199): positions 1, 1 and 2 must give "Декомпенсация". Only the start of the
     * description is fixed, because text for the age follows it.
     */
    @Test
    public void dccmShowsTheLevelAndTargetsForTheAge() {
        CalculatorActivity activity = CalculatorTestSupport.open(199);
        ((CalculatorRadioDialog) activity.findViewById(R.id.dialog_1)).selectPosition(1);
        ((CalculatorRadioDialog) activity.findViewById(R.id.dialog_2)).selectPosition(1);
        ((CalculatorRadioDialog) activity.findViewById(R.id.dialog_3)).selectPosition(2);
        assertEquals("Декомпенсация", CalculatorTestSupport.result(activity));
        assertTrue(CalculatorTestSupport.text(activity, R.id.result_desc).startsWith(activity.getString(R.string.calc_Dccm_interpretation)));
    }

    /**
     * IGF (id 225): age-type position 3 makes the years field the one that counts. Thirty years
     * with a value of 100 must compare as below the norm.
     */
    @Test
    public void igfLooksUpYearNormsFromOneYear() {
        CalculatorActivity activity = CalculatorTestSupport.open(225);
        ((CalculatorRadioDialog) activity.findViewById(R.id.crd_age_type)).selectPosition(3);
        CalculatorTestSupport.input(activity, R.id.civ_age_yers, "30");
        CalculatorTestSupport.input(activity, R.id.civ_ifr, "100");
        assertEquals(activity.getString(R.string.calc_value_compare_state_below), CalculatorTestSupport.result(activity));
    }

    /**
     * GRACE scale (id 23): the result view shows only the heading. The 87 points appear in
     * parentheses inside the description, which must end with the low-risk label.
     */
    @Test
    public void graceScaleGradesTheSixMonthPoints() {
        CalculatorActivity activity = CalculatorTestSupport.open(23);
        CalculatorTestSupport.input(activity, R.id.age, "65");
        ((CalculatorRadioDialog) activity.findViewById(R.id.heart_bit)).selectPosition(1);
        ((CalculatorRadioDialog) activity.findViewById(R.id.pressure)).selectPosition(4);
        ((CalculatorRadioDialog) activity.findViewById(R.id.killip)).selectPosition(1);
        ((CalculatorRadioDialog) activity.findViewById(R.id.creatinine)).selectPosition(3);
        assertEquals("Риск смерти:", CalculatorTestSupport.result(activity));
        String description = CalculatorTestSupport.text(activity, R.id.result_desc);
        assertTrue(description, description.contains("(87)") && description.endsWith("Низкий уровень риска"));
    }

    /**
     * Clinical dehydration (id 198): position 1 in each dialog of the form must total 4 and select
     * interpretation entry 1.
     */
    @Test
    public void dehydrationSumsDialogKeys() {
        CalculatorActivity activity = CalculatorTestSupport.open(198);
        ViewGroup form = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.calc_container)).getChildAt(0);
        for (int i = 0; i < form.getChildCount(); i++) {
            ((CalculatorRadioDialog) form.getChildAt(i)).selectPosition(1);
        }
        assertEquals("4 балла", CalculatorTestSupport.result(activity));
        assertEquals(activity.getResources().getStringArray(R.array.calc_ClinicalDehydrationScore_interpretations)[1],
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * FLACC (id 194): position 1 in each dialog of the form must total 5 and select interpretation
     * entry 2.
     */
    @Test
    public void flaccSumsDialogKeys() {
        CalculatorActivity activity = CalculatorTestSupport.open(194);
        ViewGroup form = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.calc_container)).getChildAt(0);
        for (int i = 0; i < form.getChildCount(); i++) {
            ((CalculatorRadioDialog) form.getChildAt(i)).selectPosition(1);
        }
        assertEquals("5 баллов", CalculatorTestSupport.result(activity));
        assertEquals(activity.getResources().getStringArray(R.array.calc_FlaccScale_interpretations)[2],
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * Injury severity (id 188): the positions 3, 0, 2, 0, 1 and 1 give 14 = 3² + 2² + 1². Only the
     * three highest values count, each squared, and that total maps to entry 1 of the first
     * interpretations array.
     */
    @Test
    public void injurySeveritySquaresTheThreeWorstGrades() {
        CalculatorActivity activity = CalculatorTestSupport.open(188);
        ViewGroup form = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.calc_container)).getChildAt(0);
        int[] grades = {3, 0, 2, 0, 1, 1};
        for (int i = 0; i < grades.length; i++) {
            ((CalculatorRadioDialog) form.getChildAt(i)).selectPosition(grades[i]);
        }
        assertEquals("14 баллов", CalculatorTestSupport.result(activity));
        assertEquals(activity.getResources().getStringArray(R.array.calc_InjurySeverityScore_interpretations_1)[1],
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * HRSD (id 218): seventeen pages are answered at position 1, so 17 × 1 = 17. The radio group
     * is looked up again on each page, and the looper is idled after each next so the following
     * page is in place. The result is read from the multi-page result views.
     */
    @Test
    public void hrsdSumsTheAnswersOfSeventeenPages() {
        CalculatorActivity activity = CalculatorTestSupport.open(218);
        for (int page = 0; page < 17; page++) {
            ((CalculatorRadioGroup) activity.findViewById(R.id.radio_group)).setSelectedPosition(1);
            activity.findViewById(R.id.btn_next).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals("17 баллов", CalculatorTestSupport.text(activity, R.id.mp_result));
        assertEquals(activity.getResources().getStringArray(R.array.calc_hrsd_interpretations)[2],
                CalculatorTestSupport.text(activity, R.id.mp_result_desc));
    }

    /**
     * Lazarus (id 170): fifty pages are answered at position 1. The result heading is "Субшкалы",
     * and the description must start with the confrontation share of 33%.
     */
    @Test
    public void lazarusGivesEachSubscaleItsShareOfTheMaximum() {
        CalculatorActivity activity = CalculatorTestSupport.open(170);
        for (int page = 0; page < 50; page++) {
            ((CalculatorRadioGroup) activity.findViewById(R.id.radio_group)).setSelectedPosition(1);
            activity.findViewById(R.id.btn_next).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Субшкалы", CalculatorTestSupport.text(activity, R.id.mp_result));
        assertTrue(CalculatorTestSupport.text(activity, R.id.mp_result_desc).startsWith("Конфронтация: 33%"));
    }

    /**
     * ECOG (id 113): six rows, grades 0 to 5. Row 2 must show "2" and the third symptom string, so
     * row index, grade and array index line up.
     */
    @Test
    public void ecogListsGradesZeroToFive() {
        androidx.recyclerview.widget.RecyclerView rows = scaleRows(113);
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals("2", ((android.widget.TextView) rows.getChildAt(2).findViewById(R.id.score)).getText().toString());
        assertEquals(rows.getResources().getStringArray(R.array.calc_ecog_symptoms)[2],
                ((android.widget.TextView) rows.getChildAt(2).findViewById(R.id.symptom_1)).getText().toString());
    }

    /**
     * GMFCS (id 149): five rows, and row 1 shows "2", so the levels are numbered from 1 while the
     * symptom array is indexed from 0.
     */
    @Test
    public void gmfcsListsFiveLevels() {
        androidx.recyclerview.widget.RecyclerView rows = scaleRows(149);
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("2", ((android.widget.TextView) rows.getChildAt(1).findViewById(R.id.score)).getText().toString());
        assertEquals(rows.getResources().getStringArray(R.array.calc_gmfcs_symptoms)[1],
                ((android.widget.TextView) rows.getChildAt(1).findViewById(R.id.symptom_1)).getText().toString());
    }

    /**
     * Modified Hoehn–Yahr (id 123): seven rows including half stages, and row 1 must show "1.5"
     * with a dot.
     */
    @Test
    public void hoehnYahrModifiedHasHalfStages() {
        androidx.recyclerview.widget.RecyclerView rows = scaleRows(123);
        assertEquals(7, rows.getAdapter().getItemCount());
        assertEquals("1.5", ((android.widget.TextView) rows.getChildAt(1).findViewById(R.id.score)).getText().toString());
        assertEquals(rows.getResources().getStringArray(R.array.calc_hoehn_yahr_modified_symptoms)[1],
                ((android.widget.TextView) rows.getChildAt(1).findViewById(R.id.symptom_1)).getText().toString());
    }

    /**
     * Original Hoehn–Yahr (id 122): five rows, and row 1 shows "2", so the numbering starts at 1.
     */
    @Test
    public void hoehnYahrOriginalHasFiveStages() {
        androidx.recyclerview.widget.RecyclerView rows = scaleRows(122);
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("2", ((android.widget.TextView) rows.getChildAt(1).findViewById(R.id.score)).getText().toString());
        assertEquals(rows.getResources().getStringArray(R.array.calc_hoehn_yahr_symptoms)[1],
                ((android.widget.TextView) rows.getChildAt(1).findViewById(R.id.symptom_1)).getText().toString());
    }

    /**
     * Karnofsky (id 104): eleven rows; row 3 shows "70", which fits 100, 90, 80, 70 counting down
     * by ten from the top.
     */
    @Test
    public void karnofskyCountsDownByTens() {
        androidx.recyclerview.widget.RecyclerView rows = scaleRows(104);
        assertEquals(11, rows.getAdapter().getItemCount());
        assertEquals("70", ((android.widget.TextView) rows.getChildAt(3).findViewById(R.id.score)).getText().toString());
        assertEquals(rows.getResources().getStringArray(R.array.calc_karnofsky_score_symptoms)[3],
                ((android.widget.TextView) rows.getChildAt(3).findViewById(R.id.symptom_1)).getText().toString());
    }

    /**
     * KDIGO (id 128): three stages. Row 1 is stage "2", and its second symptom column holds the
     * diuresis text from its own array.
     */
    @Test
    public void kdigoPairsCreatinineAndDiuresisByStage() {
        androidx.recyclerview.widget.RecyclerView rows = scaleRows(128);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("2", ((android.widget.TextView) rows.getChildAt(1).findViewById(R.id.score)).getText().toString());
        assertEquals(rows.getResources().getStringArray(R.array.calc_kdigo_diurez_options)[1],
                ((android.widget.TextView) rows.getChildAt(1).findViewById(R.id.symptom_2)).getText().toString());
    }

    /**
     * Killip (id 24): four rows with Roman class labels; row 1 must show "II".
     */
    @Test
    public void killipShowsFourClasses() {
        androidx.recyclerview.widget.RecyclerView rows = scaleRows(24);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("II", ((android.widget.TextView) rows.getChildAt(1).findViewById(R.id.score)).getText().toString());
        assertEquals(rows.getResources().getStringArray(R.array.calc_killip_symptoms)[1],
                ((android.widget.TextView) rows.getChildAt(1).findViewById(R.id.symptom_1)).getText().toString());
    }

    /**
     * MACS (id 144): five rows; the last row, index 4, shows "5" and the last symptom string.
     */
    @Test
    public void levelScaleListsFiveMacsLevels() {
        androidx.recyclerview.widget.RecyclerView rows = scaleRows(144);
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("5", ((android.widget.TextView) rows.getChildAt(4).findViewById(R.id.score)).getText().toString());
        assertEquals(rows.getResources().getStringArray(R.array.calc_macs_symptoms)[4],
                ((android.widget.TextView) rows.getChildAt(4).findViewById(R.id.symptom_1)).getText().toString());
    }

    /**
     * Opens a scale screen and forces its list to lay out, because RecyclerView creates and binds
     * row views only during layout. Without that step, getChildAt would return null.
     */
    private static androidx.recyclerview.widget.RecyclerView scaleRows(int calculatorId) {
        CalculatorActivity activity = CalculatorTestSupport.open(calculatorId);
        androidx.recyclerview.widget.RecyclerView rows = activity.findViewById(R.id.recycler_scale);
        // A measure spec of 0 is UNSPECIFIED with size 0, so the list measures itself without a
        // parent constraint.
        rows.measure(0, 0);
        // Fixed bounds of 1000 by 5000 give the rows room to be laid out from the top, so child
        // indices match adapter positions.
        rows.layout(0, 0, 1000, 5000);
        return rows;
    }

    /**
     * Gestational age (id 140): the due date is set 280 − 45 = 235 days ahead, so 45 days have
     * passed. 45 = 6 × 7 + 3, hence week 6, day 3, in the first trimester.
     */
    @Test
    public void gestationalAgeCountsBackFromTheDueDate() {
        CalculatorActivity activity = CalculatorTestSupport.open(140);
        pickDate(activity, R.id.date, 280 - 45);
        assertEquals("6 неделя, 3 день\nI триместр", CalculatorTestSupport.result(activity));
    }

    /**
     * Incapacity (id 154): opened 30 days ago and closed 21 days ago. Counting both ends gives 10
     * days, and the difference alone gives 9 bed-days.
     */
    @Test
    public void incapacityCountsDaysBetweenOpeningAndClosing() {
        CalculatorActivity activity = CalculatorTestSupport.open(154);
        pickDate(activity, R.id.date, -30);
        pickDate(activity, R.id.date_end, -21);
        assertEquals("На б/листе 10 дней\nВсего 9 койко-дней", CalculatorTestSupport.result(activity));
    }

    /**
     * Sets a date field by its dialog. Dates are taken relative to today, so expected day counts
     * hold on any run date.
     */
    private static void pickDate(CalculatorActivity activity, int fieldId, int daysFromToday) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        // Calendar.add rolls over month and year, so negative offsets across a month boundary stay
        // correct.
        date.add(java.util.Calendar.DAY_OF_MONTH, daysFromToday);
        // The field is opened with a touch release rather than performClick, and the looper is
        // then idled so the dialog is shown before it is fetched.
        activity.findViewById(fieldId).dispatchTouchEvent(
                android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper();
        // getLatestDialog returns the most recently shown dialog; if the touch opens none, this
        // may be an older dialog or null.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(date.get(java.util.Calendar.YEAR),
                date.get(java.util.Calendar.MONTH), date.get(java.util.Calendar.DAY_OF_MONTH));
        // button1 is the dialog's positive button, which confirms the chosen date.
        dialog.findViewById(android.R.id.button1).performClick();
        // Idling again applies the confirmed date to the field, and lets the calculator react,
        // before the caller reads the result.
        ShadowLooper.idleMainLooper();
    }

    // FRAX (id 256): a woman of 65 with BMI 25 and one risk factor; the probabilities come from the stand-in tables.
    @Test
    public void fraxReadsTheTablesByAgeBmiAndRiskCount() {
        // FRAX (id 256): gender position 0, age 65, 160 cm and 64 kg give BMI 64 / 2.56 = 25.0,
        // shown first in the result. A previous fracture counts as the one risk factor, and the
        // two probabilities follow on separate lines.
        CalculatorActivity activity = CalculatorTestSupport.open(256);
        CalculatorTestSupport.pick(activity, R.id.csGender, 0);
        CalculatorTestSupport.input(activity, R.id.civAge, "65");
        CalculatorTestSupport.input(activity, R.id.civHeight, "160");
        CalculatorTestSupport.input(activity, R.id.civWeight, "64");
        CalculatorTestSupport.check(activity, R.id.cbPreviousFracture);
        assertEquals("ИМТ: 25.0 кг/м²\nОсновной остеопоротический перелом: 11.7%\nПерелом шейки бедра: 2.9%",
                CalculatorTestSupport.result(activity));
        // The three-line result must still lay out.
        assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
    }
}
