/*
 * Robolectric tests open calculator screens by their numeric id and drive them through the views a
 * user would touch: typed inputs, ticked boxes, radio dialogs, date pickers and a paged
 * questionnaire. They then compare the shown result and description text with values worked out by
 * hand. Each test builds its own activity through CalculatorTestSupport, so no state passes
 * between tests. Some tests click the calculate button and others read the result straight after
 * input, which shows which screens recalculate on every change. Three private helpers reach views
 * that have no id of their own: the input footer and the rows of reference-scale lists.
 */
package calculators;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import ru.torlenia.R;
import ru.torlenia.activities.CalculatorActivity;
import ru.torlenia.views.CheckBoxGroup;
import ru.torlenia.views.calculator.CalculatorRadioDialog;

/**
 * The "ru" qualifier loads the Russian resources, so the literal expectations below are Russian
 * strings, and unit words follow Russian plural rules such as "балла" for 2 to 4 and "баллов" for
 * 5 and up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru")
public class CalculatorsNtoRTest {

    // NAFLD fibrosis score (id 214): the model's linear sum, two decimals.
    @Test
    public void nafldFibrosisScore() {
        // With the well-known NAFLD coefficients, these inputs give -1.675 + 1.665 (age) + 2.35
        // (BMI) + 0.99 (AST/ALT of 1) - 1.3 (platelets) - 1.98 (albumin) = 0.05. No input is set
        // for impaired glucose, so that term adds nothing.
        CalculatorActivity activity = CalculatorTestSupport.open(214);
        CalculatorTestSupport.input(activity, R.id.civ_age, "45");
        CalculatorTestSupport.input(activity, R.id.civ_bmi, "25");
        CalculatorTestSupport.input(activity, R.id.civ_ast, "40");
        CalculatorTestSupport.input(activity, R.id.civ_alt, "40");
        CalculatorTestSupport.input(activity, R.id.civ_platelet_count, "100");
        CalculatorTestSupport.input(activity, R.id.civ_albumin, "3");
        activity.findViewById(R.id.calculate).performClick();
        // This screen formats its result with a dot decimal, while some other screens below use a
        // comma, so each expectation copies its own screen's format.
        assertEquals("0.05", CalculatorTestSupport.result(activity));
        assertEquals(activity.getString(R.string.calc_nafld_ifg_interpretation_2), CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Nitrogen balance (id 150): protein / 6.25 - (urine urea nitrogen + 4); below zero is catabolism.
    @Test
    public void nitrogenBalanceTakesUrineAndOtherLossesFromTheProteinNitrogen() {
        // No calculate click follows the inputs, so this screen must recompute as soon as both
        // fields hold values.
        CalculatorActivity activity = CalculatorTestSupport.open(150);
        CalculatorTestSupport.input(activity, R.id.civ_protein_intake, "90");
        CalculatorTestSupport.input(activity, R.id.civ_urine_urea_nitrogen, "12");
        assertEquals("-1.6 г/сут", CalculatorTestSupport.result(activity)); // 14.4 - 16 = -1.5999…, rounded, not cut toward zero
        assertEquals(activity.getString(R.string.calc_nitrogen_balance_negative), CalculatorTestSupport.text(activity, R.id.result_desc));
        // The numeric result view must also be laid out, not just hold text, so a result set on a
        // hidden view would fail here.
        org.junit.Assert.assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
    }

    // Pregnancy term (id 20): weeks and days since the last period; the due date is 280 days after it.
    @Test
    public void pregnancyDateCountsFromTheLastPeriod() {
        CalculatorActivity activity = CalculatorTestSupport.open(20);
        // Until a date is picked, the no-result placeholder is shown.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_no_result).getVisibility());
        // 87 days is 12 weeks and 3 days, which matches the expected term. The date is taken
        // relative to today in the default zone, so the test gives the same answer whenever it
        // runs.
        hirondelle.date4j.DateTime lmp = hirondelle.date4j.DateTime.today(java.util.TimeZone.getDefault()).minusDays(87);
        activity.findViewById(R.id.date).performClick();
        // The date dialog is shown through the main looper, so the looper is idled before the
        // latest dialog is fetched.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // date4j months run from 1 to 12 and DatePicker months from 0 to 11, hence the minus one
        // in the update below.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(lmp.getYear(), lmp.getMonth() - 1, lmp.getDay());
        // button1 is the dialog's positive button, and clicking it hands the picked date to the
        // calculator.
        dialog.findViewById(android.R.id.button1).performClick();
        assertEquals("12 недель 3 дня", CalculatorTestSupport.result(activity));
        // The due date is rebuilt the same way the screen is expected to build it, 280 days after
        // the picked date, with the same formatter pattern.
        assertEquals(activity.getString(R.string.calc_pregnancy_date_due, app.core.DateFormatter.format(lmp.plusDays(280), "D MMMM YYYY")),
                CalculatorTestSupport.text(activity, R.id.result_desc));
        org.junit.Assert.assertTrue(CalculatorTestSupport.laidOut(activity.findViewById(R.id.result)));
    }

    // PaO2/FiO2 (id 165): FiO2 is entered in percent.
    @Test
    public void paO2FiO2Ratio() {
        CalculatorActivity activity = CalculatorTestSupport.open(165);
        CalculatorTestSupport.input(activity, R.id.input1, "100");
        CalculatorTestSupport.input(activity, R.id.input2, "50");
        activity.findViewById(R.id.calculate).performClick();
        // FiO2 of 50 percent is 0.5, so 100 / 0.5 = 200.
        assertEquals("200 мм рт. ст.", CalculatorTestSupport.result(activity));
    }

    // Percent to milligrams (id 61): percent x 10 x millilitres.
    @Test
    public void percentToMilligrams() {
        CalculatorActivity activity = CalculatorTestSupport.open(61);
        CalculatorTestSupport.input(activity, R.id.percent, "2");
        CalculatorTestSupport.input(activity, R.id.volume, "5");
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("100 мг", CalculatorTestSupport.result(activity));
        // 2 x 10 x 5 = 100 mg, and the description restates it in micrograms, 100 x 1000 = 100000.
        assertEquals("100000 мкг", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Percent solution (id 138): milligrams / (10 x millilitres).
    @Test
    public void percentSolution() {
        CalculatorActivity activity = CalculatorTestSupport.open(138);
        CalculatorTestSupport.input(activity, R.id.mass, "500");
        CalculatorTestSupport.input(activity, R.id.volume, "10");
        activity.findViewById(R.id.calculate).performClick();
        // 500 / (10 x 10) = 5.
        assertEquals("5 %", CalculatorTestSupport.result(activity));
    }

    // Prostate volume (id 197): ellipsoid, length x width x height x 0.52.
    @Test
    public void prostateVolume() {
        CalculatorActivity activity = CalculatorTestSupport.open(197);
        CalculatorTestSupport.input(activity, R.id.tv_dimension_1, "5");
        CalculatorTestSupport.input(activity, R.id.tv_dimension_2, "4");
        CalculatorTestSupport.input(activity, R.id.tv_dimension_3, "3");
        activity.findViewById(R.id.calculate).performClick();
        // 5 x 4 x 3 = 60, and 60 x 0.52 = 31.2, shown here with a comma decimal.
        assertEquals("31,2 см³", CalculatorTestSupport.result(activity));
    }

    // QUICKI (id 222): 1 / (log glucose mg/dl + log insulin); glucose typed in mmol/l.
    @Test
    public void quicki() {
        CalculatorActivity activity = CalculatorTestSupport.open(222);
        CalculatorTestSupport.input(activity, R.id.civ_fasting_insulin, "10");
        CalculatorTestSupport.input(activity, R.id.civ_fasting_glucose, "5");
        activity.findViewById(R.id.calculate).performClick();
        // 5 mmol/l is about 90 mg/dl, log10 of that is about 1.954, log10 of 10 is 1, and 1 /
        // 2.954 is about 0.339, which rounds to 0.34.
        assertEquals("0.34", CalculatorTestSupport.result(activity));
    }

    // Matsuda index (id 223): 10000 / sqrt of the four values, glucose converted to mg/dl.
    @Test
    public void matsudaIndex() {
        CalculatorActivity activity = CalculatorTestSupport.open(223);
        CalculatorTestSupport.input(activity, R.id.civ_fasting_insulin, "10");
        CalculatorTestSupport.input(activity, R.id.civ_fasting_glucose, "5");
        CalculatorTestSupport.input(activity, R.id.civ_mean_fasting_insulin, "20");
        CalculatorTestSupport.input(activity, R.id.civ_mean_fasting_glucose, "5");
        activity.findViewById(R.id.calculate).performClick();
        // The expected value is rounded to two decimals, so it depends on the exact mmol/l to
        // mg/dl factor the screen uses.
        assertEquals("7.85", CalculatorTestSupport.result(activity));
    }

    // QTc (id 45): the longest of four corrections is interpreted; at 100/min Bazett gives 516.4 ms.
    @Test
    public void qtcInterpretsTheLongestCorrection() {
        CalculatorActivity activity = CalculatorTestSupport.open(45);
        // A rate of 100/min gives an RR of 0.6 s, and Bazett's 400 / sqrt(0.6) = 400 / 0.7746 ≈
        // 516.4 ms.
        CalculatorTestSupport.input(activity, R.id.input1, "100");
        CalculatorTestSupport.input(activity, R.id.input2, "400");
        ((CalculatorRadioDialog) activity.findViewById(R.id.gender)).selectPosition(0);
        // A sex is chosen before calculating, because it is part of the screen's input.
        activity.findViewById(R.id.calculate).performClick();
        // Only the opening line is matched, because the result goes on to list the other
        // corrections.
        assertEquals(true, CalculatorTestSupport.result(activity).startsWith("QTc по формуле Bazett: 516,4 мс"));
        assertEquals("Удлинен: высокий риск желудочковой тахиаритмии (Torsades de Pointes)",
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Fractional sodium excretion (id 43): urine Na x 100 x serum creatinine / (serum Na x urine creatinine).
    @Test
    public void natriumFractionalExcretion() {
        CalculatorActivity activity = CalculatorTestSupport.open(43);
        // The FENa formula with these values reads input1 as serum sodium, input2 as serum
        // creatinine, input3 as urine sodium and input4 as urine creatinine: 14 x 100 x 1 / (140 x
        // 100) = 0.1.
        CalculatorTestSupport.input(activity, R.id.input1, "140");
        CalculatorTestSupport.input(activity, R.id.input2, "1");
        CalculatorTestSupport.input(activity, R.id.input3, "14");
        CalculatorTestSupport.input(activity, R.id.input4, "100");
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("ФЭН: 0,1%", CalculatorTestSupport.result(activity));
        assertEquals("Вероятная ПН: преренальная", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Id 163 is the same screen in urea mode, with its own label and threshold.
    @Test
    public void ureaFractionalExcretion() {
        CalculatorActivity activity = CalculatorTestSupport.open(163);
        CalculatorTestSupport.input(activity, R.id.input1, "10");
        CalculatorTestSupport.input(activity, R.id.input2, "1");
        CalculatorTestSupport.input(activity, R.id.input3, "350");
        CalculatorTestSupport.input(activity, R.id.input4, "100");
        activity.findViewById(R.id.calculate).performClick();
        // Same input order: 350 x 100 x 1 / (10 x 100) = 35.
        assertEquals("ФЕМ: 35%", CalculatorTestSupport.result(activity));
        assertEquals("Преренальная азотемия", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // PROCAM (id 134): band scores plus 4 for smoking; the sum less 20 indexes the risk row.
    @Test
    public void procamSumsBandsAndReadsTheRiskRow() {
        CalculatorActivity activity = CalculatorTestSupport.open(134);
        ((CalculatorRadioDialog) activity.findViewById(R.id.dialog1)).selectPosition(3);
        ((CalculatorRadioDialog) activity.findViewById(R.id.dialog2)).selectPosition(1);
        ((CalculatorRadioDialog) activity.findViewById(R.id.dialog3)).selectPosition(3);
        ((CalculatorRadioDialog) activity.findViewById(R.id.dialog4)).selectPosition(0);
        ((CalculatorRadioDialog) activity.findViewById(R.id.dialog5)).selectPosition(0);
        // check1 is the smoking box, which adds 4 to the band scores picked above.
        CalculatorTestSupport.check(activity, R.id.check1);
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("25 баллов", CalculatorTestSupport.result(activity));
        // A total of 25, less 20, points at row 5 of the risk table, which reads 1.6%.
        assertEquals("10-летний риск 1.6%", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // OGTT (id 224): each filled time point is checked against its own glucose range.
    @Test
    public void ogttMarksAFastingValueAboveItsRange() {
        CalculatorActivity activity = CalculatorTestSupport.open(224);
        CalculatorTestSupport.input(activity, R.id.civ_fasting_glucose, "7");
        // Only the fasting field is filled, so the result holds one line, for time point 0. It is
        // trimmed because the screen may add whitespace around its lines.
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("0 мин: " + activity.getString(R.string.calc_value_compare_state_above),
                CalculatorTestSupport.result(activity).trim());
    }

    // Ranson (id 26): one point per ticked criterion, read in bands.
    @Test
    public void ransonCountsTickedCriteria() {
        CalculatorActivity activity = CalculatorTestSupport.open(26);
        CalculatorTestSupport.check(activity, R.id.check1);
        CalculatorTestSupport.check(activity, R.id.check2);
        CalculatorTestSupport.check(activity, R.id.check3);
        activity.findViewById(R.id.calculate).performClick();
        // Three ticked criteria give 3 points, which falls in the band of the second Ranson
        // message.
        assertEquals("3", CalculatorTestSupport.result(activity));
        assertEquals(activity.getString(R.string.calc_result_msg_ranson_2), CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Padua (id 191): weighted criteria; 4 points and more is high risk.
    @Test
    public void paduaWeighsCriteria() {
        CalculatorActivity activity = CalculatorTestSupport.open(191);
        // The check group has no id, so it is reached as the first child of the first child of the
        // calculator container.
        CheckBoxGroup group = (CheckBoxGroup) ((android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(R.id.calc_container)).getChildAt(0)).getChildAt(0);
        group.setItemChecked(0, true);
        group.setItemChecked(5, true);
        activity.findViewById(R.id.calculate).performClick();
        // Items 0 and 5 together weigh 4, the high-risk boundary, which selects interpretation
        // index 1.
        assertEquals("4 балла", CalculatorTestSupport.result(activity));
        assertEquals(activity.getResources().getStringArray(R.array.calc_Padua_interpretations)[1],
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Wells probability (id 8): fractional weights summed as a double.
    @Test
    public void probabilityScoreSumsFractionalWeights() {
        CalculatorActivity activity = CalculatorTestSupport.open(8);
        CheckBoxGroup group = (CheckBoxGroup) ((android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(R.id.calc_container)).getChildAt(0)).getChildAt(0);
        group.setItemChecked(2, true);
        group.setItemChecked(5, true);
        activity.findViewById(R.id.calculate).performClick();
        // A fractional total takes the "баллов" form here, even though 2 on its own would take
        // "балла".
        assertEquals("2.5 баллов", CalculatorTestSupport.result(activity));
        assertEquals("Средняя вероятность", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // PAINAD (id 179): five items scored by their option index.
    @Test
    public void painadSumsTheFiveItems() {
        CalculatorActivity activity = CalculatorTestSupport.open(179);
        android.view.ViewGroup footer = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(R.id.calc_container)).getChildAt(0);
        ((CalculatorRadioDialog) footer.getChildAt(0)).selectPosition(2);
        ((CalculatorRadioDialog) footer.getChildAt(2)).selectPosition(1);
        // Items 1, 3 and 4 are set to their zero option, so only items 0 and 2 add to the sum.
        for (int i : new int[] {1, 3, 4}) {
            ((CalculatorRadioDialog) footer.getChildAt(i)).selectPosition(0);
        }
        activity.findViewById(R.id.calculate).performClick();
        // Option indexes 2 + 1 + 0 + 0 + 0 give 3.
        assertEquals("3 балла", CalculatorTestSupport.result(activity));
    }

    /**
     * Returns the first child of the calculator container, the layout that holds the screen's
     * input dialogs in order.
     */
    private static android.view.ViewGroup footer(CalculatorActivity activity) {
        return (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(R.id.calc_container)).getChildAt(0);
    }

    /**
     * A RecyclerView makes no row views until it is measured and laid out, so getChildAt would
     * return null without these two calls.
     */
    private static androidx.recyclerview.widget.RecyclerView scaleRows(CalculatorActivity activity) {
        androidx.recyclerview.widget.RecyclerView rows = activity.findViewById(R.id.recycler_scale);
        // A spec of 0 is UNSPECIFIED for both dimensions, which lets the list size itself to its
        // content.
        rows.measure(0, 0);
        // A height of 5000 px is enough room to bind every row of these short scales, so a child
        // index equals its adapter position.
        rows.layout(0, 0, 1000, 5000);
        return rows;
    }

    /**
     * Reads a TextView in the row view at that position. It relies on the layout done by
     * scaleRows, and the id must exist in the row layout.
     */
    private static String row(androidx.recyclerview.widget.RecyclerView rows, int position, int id) {
        return ((android.widget.TextView) rows.getChildAt(position).findViewById(id)).getText().toString();
    }

    // PESI (id 174): age, plus 10 for men, plus the weighted findings, read in five classes.
    @Test
    public void pesiAddsAgeSexAndFindings() {
        CalculatorActivity activity = CalculatorTestSupport.open(174);
        ((CalculatorRadioDialog) activity.findViewById(R.id.gender)).selectPosition(0);
        CalculatorTestSupport.input(activity, R.id.age_input, "70");
        ((CheckBoxGroup) activity.findViewById(R.id.cb_group_1)).setItemChecked(0, true);
        activity.findViewById(R.id.calculate).performClick();
        // Age 70 plus 40 from the chosen sex and first finding makes 110, which falls in
        // interpretation index 3.
        assertEquals("110 баллов", CalculatorTestSupport.result(activity));
        assertEquals(activity.getResources().getStringArray(R.array.calc_pesi_interpretations)[3],
                CalculatorTestSupport.text(activity, R.id.result_desc));
        // The same activity is reused with a new age, and the other inputs are kept. 25 + 40 = 65
        // lands exactly on the upper limit of the first class.
        CalculatorTestSupport.input(activity, R.id.age_input, "25");
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("65 баллов", CalculatorTestSupport.result(activity)); // class I goes up to 65
        assertEquals(activity.getResources().getStringArray(R.array.calc_pesi_interpretations)[0],
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Neonatal pain (id 193): option indexes summed; more than 3 means pain.
    @Test
    public void neonatalPainSumsOptionIndexes() {
        CalculatorActivity activity = CalculatorTestSupport.open(193);
        android.view.ViewGroup footer = footer(activity);
        // The first two dialogs take option 1 and the rest option 0, so the sum is 2.
        for (int i = 0; i < footer.getChildCount(); i++) {
            ((CalculatorRadioDialog) footer.getChildAt(i)).selectPosition(i < 2 ? 1 : 0);
        }
        activity.findViewById(R.id.calculate).performClick();
        // 2 is under the pain threshold and selects interpretation index 1.
        assertEquals("2 балла", CalculatorTestSupport.result(activity));
        assertEquals(activity.getResources().getStringArray(R.array.calc_NeonatalInfantPainScale_interpretations)[1],
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // NYHA (id 103): a reference scale, one row per class.
    @Test
    public void nyhaListsTheClasses() {
        CalculatorActivity activity = CalculatorTestSupport.open(103);
        androidx.recyclerview.widget.RecyclerView rows = scaleRows(activity);
        // Four rows, one per class.
        assertEquals(4, rows.getAdapter().getItemCount());
        // Row index 2 is the third class, shown as a Roman numeral, and its symptom text is taken
        // from the same position in the symptoms array.
        assertEquals("III", row(rows, 2, R.id.score));
        assertEquals(activity.getResources().getStringArray(R.array.calc_nyha_symptoms)[2], row(rows, 2, R.id.symptom_1));
    }

    // Phlebitis (id 183): two text columns per stage.
    @Test
    public void phlebitisListsSignsAndStages() {
        CalculatorActivity activity = CalculatorTestSupport.open(183);
        androidx.recyclerview.widget.RecyclerView rows = scaleRows(activity);
        // Six stage rows. The last row's second column must match the last entry of the stages
        // array.
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals(activity.getResources().getStringArray(R.array.calc_PhlebitisScore_stages)[5], row(rows, 5, R.id.symptom_2));
    }

    // Ramsay (id 54): six levels in Roman numerals.
    @Test
    public void ramsayListsTheLevels() {
        CalculatorActivity activity = CalculatorTestSupport.open(54);
        androidx.recyclerview.widget.RecyclerView rows = scaleRows(activity);
        // Six rows, and row 5 reads the last entry of the symptoms array.
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals(activity.getResources().getStringArray(R.array.calc_ramsay_symptoms)[5], row(rows, 5, R.id.symptom_1));
    }

    // Rankin (id 84): grades 0 to 5.
    @Test
    public void rankinListsTheGrades() {
        CalculatorActivity activity = CalculatorTestSupport.open(84);
        androidx.recyclerview.widget.RecyclerView rows = scaleRows(activity);
        // Six grades, 0 to 5. Row 3 shows symptoms entry 3.
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals(activity.getResources().getStringArray(R.array.calc_rankin_scale_symptoms)[3], row(rows, 3, R.id.symptom_1));
    }

    // Pusajo (id 147): weighted findings, read as a relaparotomy rate.
    @Test
    public void pusajoWeighsFindings() {
        CalculatorActivity activity = CalculatorTestSupport.open(147);
        CheckBoxGroup group = activity.findViewById(R.id.layout_checkboxes);
        group.setItemChecked(0, true);
        // The group is found by id here, unlike the Padua and Wells screens.
        group.setItemChecked(5, true);
        activity.findViewById(R.id.calculate).performClick();
        // Findings 0 and 5 weigh 11 together, and that band reads a relaparotomy rate of 40 %.
        assertEquals("11 баллов", CalculatorTestSupport.result(activity));
        assertEquals("Частота релапаротомий 40 %", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // RASS (id 53): ten levels from 4 down to -5.
    @Test
    public void rassListsTheLevels() {
        CalculatorActivity activity = CalculatorTestSupport.open(53);
        androidx.recyclerview.widget.RecyclerView rows = scaleRows(activity);
        assertEquals(10, rows.getAdapter().getItemCount());
        // The tenth row (index 9) is the lowest level, -5, since the rows run from 4 downward.
        assertEquals("-5", row(rows, 9, R.id.score));
    }

    // PPI (id 162): PPS band 2.5, intake 1 and dyspnoea 3.5 sum to 7.0, above 6.
    @Test
    public void ppiSumsFractionalWeights() {
        CalculatorActivity activity = CalculatorTestSupport.open(162);
        ((CalculatorRadioDialog) activity.findViewById(R.id.pps_score)).selectPosition(1);
        ((CalculatorRadioDialog) activity.findViewById(R.id.oral_intake)).selectPosition(1);
        CalculatorTestSupport.check(activity, R.id.dyspnea_at_rest);
        activity.findViewById(R.id.calculate).performClick();
        // The sum is shown with one decimal even when it is whole, so 7.0 rather than 7. A total
        // above 6 selects description index 0.
        assertEquals("7.0", CalculatorTestSupport.result(activity));
        assertEquals(activity.getResources().getStringArray(R.array.calc_ppi_results_desc)[0],
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // PORT (id 87): age (less 10 for women) plus weighted findings, read in risk classes.
    @Test
    public void portAddsAgeAndFindings() {
        CalculatorActivity activity = CalculatorTestSupport.open(87);
        ((CalculatorRadioDialog) activity.findViewById(R.id.gender)).selectPosition(1);
        // Option 1 of the sex dialog takes 10 off the age, so 60 counts as 50.
        CalculatorTestSupport.input(activity, R.id.age, "60");
        CalculatorTestSupport.check(activity, R.id.cb11);
        activity.findViewById(R.id.calculate).performClick();
        // 50 plus 30 from cb11 gives 80, which falls in risk class III.
        assertEquals("80 баллов", CalculatorTestSupport.result(activity));
        assertEquals(true, CalculatorTestSupport.text(activity, R.id.result_desc).startsWith("Класс риска III"));
    }

    // Norton (id 67): 4 per item less the option indexes; above 14 the risk is small.
    @Test
    public void nortonCountsDownFromFourPerItem() {
        CalculatorActivity activity = CalculatorTestSupport.open(67);
        // All five items take option 1, so each scores 4 - 1 = 3.
        for (int id : new int[] {R.id.dialog1, R.id.dialog2, R.id.dialog3, R.id.dialog4, R.id.dialog5}) {
            ((CalculatorRadioDialog) activity.findViewById(id)).selectPosition(1);
        }
        activity.findViewById(R.id.calculate).performClick();
        // 5 x 3 = 15, which is above 14 and reads as small risk.
        assertEquals("15 баллов", CalculatorTestSupport.result(activity));
        assertEquals("Опасность образования пролежней невелика", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Modified Norton (id 108): nine items and its own threshold of 25.
    @Test
    public void modifiedNortonUsesNineItems() {
        CalculatorActivity activity = CalculatorTestSupport.open(108);
        // All nine items take option 2.
        for (int id : new int[] {R.id.dialog1, R.id.dialog2, R.id.dialog3, R.id.dialog4, R.id.dialog5,
                R.id.dialog6, R.id.dialog7, R.id.dialog8, R.id.dialog9}) {
            ((CalculatorRadioDialog) activity.findViewById(id)).selectPosition(2);
        }
        activity.findViewById(R.id.calculate).performClick();
        // That scores 2 per item, 9 x 2 = 18, which is at or below the threshold of 25 and so
        // reads as a risk.
        assertEquals("18 баллов", CalculatorTestSupport.result(activity));
        assertEquals("Риск развития пролежней", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Petrussa (id 201): 30 weeks plus the option indexes, the sex trigger (row 3) taken back out.
    @Test
    public void petrussaAddsWeeksToThirty() {
        CalculatorActivity activity = CalculatorTestSupport.open(201);
        android.view.ViewGroup footer = footer(activity);
        ((CalculatorRadioDialog) footer.getChildAt(3)).selectPosition(1);
        // After the sex row, the other five rows each take option 1.
        for (int i : new int[] {0, 1, 2, 4, 5}) {
            ((CalculatorRadioDialog) footer.getChildAt(i)).selectPosition(1);
        }
        // 30 plus five indexes of 1 makes 35 weeks. The expected string is built with the same
        // plural resource, so Russian week forms are compared exactly.
        activity.findViewById(R.id.calculate).performClick();
        assertEquals(activity.getString(R.string.calc_PetrussaScore_interpretation,
                activity.getResources().getQuantityString(R.plurals.numberOfWeeks, 35, 35)), CalculatorTestSupport.result(activity));
    }

    // Rabies vaccination (id 153): no result before a start date; then one line per dose day of the chosen scheme.
    @Test
    public void rabiesVaccinationListsTheDoseDates() {
        CalculatorActivity activity = CalculatorTestSupport.open(153);
        android.widget.TextView date = activity.findViewById(R.id.date);
        // Before any date is picked, the date field must be laid out and show the prompt as its
        // hint.
        org.junit.Assert.assertTrue(CalculatorTestSupport.laidOut(date) && activity.getString(R.string.calc_RabiesVaccination_date).contentEquals(date.getHint()));
        ((CalculatorRadioDialog) activity.findViewById(R.id.scheme)).selectPosition(1);
        // Choosing a scheme alone gives no result, because a start date is still needed.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_no_result).getVisibility());
        activity.findViewById(R.id.date).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // DatePicker months start at 0, so month 2 in the update below is March. The date is fixed
        // so that the dose dates can be written out in full.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(2024, 2, 1);
        // Each line adds its day offset (0, 3, 7, 14, 28) to the start date, and the list shows
        // the five-dose scheme picked above.
        dialog.findViewById(android.R.id.button1).performClick();
        assertEquals("0 день: 01.03.2024\n3 день: 04.03.2024\n7 день: 08.03.2024\n14 день: 15.03.2024\n28 день: 29.03.2024",
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // POSSUM (id 190): physiology and operative points from the option indexes, then three logistic risks.
    @Test
    public void possumScoresAndRisks() {
        CalculatorActivity activity = CalculatorTestSupport.open(190);
        android.view.ViewGroup footer = footer(activity);
        // Option indexes for the 18 radio dialogs in footer order. The footer also holds views
        // that are not dialogs.
        int[] positions = {0, 0, 0, 0, 2, 0, 3, 2, 0, 0, 3, 0, 0, 0, 0, 0, 0, 0};
        // child walks every footer view, while i moves forward only when a dialog takes a value,
        // so non-dialog views are skipped without using up a position.
        for (int i = 0, child = 0; i < positions.length; child++) {
            if (footer.getChildAt(child) instanceof CalculatorRadioDialog) {
                ((CalculatorRadioDialog) footer.getChildAt(child)).selectPosition(positions[i++]);
            }
        }
        // No calculate click: the risks are expected straight after the last dialog is set.
        assertEquals("Летальность (P-POSSUM): 0,7%", CalculatorTestSupport.result(activity));
        assertEquals("Летальность (POSSUM): 2,6%\nОсложнения (POSSUM): 15,1%\nФизиологический балл: 19 баллов\nБалл тяжести операции: 6 баллов",
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Najburg-Stockman (id 230): mass x (wanted - actual haemoglobin) x coefficient / 200, rounded.
    @Test
    public void najburgStockmanDose() {
        CalculatorActivity activity = CalculatorTestSupport.open(230);
        CalculatorTestSupport.input(activity, R.id.civ_body_mass, "70");
        CalculatorTestSupport.input(activity, R.id.civ_actual_hemoglobin, "80");
        CalculatorTestSupport.input(activity, R.id.civ_wanted_hemoglobin, "120");
        CalculatorTestSupport.input(activity, R.id.civ_blood_volume, "2.4");
        // 70 x (120 - 80) x 2.4 / 200 = 33.6, which rounds to 34 rather than being cut to 33.
        assertEquals("34 " + activity.getString(R.string.ml), CalculatorTestSupport.result(activity));
    }

    // Najburg-Stockman (id 230): haemoglobin already above the wanted level needs no volume.
    @Test
    public void najburgStockmanGivesNothingAboveTheWantedLevel() {
        CalculatorActivity activity = CalculatorTestSupport.open(230);
        CalculatorTestSupport.input(activity, R.id.civ_body_mass, "70");
        CalculatorTestSupport.input(activity, R.id.civ_actual_hemoglobin, "130");
        CalculatorTestSupport.input(activity, R.id.civ_wanted_hemoglobin, "120");
        CalculatorTestSupport.input(activity, R.id.civ_blood_volume, "2.4");
        // 70 x (120 - 130) x 2.4 / 200 would be -8.4, and the expected 0 shows that a negative
        // volume is held at zero.
        assertEquals("0 " + activity.getString(R.string.ml), CalculatorTestSupport.result(activity));
    }

    // NSS (id 215): one point per ticked sign or site, plus both spinners' scores; 7 and more is severe.
    @Test
    public void nssSumsSignsSitesAndSpinners() {
        CalculatorActivity activity = CalculatorTestSupport.open(215);
        // Both spinners are set to position 2 through the support helper. Together they must
        // supply 4 of the 7 points, since three boxes are ticked below.
        CalculatorTestSupport.pick(activity, R.id.cs_symptoms_appearance_time, 2);
        CalculatorTestSupport.pick(activity, R.id.cs_symptoms_reduction, 2);
        android.view.ViewGroup signs = activity.findViewById(R.id.cbg_sign);
        signs.getChildAt(0).performClick();
        signs.getChildAt(1).performClick();
        ((android.view.ViewGroup) activity.findViewById(R.id.cbg_localization)).getChildAt(0).performClick();
        // No calculate click: clicking the boxes is expected to update the total, and 7 reaches
        // the severe band.
        assertEquals("7 баллов", CalculatorTestSupport.result(activity));
        assertEquals(activity.getString(R.string.calc_nss_interpretation_severe), CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // PARI (id 171): 115 pages; each aspect sums five answers 23 questions apart, the first option scoring 4.
    @Test
    public void pariSumsEachAspect() {
        CalculatorActivity activity = CalculatorTestSupport.open(171);
        // Each page needs an answer before next is pressed. Page 23 takes option 0 and every other
        // page option 1.
        for (int page = 0; page < 115; page++) {
            ((ru.torlenia.views.calculator.CalculatorRadioGroup) activity.findViewById(R.id.radio_group)).setSelectedPosition(page == 23 ? 0 : 1);
            activity.findViewById(R.id.btn_next).performClick();
            // The page change is posted to the main looper, so the looper is idled before the next
            // page's radio group is looked up.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        // After page 115 the screen shows the aspects summary.
        assertEquals("Аспекты", CalculatorTestSupport.text(activity, R.id.mp_result));
        // Option 1 scores 3 and option 0 scores 4. The first aspect holds pages 0, 23, 46, 69 and
        // 92, so it sums 3 + 4 + 3 + 3 + 3 = 16, while the second aspect gets 5 x 3 = 15.
        assertEquals(true, CalculatorTestSupport.text(activity, R.id.mp_result_desc)
                .startsWith("Вербализация: 16/20 баллов\n\nЧрезмерная забота: 15/20 баллов\n\n"));
    }

    // PPS (id 161): each choice narrows the later lists; the worst position in the full lists gives 100 - 10 x position.
    @Test
    public void ppsTakesTheWorstLevel() {
        CalculatorActivity activity = CalculatorTestSupport.open(161);
        ((CalculatorRadioDialog) activity.findViewById(R.id.pps_ambulatory)).selectPosition(1);
        ((CalculatorRadioDialog) activity.findViewById(R.id.pps_activity)).selectPosition(1);
        ((CalculatorRadioDialog) activity.findViewById(R.id.pps_self_care)).selectPosition(0);
        ((CalculatorRadioDialog) activity.findViewById(R.id.pps_oral_intake)).selectPosition(0);
        ((CalculatorRadioDialog) activity.findViewById(R.id.pps_consciousness)).selectPosition(0);
        // A result of 60% means the worst level is position 4 of the full lists, since 100 - 10 x
        // 4 = 60. The zero picks in later dialogs stand for entries further down, because earlier
        // picks narrowed their lists.
        assertEquals("60%", CalculatorTestSupport.result(activity));
    }

    // NIHSS (id 39): the selected keys summed, amputation and intubation counted as 0.
    @Test
    public void nihssSkipsAmputationAndIntubation() {
        CalculatorActivity activity = CalculatorTestSupport.open(39);
        int[] ids = {R.id.option1, R.id.option2, R.id.option3, R.id.option4, R.id.option5, R.id.option6, R.id.option7, R.id.option8,
                R.id.option9, R.id.option10, R.id.option11, R.id.option12, R.id.option13, R.id.option14, R.id.option15};
        // One option position for each of the 15 dialogs, in the order of ids.
        int[] positions = {1, 0, 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 2, 3, 0};
        for (int i = 0; i < ids.length; i++) {
            ((CalculatorRadioDialog) activity.findViewById(ids[i])).selectPosition(positions[i]);
        }
        // The positions add up to 11, yet the expected total is 3. The sum uses each option's key,
        // not its position, and the amputation or intubation keys add 0. The total of 3 reads as a
        // minor stroke.
        assertEquals("3 балла", CalculatorTestSupport.result(activity));
        assertEquals("Малый инсульт", CalculatorTestSupport.text(activity, R.id.result_desc));
    }
}
