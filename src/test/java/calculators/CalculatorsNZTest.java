/*
 * Robolectric tests that open calculator screens by numeric id through CalculatorTestSupport, set
 * their inputs and compare the shown result and description with values worked out by hand. Inputs
 * include spinners, radio dialogs, checkboxes, text fields, date pickers and a seek bar. Most
 * tests write through the support helpers and read R.id.result and R.id.result_desc back. Several
 * find views by position inside the first child of calc_container, so they depend on the order of
 * that form's layout. Expected text is compared literally, Russian wording and locale-formatted
 * numbers included, so a changed string resource breaks the matching test.
 */
package calculators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import ru.torlenia.views.CheckBoxGroup;
import ru.torlenia.views.calculator.CalculatorRadioDialog;
import ru.torlenia.R;
import ru.torlenia.activities.CalculatorActivity;

@RunWith(RobolectricTestRunner.class)
public class CalculatorsNZTest {

    /**
     * Local shorthand that passes the calculator id straight to CalculatorTestSupport.open, so
     * open(id) and CalculatorTestSupport.open(id) are interchangeable throughout the class.
     */
    private CalculatorActivity open(int id) {
        return CalculatorTestSupport.open(id);
    }

    // SIRS (id 44): two ticked criteria meet SIRS, one does not.
    @Test
    public void sirsNeedsTwoCriteria() {
        // SIRS recomputes only when the calculate button is clicked, so each check is followed by
        // a click and a looper idle before the result text is read.
        CalculatorActivity activity = open(44);
        // The variable called footer is the calc_container; its first child holds the criteria
        // checkboxes in layout order.
        ViewGroup footer = activity.findViewById(R.id.calc_container);
        CheckBox first = (CheckBox) ((ViewGroup) footer.getChildAt(0)).getChildAt(0);
        CheckBox second = (CheckBox) ((ViewGroup) footer.getChildAt(0)).getChildAt(1);
        // Only one criterion is ticked at this point, which must stay below the SIRS threshold.
        first.performClick();
        activity.findViewById(R.id.calculate).performClick();
        // Drains posted main-thread work so the result TextView holds the text produced by the
        // click.
        ShadowLooper.idleMainLooper();
        assertEquals("Пациент не отвечает критериям SIRS", ((TextView) activity.findViewById(R.id.result)).getText().toString());
        // Ticking the second box without unticking the first brings the count to two, the
        // threshold for the positive text.
        second.performClick();
        activity.findViewById(R.id.calculate).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Пациент отвечает критериям SIRS", ((TextView) activity.findViewById(R.id.result)).getText().toString());
    }

    // PASI (id 233): (erythema + induration + scaling) x area score x region weight, summed.
    @Test
    public void pasiWeighsHeadRegionByOneTenth() {
        // PASI spinners are not given resource ids here, so they are gathered by walking the view
        // tree.
        CalculatorActivity activity = open(233);
        java.util.List<ru.torlenia.views.calculator.CalculatorSpinner> spinners = new java.util.ArrayList<>();
        // The list fills depth first, so its order matches the layout order of the form; indexes 0
        // to 3 rely on the head and neck block coming first.
        collectSpinners(activity.findViewById(R.id.calc_container), spinners);
        // Every region is reset to position 0 so that only the head and neck block contributes to
        // the sum.
        for (ru.torlenia.views.calculator.CalculatorSpinner spinner : spinners) {
            spinner.selectPosition(0);
        }
        // head and neck: area spinner, then erythema, induration, scaling
        spinners.get(0).selectPosition(2);
        // The three severity spinners at position 1 each score 1; with area score 2 the head term
        // is (1 + 1 + 1) x 2 x 0.1 = 0.6.
        spinners.get(1).selectPosition(1);
        spinners.get(2).selectPosition(1);
        spinners.get(3).selectPosition(1);
        ShadowLooper.idleMainLooper();
        // The other regions score 0 after the reset, so 0.6 is the whole PASI.
        assertEquals("PASI: 0.6", ((TextView) activity.findViewById(R.id.result)).getText().toString());
    }

    /**
     * Recursive depth-first search that appends every CalculatorSpinner under view to out in child
     * order; it does not descend into a spinner once found.
     */
    private static void collectSpinners(android.view.View view, java.util.List<ru.torlenia.views.calculator.CalculatorSpinner> out) {
        if (view instanceof ru.torlenia.views.calculator.CalculatorSpinner) {
            out.add((ru.torlenia.views.calculator.CalculatorSpinner) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSpinners(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    // NEWS2 (id 240): with oxygen ticked the second SpO2 scale counts instead of the first.
    @Test
    public void news2UsesTheOxygenScaleWhenOxygenIsGiven() {
        // NEWS2 scores 3 here only if the plain SpO2 spinner stops counting once oxygen is ticked
        // and the second SpO2 scale is read instead.
        CalculatorActivity activity = CalculatorTestSupport.open(240);
        CalculatorTestSupport.pick(activity, R.id.cs_respiratory_rate, 2);
        CalculatorTestSupport.pick(activity, R.id.cs_sp_o2, 0);
        CalculatorTestSupport.check(activity, R.id.cb_insufflation_needed);
        // This pick is made after the oxygen checkbox, so the oxygen scale is the one read when
        // the result is computed.
        CalculatorTestSupport.pick(activity, R.id.cs_sp_o2_plus_copd, 4);
        CalculatorTestSupport.pick(activity, R.id.cs_systolic_BP, 3);
        CalculatorTestSupport.pick(activity, R.id.cs_pulse, 2);
        CalculatorTestSupport.pick(activity, R.id.cs_temperature, 2);
        // Only the leading total is checked, because the result text continues after the point
        // count.
        assertEquals(true, CalculatorTestSupport.result(activity).startsWith("3 балла"));
        assertEquals(activity.getString(R.string.calc_news_2_interpretation_reaction_2),
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // R.E.N.A.L. (id 231): points for size, growth, distance and poles, then the a/p/x letter and h.
    @Test
    public void renalNephrometryAppendsLocationLetters() {
        // Diameter 3 and distance 5 are typed, not chosen, so the test also covers the banding of
        // these two numeric fields into points.
        CalculatorActivity activity = CalculatorTestSupport.open(231);
        CalculatorTestSupport.input(activity, R.id.civ_max_diameter, "3");
        CalculatorTestSupport.pick(activity, R.id.cs_exophytic_endophytic_growth, 1);
        CalculatorTestSupport.input(activity, R.id.civ_distance_from_the_collecting_system, "5");
        CalculatorTestSupport.pick(activity, R.id.cs_front_rear_localization, 1);
        CalculatorTestSupport.pick(activity, R.id.cs_localization_relative_to_the_pole_line, 0);
        CalculatorTestSupport.check(activity, R.id.cb_hilar_tumor);
        // The digit is the point total; the trailing letters are the front-rear letter from the
        // picked position and h for the ticked hilar box.
        assertEquals("6ph", CalculatorTestSupport.result(activity));
        assertEquals(activity.getString(R.string.calc_renal_nephrometry_interpretation_low_difficulty),
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // SCORE2 (id 10): a table value by age, pressure and non-HDL band; a difference outside the bands is refused.
    @Test
    public void score2ReadsTheTableAndRefusesAnOutOfRangeDifference() {
        // SCORE2 case where total cholesterol 6 minus HDL 1.5 gives a non-HDL difference of 4.5,
        // inside the table's bands.
        CalculatorActivity activity = CalculatorTestSupport.open(10);
        CalculatorTestSupport.pick(activity, R.id.cs_gender, 0);
        CalculatorTestSupport.pick(activity, R.id.cs_lifestyle, 0);
        CalculatorTestSupport.pick(activity, R.id.cs_age, 2);
        CalculatorTestSupport.pick(activity, R.id.cs_systolic_blood_pressure, 2);
        // The cholesterol field has an id prefixed cs_ but is filled as text input.
        CalculatorTestSupport.input(activity, R.id.cs_cholesterol, "6");
        CalculatorTestSupport.input(activity, R.id.cs_lpvp_cholesterol, "1.5");
        // 9% is the table cell for the picked sex, lifestyle, age and pressure positions with the
        // 4.5 difference.
        assertEquals("9%", CalculatorTestSupport.result(activity));
        // 9 - 1.5 = 7.5 lies outside every band, which must show the field error and withdraw the
        // result.
        CalculatorTestSupport.input(activity, R.id.cs_cholesterol, "9");
        ShadowLooper.idleMainLooper();
        // Both views must be visible: the error beside the cholesterol field and the no-result
        // placeholder.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_cholesterol_error).getVisibility());
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_no_result).getVisibility());
    }

    // SCORE2 (id 10): a smoking man of 70-74 at 110-119 with a non-HDL difference of 3.5 reads 31.
    @Test
    public void score2ReadsTheOlderSmokingMenRow() {
        // Position 1 for sex and lifestyle and position 6 for age select the smoking man of 70-74
        // named above; pressure position 0 is 110-119.
        CalculatorActivity activity = CalculatorTestSupport.open(10);
        CalculatorTestSupport.pick(activity, R.id.cs_gender, 1);
        CalculatorTestSupport.pick(activity, R.id.cs_lifestyle, 1);
        CalculatorTestSupport.pick(activity, R.id.cs_age, 6);
        CalculatorTestSupport.pick(activity, R.id.cs_systolic_blood_pressure, 0);
        CalculatorTestSupport.input(activity, R.id.cs_cholesterol, "5");
        CalculatorTestSupport.input(activity, R.id.cs_lpvp_cholesterol, "1.5");
        // 5 - 1.5 = 3.5 is the difference that leads to the 31% cell.
        assertEquals("31%", CalculatorTestSupport.result(activity));
    }

    // SCORE2 (id 10): a difference between two bands, 5.45 - 1.5 = 3.95, falls in the lower band.
    @Test
    public void score2PlacesADifferenceBetweenBandsInTheLowerOne() {
        // HDL is typed before total cholesterol here, the reverse of the other SCORE2 tests, so
        // the result must also update when only the second field changes.
        CalculatorActivity activity = CalculatorTestSupport.open(10);
        CalculatorTestSupport.pick(activity, R.id.cs_gender, 0);
        CalculatorTestSupport.pick(activity, R.id.cs_lifestyle, 0);
        CalculatorTestSupport.pick(activity, R.id.cs_age, 2);
        CalculatorTestSupport.pick(activity, R.id.cs_systolic_blood_pressure, 2);
        // 5.4 - 1.5 = 3.9 gives the reference result for the lower band.
        CalculatorTestSupport.input(activity, R.id.cs_lpvp_cholesterol, "1.5");
        CalculatorTestSupport.input(activity, R.id.cs_cholesterol, "5.4");
        String lowerBand = CalculatorTestSupport.result(activity);
        CalculatorTestSupport.input(activity, R.id.cs_cholesterol, "5.45");
        // 3.95 falls between the bands, and it must read the same cell as 3.9 rather than the next
        // band or an error.
        assertEquals(lowerBand, CalculatorTestSupport.result(activity));
        assertNotEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_cholesterol_error).getVisibility());
    }

    // CHA2DS2-VASc (id 7): the age key plus the weighted risk factors index the stroke-risk labels.
    @Test
    public void vascAddsAgeKeyAndWeightedFactors() {
        // Age position 2 plus ticked items 3 and 5 of the first group must total 5 points, which
        // indexes the 6,7% label.
        CalculatorActivity activity = CalculatorTestSupport.open(7);
        ((CalculatorRadioDialog) activity.findViewById(R.id.age_dialog)).selectPosition(2);
        ((CheckBoxGroup) activity.findViewById(R.id.cb_group_1)).setItemChecked(3, true);
        ((CheckBoxGroup) activity.findViewById(R.id.cb_group_1)).setItemChecked(5, true);
        // The percentage uses a decimal comma and the Russian plural form for 5 points.
        assertEquals("6,7% (5 баллов)", CalculatorTestSupport.result(activity));
    }

    // Schwab and England (id 249): the chosen level's percentage.
    @Test
    public void schwabShowsTheChosenLevelsPercent() {
        // Position 2 of the Schwab and England list must map to 80%.
        CalculatorActivity activity = CalculatorTestSupport.open(249);
        CalculatorTestSupport.pick(activity, R.id.schwab, 2);
        assertEquals("80%", CalculatorTestSupport.result(activity));
    }

    // qSOFA (id 111): two criteria already mean high risk.
    @Test
    public void quickSofaTwoCriteriaMeanHighRisk() {
        // qSOFA checkboxes have no ids used here, so they are clicked by position in the form.
        CalculatorActivity activity = CalculatorTestSupport.open(111);
        // The form is the first child of calc_container; its first two children are the first two
        // criteria.
        ViewGroup form = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.calc_container)).getChildAt(0);
        ((CheckBox) form.getChildAt(0)).performClick();
        ((CheckBox) form.getChildAt(1)).performClick();
        // Two criteria give 2 points, which already reads as high risk.
        assertEquals("2 балла", CalculatorTestSupport.result(activity));
        assertEquals("Высокий риск", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Parkland (id 59): 4 ml x kg x % burn, the area counted up to 50%, half in the first 8 hours.
    @Test
    public void parklandCapsTheBurnAreaAtFiftyPercent() {
        // Worked numbers: the 60% burn counts as 50, so 4 x 70 x 50 = 14000 ml, half of it in the
        // first 8 hours.
        CalculatorActivity activity = open(59);
        CalculatorTestSupport.input(activity, R.id.body_weight, "70");
        CalculatorTestSupport.input(activity, R.id.area_burn, "60");
        // 7000 ml over 8 hours is 875 ml per hour.
        assertEquals(true, CalculatorTestSupport.result(activity).contains("7000 мл (875 мл/ч)"));
        // The remaining 7000 ml over the next 16 hours is 437.5, shown as 437 ml per hour.
        assertEquals(true, CalculatorTestSupport.text(activity, R.id.result_desc).contains("7000 мл (437 мл/ч)"));
    }

    // Plasma osmolarity (id 130): (Na + K) x 2 + glucose + urea + protein x 0.03.
    @Test
    public void osmolaritySumsTheSolutes() {
        // Worked numbers: (140 + 4) x 2 = 288, plus glucose 5 and urea 5 is 298, plus 70 x 0.03 =
        // 2.1 gives 300.1.
        CalculatorActivity activity = open(130);
        CalculatorTestSupport.input(activity, R.id.natrium, "140");
        CalculatorTestSupport.input(activity, R.id.kalium, "4");
        CalculatorTestSupport.input(activity, R.id.glukoza, "5");
        CalculatorTestSupport.input(activity, R.id.mochevina, "5");
        CalculatorTestSupport.input(activity, R.id.belok, "70");
        assertEquals("300.1", CalculatorTestSupport.result(activity));
    }

    // De Ritis (id 63): AST / ALT with two decimals.
    @Test
    public void ritisDividesAstByAlt() {
        // 40 / 30 = 1.333..., which the calculator rounds to two decimals.
        CalculatorActivity activity = open(63);
        CalculatorTestSupport.input(activity, R.id.AST, "40");
        CalculatorTestSupport.input(activity, R.id.ALT, "30");
        assertEquals("Коэффициент: 1.33", CalculatorTestSupport.result(activity));
    }

    // SHOKS (id 91): each answer's position is its points; the total gives the heart-failure class.
    @Test
    public void shoksAddsAnswerPositionsIntoAFunctionalClass() {
        // The form holds one radio dialog per question, and each answer's position is its points.
        CalculatorActivity activity = open(91);
        ViewGroup form = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.calc_container)).getChildAt(0);
        // Every question starts at position 0 except the fourth, set to 2, so the sum before the
        // next step is 2.
        for (int i = 0; i < form.getChildCount(); i++) {
            ((CalculatorRadioDialog) form.getChildAt(i)).selectPosition(i == 3 ? 2 : 0);
        }
        ((CalculatorRadioDialog) form.getChildAt(0)).selectPosition(1);
        // The first question is raised to position 1 after the loop, bringing the total to 3.
        assertEquals("3 балла", CalculatorTestSupport.result(activity));
        assertEquals("ФК I", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // HOMA-IR (220), QUICKI (222), RSBI (243) and SOFA (40): every field shows its title; HOMA-IR's insulin its unit.
    @Test
    public void fieldsOfHomaQuickiRsbiAndSofaShowTheirTitles() {
        // Each of the four calculators is opened in turn in the same test; a failure message
        // carries the id and child index.
        for (int id : new int[] {220, 222, 243, 40}) {
            CalculatorActivity activity = open(id);
            ViewGroup form = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.calc_container)).getChildAt(0);
            for (int i = 0; i < form.getChildCount(); i++) {
                android.view.View field = form.getChildAt(i);
                // A bare TextView is its own title; an input view keeps its title under tv_title
                // and any other field under dialog_title.
                TextView title = field instanceof TextView ? (TextView) field
                        : field.findViewById(field instanceof ru.torlenia.views.calculator.CalculatorInputView ? R.id.tv_title : R.id.dialog_title);
                // The title must have text and must pass CalculatorTestSupport.laidOut.
                org.junit.Assert.assertTrue(id + "/" + i, title.getText().length() > 0 && CalculatorTestSupport.laidOut(title));
            }
            // Only HOMA-IR has its insulin unit checked.
            if (id == 220) {
                assertEquals("мкЕд/мл", ((ru.torlenia.views.calculator.CalculatorInputView) activity.findViewById(R.id.civ_fasting_insulin)).getUnitText());
            }
        }
    }

    // RSBI (id 243): rate over tidal volume in litres (400 ml = 0.4 l).
    @Test
    public void rsbiDividesRateByTidalVolumeInLitres() {
        // 30 breaths per minute over 400 ml, read as 0.4 l, is 75.
        CalculatorActivity activity = open(243);
        CalculatorTestSupport.input(activity, R.id.civ_respiratory_rate, "30");
        CalculatorTestSupport.input(activity, R.id.civ_tidal_volume, "400");
        // The unit comes from resources, so the test follows the app's current wording.
        assertEquals("75 " + activity.getString(R.string.calc_rsbi_result_unit), CalculatorTestSupport.result(activity));
        assertEquals(activity.getResources().getStringArray(R.array.calc_rsbi_interpretations)[0],
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Winters (id 72): expected pCO2 = 1.5 x HCO3 + 8, plus or minus 2.
    @Test
    public void wintersGivesTheExpectedPco2Range() {
        // 1.5 x 16 + 8 = 32, so the expected range is 32 - 2 to 32 + 2.
        CalculatorActivity activity = open(72);
        CalculatorTestSupport.input(activity, R.id.bicarbonate, "16");
        // Expected bounds are formatted with the default locale, as the calculator formats them,
        // so the decimal separator matches.
        assertEquals(true, CalculatorTestSupport.result(activity).startsWith(String.format("%.2f-%.2f", 30f, 34f)));
    }

    // Sodium correction (id 124): Katz adds 0.016 and Hillier 0.024 per mg/dl of glucose above 100;
    // sodium under 80 is refused.
    @Test
    public void sodiumCorrectionAddsKatzAndHillierTermsAndRefusesLowSodium() {
        // Glucose 600 is 500 above 100: Katz adds 500 x 0.016 = 8 and Hillier 500 x 0.024 = 12.
        CalculatorActivity activity = open(124);
        CalculatorTestSupport.input(activity, R.id.input1, "130");
        CalculatorTestSupport.input(activity, R.id.input2, "600");
        String result = CalculatorTestSupport.result(activity);
        // 130 + 8 = 138 and 130 + 12 = 142; both corrected values appear in one result text.
        assertEquals(true, result.contains("138 ммоль/л") && result.contains("142 ммоль/л"));
        // Sodium 70 is below the 80 floor, which must switch to the no-result view.
        CalculatorTestSupport.input(activity, R.id.input1, "70");
        ShadowLooper.idleMainLooper();
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_no_result).getVisibility());
    }

    // Transferrin saturation (id 241): iron / TIBC x 100, 15 to 45 is the middle band.
    @Test
    public void transferrinSaturationIsIronOverTibc() {
        // 20 / 80 x 100 = 25%, inside the 15 to 45 band.
        CalculatorActivity activity = open(241);
        CalculatorTestSupport.input(activity, R.id.civ_iron, "20");
        CalculatorTestSupport.input(activity, R.id.civ_tibc, "80");
        // Index 1 of the interpretation array is the middle band.
        assertEquals("25%", CalculatorTestSupport.result(activity));
        assertEquals(activity.getResources().getStringArray(R.array.calc_transferrin_saturation_interpretations)[1],
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Urea / creatinine (id 164): creatinine entered in mg/dl is converted to mmol/l; a ratio above 40 means renal or postrenal azotemia.
    @Test
    public void ureaCreatinineRatioAboveFortyIsRenal() {
        // input1 takes creatinine in mg/dl and input2 urea; 113 is the ratio after the creatinine
        // is converted to mmol/l.
        CalculatorActivity activity = open(164);
        CalculatorTestSupport.input(activity, R.id.input1, "1");
        CalculatorTestSupport.input(activity, R.id.input2, "10");
        // 113 is above 40, so the second description is expected.
        assertEquals("113", CalculatorTestSupport.result(activity));
        assertEquals(activity.getString(R.string.calc_urea_crea_ratio_desc_2), CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Ruffier (id 232): (4 x sum of the three pulses - 200) / 10.
    @Test
    public void ruffierIndexFromThreePulses() {
        // Worked numbers: 15 + 25 + 17 = 57, 4 x 57 = 228, 228 - 200 = 28, 28 / 10 = 2.8.
        CalculatorActivity activity = open(232);
        CalculatorTestSupport.input(activity, R.id.civ_pulse_before_exercise, "15");
        CalculatorTestSupport.input(activity, R.id.civ_pulse_after_exercise, "25");
        CalculatorTestSupport.input(activity, R.id.civ_pulse_after_one_minute_from_exercise, "17");
        // The index prints with one decimal here.
        assertEquals("2.8", CalculatorTestSupport.result(activity));
        assertEquals(activity.getString(R.string.calc_ruffier_index_interpretation_average_performance),
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Reticular index (id 51): reticulocytes x hematocrit / (45 x factor), factor 1.5 for 26-35.
    @Test
    public void reticularIndexCorrectsForHematocrit() {
        // Hematocrit 30 falls in 26-35, so the factor is 1.5: 3 x 30 / (45 x 1.5) = 90 / 67.5 =
        // 1.33.
        CalculatorActivity activity = open(51);
        CalculatorTestSupport.input(activity, R.id.reticulocytes, "3");
        CalculatorTestSupport.input(activity, R.id.hematocrit, "30");
        // The result is trimmed because it may carry surrounding whitespace; the expected number
        // uses default-locale formatting.
        assertEquals(String.format("Индекс: %.2f", 1.33f), CalculatorTestSupport.result(activity).trim());
    }

    // Free testosterone (id 181): the quadratic's positive root with the default albumin 4.3.
    @Test
    public void testosteroneSolvesForTheFreeFraction() {
        // Albumin is left untouched so the default 4.3 is used; only substrings of the two outputs
        // are matched.
        CalculatorActivity activity = open(181);
        CalculatorTestSupport.input(activity, R.id.shbg, "40");
        CalculatorTestSupport.input(activity, R.id.testo, "500");
        assertEquals(true, CalculatorTestSupport.result(activity).contains("9.3588"));
        assertEquals(true, CalculatorTestSupport.text(activity, R.id.result_desc).contains("219.4269"));
    }

    // RECIST (id 206): a partial target response with a complete non-target one is partial.
    @Test
    public void recistPartialTargetGivesPartialResponse() {
        // Target position 1 with non-target position 0 must map to index 1 of the answer array,
        // the partial response.
        CalculatorActivity activity = open(206);
        ((CalculatorRadioDialog) activity.findViewById(R.id.dialog_target)).selectPosition(1);
        ((CalculatorRadioDialog) activity.findViewById(R.id.dialog_nontarget)).selectPosition(0);
        assertEquals(activity.getResources().getStringArray(R.array.calc_RecistCriteria_answers)[1],
                CalculatorTestSupport.result(activity));
    }

    // SAME-TT2R2 (id 176): female sex adds one point to the weighted items.
    @Test
    public void sameAddsAPointForFemaleSex() {
        // Female sex, position 1, adds 1; ticking item 0 adds another, for 2 points.
        CalculatorActivity activity = open(176);
        ((CalculatorRadioDialog) activity.findViewById(R.id.gender)).selectPosition(1);
        ((CheckBoxGroup) activity.findViewById(R.id.cb_group_1)).setItemChecked(0, true);
        // balls builds the expected plural text, so the check does not depend on the point word's
        // grammatical form.
        assertEquals(balls(activity, 2), CalculatorTestSupport.result(activity));
        assertEquals(activity.getResources().getStringArray(R.array.calc_same_interpretations)[1],
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // SELENA-SLEDAI (id 16): items 1-8 weigh 8 and items 9-14 weigh 4.
    @Test
    public void sledaiWeighsItemsByGroup() {
        // Item 1 weighs 8 and item 9 weighs 4: 8 + 4 = 12.
        CalculatorActivity activity = open(16);
        CalculatorTestSupport.check(activity, R.id.ind1);
        CalculatorTestSupport.check(activity, R.id.ind9);
        // This calculator shows a bare number without the plural word.
        assertEquals("12", CalculatorTestSupport.result(activity));
        assertEquals("малая или умеренная активность", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // VTE risk after delivery (id 137): the first item weighs 3, which already means six weeks of LMWH.
    @Test
    public void vteoRiskWeighsTheFirstItemThree() {
        // The first checkbox alone gives 3 points, enough for the six-week recommendation.
        CalculatorActivity activity = open(137);
        ViewGroup form = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.calc_container)).getChildAt(0);
        ((CheckBox) form.getChildAt(0)).performClick();
        assertEquals(balls(activity, 3), CalculatorTestSupport.result(activity));
        assertEquals(true, CalculatorTestSupport.text(activity, R.id.result_desc).contains("6 нед"));
    }

    // SMART-COP (id 89): low blood pressure and oxygenation weigh two each.
    @Test
    public void smartCopWeighsPressureAndOxygenTwo() {
        // cb1 and cb7 each weigh 2: 2 + 2 = 4, which reads as medium risk.
        CalculatorActivity activity = open(89);
        CalculatorTestSupport.check(activity, R.id.cb1);
        CalculatorTestSupport.check(activity, R.id.cb7);
        assertEquals(balls(activity, 4), CalculatorTestSupport.result(activity));
        assertEquals("Средний риск (1 из 8)", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // SMRT-CO (id 107): the same boxes less albumin and pH, read on its own scale.
    @Test
    public void smrtCoHidesAlbuminAndPh() {
        // The SMRT-CO variant reuses the SMART-COP form with some boxes hidden.
        CalculatorActivity activity = open(107);
        // cb3 must be GONE, not just INVISIBLE, so it takes no space.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.cb3).getVisibility());
        CalculatorTestSupport.check(activity, R.id.cb1);
        CalculatorTestSupport.check(activity, R.id.cb2);
        // Two ticked boxes already read as high risk on this shorter scale.
        assertEquals("Высокий риск (1 из 6)", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    /**
     * Casts the view with the given id to a radio dialog and selects the zero-based position; it
     * throws ClassCastException if the view is of another type.
     */
    private static void choose(CalculatorActivity activity, int id, int position) {
        ((CalculatorRadioDialog) activity.findViewById(id)).selectPosition(position);
    }

    // Westley (id 48): cyanosis at rest counts 3 + its key, so stridor at rest plus it is severe.
    @Test
    public void westleyCountsCyanosisAtRestAsFive() {
        // Stridor at position 2 plus cyanosis at rest scored 3 + 2 = 5 gives 7; the other answers
        // are 0.
        CalculatorActivity activity = open(48);
        choose(activity, R.id.stridor, 2);
        choose(activity, R.id.indrawing, 0);
        choose(activity, R.id.air_intake, 0);
        choose(activity, R.id.cyanosis, 2);
        choose(activity, R.id.level, 0);
        // 7 points fall in the severe band.
        assertEquals(balls(activity, 7), CalculatorTestSupport.result(activity));
        assertEquals("Тяжелая степень крупа", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Silverman (id 38): five answers by position, 4 points is grade I failure.
    @Test
    public void silvermanSumsFiveAnswers() {
        // 1 + 1 + 1 + 1 + 0 = 4.
        CalculatorActivity activity = open(38);
        choose(activity, R.id.option1, 1);
        choose(activity, R.id.option2, 1);
        choose(activity, R.id.option3, 1);
        choose(activity, R.id.option4, 1);
        choose(activity, R.id.option5, 0);
        assertEquals(balls(activity, 4), CalculatorTestSupport.result(activity));
        assertEquals("дыхательная недостаточность I степени", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Mayo stool score (id 52): the four answers' positions summed.
    @Test
    public void stoolScoreSumsFourAnswers() {
        // 1 + 2 + 0 + 1 = 4.
        CalculatorActivity activity = open(52);
        choose(activity, R.id.stool_frequency, 1);
        choose(activity, R.id.blood_in_stool, 2);
        choose(activity, R.id.endoscopy, 0);
        choose(activity, R.id.overall_rating, 1);
        assertEquals(balls(activity, 4), CalculatorTestSupport.result(activity));
    }

    // Revised Trauma Score (id 192): coded Glasgow, pressure and rate weighted 0.9368, 0.7326, 0.2908.
    @Test
    public void revisedTraumaScoreWeighsCodedValues() {
        // These inputs are in the top coded band of each item; 7.8408 is 4 x (0.9368 + 0.7326 +
        // 0.2908).
        CalculatorActivity activity = open(192);
        CalculatorTestSupport.input(activity, R.id.tv_glasgow, "15");
        CalculatorTestSupport.input(activity, R.id.tv_pressure, "120");
        CalculatorTestSupport.input(activity, R.id.tv_respiratory_rate, "20");
        // The expected value goes through the same #.## format as the result, so locale and
        // rounding match.
        assertEquals("RTS = " + new java.text.DecimalFormat("#.##").format(7.8408), CalculatorTestSupport.result(activity));
    }

    // TRISS (id 189): blunt and penetrating lethality from RTS and ISS.
    @Test
    public void traumaSeverityGivesBluntAndPenetratingLethality() {
        // Same RTS inputs as the previous test plus ISS 25; the result ends with the blunt
        // lethality and the description with the penetrating one.
        CalculatorActivity activity = open(189);
        CalculatorTestSupport.input(activity, R.id.tv_glasgow, "15");
        CalculatorTestSupport.input(activity, R.id.tv_pressure, "120");
        CalculatorTestSupport.input(activity, R.id.tv_respiratory_rate, "20");
        CalculatorTestSupport.input(activity, R.id.tv_iss, "25");
        // #.## drops trailing zeros, so 2.18 and 2.59 print as they are.
        java.text.DecimalFormat format = new java.text.DecimalFormat("#.##");
        assertEquals(true, CalculatorTestSupport.result(activity).endsWith(format.format(2.18) + "%"));
        assertEquals(true, CalculatorTestSupport.text(activity, R.id.result_desc).endsWith(format.format(2.59) + "%"));
    }

    // STEMI (id 139): 1.196 ST + 0.059 QTc - 0.326 R; up to 23.4 is early repolarization.
    @Test
    public void stemiFormulaSeparatesEarlyRepolarization() {
        // Worked numbers: 1.196 x 2 = 2.392, 0.059 x 400 = 23.6, 0.326 x 10 = 3.26; 2.392 + 23.6 -
        // 3.26 = 22.732.
        CalculatorActivity activity = open(139);
        CalculatorTestSupport.input(activity, R.id.tv_st, "2");
        CalculatorTestSupport.input(activity, R.id.tv_qt, "400");
        CalculatorTestSupport.input(activity, R.id.tv_r, "10");
        // 22.73 is under the 23.4 cut, so the early repolarization text follows.
        assertEquals(new java.text.DecimalFormat("#.##").format(22.73), CalculatorTestSupport.result(activity));
        assertEquals("Ранняя реполяризация", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // TIMI index (id 71): heart rate x (age / 10)^2 / systolic pressure.
    @Test
    public void timiIndexFromRateAgeAndPressure() {
        // 80 x (60 / 10)^2 / 120 = 80 x 36 / 120 = 24.
        CalculatorActivity activity = open(71);
        CalculatorTestSupport.input(activity, R.id.heart_rate, "80");
        CalculatorTestSupport.input(activity, R.id.age, "60");
        CalculatorTestSupport.input(activity, R.id.systolic_BP, "120");
        // 24 falls in the band that reads as death risk at most 10%.
        assertEquals("24", CalculatorTestSupport.result(activity));
        assertEquals("Риск смерти ≤ 10%", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Unit conversion (id 148): value x from-coefficient / to-coefficient within the chosen type.
    @Test
    public void unitConversionConvertsFeetToCentimetres() {
        // Type position 1 is length; from position 3 and to position 1 give feet to centimetres,
        // so 2 feet is 60.96 cm.
        CalculatorActivity activity = open(148);
        choose(activity, R.id.type, 1);
        choose(activity, R.id.from_unit, 3);
        choose(activity, R.id.to_unit, 1);
        CalculatorTestSupport.input(activity, R.id.value, "2");
        // #.### keeps up to three decimals without trailing zeros.
        assertEquals(new java.text.DecimalFormat("#.###").format(60.96) + " см", CalculatorTestSupport.result(activity));
    }

    /**
     * Opens the date dialog by clicking the field, sets the picker and confirms it; month is
     * zero-based, as DatePicker.updateDate expects.
     */
    private static void pickDate(CalculatorActivity activity, int id, int year, int month, int day) {
        // The dialog is created in the click handler and shown after the looper runs.
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        // The latest dialog must be an androidx AlertDialog holding a date_picker view, or the
        // cast or lookup fails.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(year, month, day);
        // Only the positive button writes the picked date back to the field.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the calculator react to the new date before the test reads any output.
        ShadowLooper.idleMainLooper();
    }

    // Volume doubling time (id 202): no result until both dates are picked; days x log 2 / log(V2 / V1).
    @Test
    public void volumeDoublingTimeFromTwoDatesAndVolumes() {
        // The first date field must show its hint and be laid out before any date is set.
        CalculatorActivity activity = open(202);
        android.widget.TextView firstDate = activity.findViewById(R.id.date_1);
        assertEquals("Дата первого измерения", firstDate.getHint().toString());
        assertEquals(true, CalculatorTestSupport.laidOut(firstDate));
        CalculatorTestSupport.input(activity, R.id.volume_1, "1");
        CalculatorTestSupport.input(activity, R.id.volume_2, "4");
        // Month 0 is January; with one date missing the result must stay hidden.
        pickDate(activity, R.id.date_1, 2024, 0, 1);
        // The no-result view stays visible while the second date is empty.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_no_result).getVisibility());
        // Month 2 is March; the two picked days are 90 days apart in this leap year.
        pickDate(activity, R.id.date_2, 2024, 2, 31);
        // The volume grows from 1 to 4: 90 x log 2 / log 4 = 90 x 0.5 = 45 days.
        assertEquals(true, CalculatorTestSupport.result(activity).startsWith("45 "));
        assertEquals(true, CalculatorTestSupport.text(activity, R.id.result_desc).endsWith("50%"));
    }

    // SAPS II (id 83): the weighted answers, then exp(x) / (exp(x) + 1) with x = -7.7631 + 0.9971 ln(score + 1) + 0.0737 score.
    @Test
    public void sapsTwoTurnsPointsIntoHospitalMortality() {
        // Each pair is a dialog id and the position to select.
        CalculatorActivity activity = open(83);
        // Bilirubin and the chronic disease box are set separately below because they are not
        // radio dialogs.
        int[][] answers = {{R.id.age, 0}, {R.id.heart_bit, 2}, {R.id.systolic_BP, 2}, {R.id.diurez, 2}, {R.id.mochevina, 0},
                {R.id.leikocit, 1}, {R.id.kalium, 1}, {R.id.natrium, 1}, {R.id.hc03, 2}, {R.id.glasgow, 4}, {R.id.hospital, 1}};
        for (int[] answer : answers) {
            choose(activity, answer[0], answer[1]);
        }
        CalculatorTestSupport.input(activity, R.id.civ_bilirubin, "1");
        CalculatorTestSupport.check(activity, R.id.chronic_1);
        // The answer weights, the bilirubin input and the chronic box must total 15.
        assertEquals(balls(activity, 15), CalculatorTestSupport.result(activity));
        // x = -7.7631 + 0.9971 ln 16 + 0.0737 x 15 ≈ -3.89; exp(x) / (exp(x) + 1) ≈ 0.020, shown
        // as 2%.
        assertEquals("Вероятность смерти в больнице: " + new java.text.DecimalFormat("#.#%").format(0.02),
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Surgical patient severity (id 41): answer weights summed, 13 is moderate severity.
    @Test
    public void vphSpWeighsTwelveAnswers() {
        // Twelve radio dialogs whose answer weights are summed.
        CalculatorActivity activity = open(41);
        int[] ids = {R.id.option1, R.id.option2, R.id.option3, R.id.option4, R.id.option5, R.id.option6,
                R.id.option7, R.id.option8, R.id.option9, R.id.option10, R.id.option11, R.id.option12};
        // All answers start at position 0, so the total before the next step is the sum of those
        // weights.
        for (int id : ids) {
            choose(activity, id, 0);
        }
        // Raising option1 to position 1 must bring the total to 13.
        choose(activity, R.id.option1, 1);
        assertEquals(balls(activity, 13), CalculatorTestSupport.result(activity));
        assertEquals(true, CalculatorTestSupport.text(activity, R.id.result_desc).startsWith("Состояние: Средней тяжести"));
    }

    // SOFA (id 40): a PaO2/FiO2 of 150 scores only 2 without ventilation, plus the five systems' positions.
    @Test
    public void sofaCapsRespiratoryPointsWithoutVentilation() {
        // PaO2/FiO2 150 is typed with no ventilation setting, so respiration scores 2 rather than
        // a higher band.
        CalculatorActivity activity = open(40);
        CalculatorTestSupport.input(activity, R.id.option1, "150");
        choose(activity, R.id.option2, 1);
        choose(activity, R.id.option3, 0);
        choose(activity, R.id.option4, 2);
        choose(activity, R.id.option5, 0);
        choose(activity, R.id.option6, 0);
        // 2 + 1 + 0 + 2 + 0 + 0 = 5.
        assertEquals("Баллов: 5", CalculatorTestSupport.result(activity));
        assertEquals("Смертность: <10%", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // CRUSADE (id 99): table points plus 8 for female sex and 7 for heart failure.
    @Test
    public void crusadeAddsSexAndHeartFailurePoints() {
        // The table points, 8 for female sex and 7 for heart failure, must total 22; the diabetes
        // box is also ticked and counts toward it.
        CalculatorActivity activity = open(99);
        choose(activity, R.id.gematokrit, 4);
        choose(activity, R.id.creatinin, 5);
        choose(activity, R.id.chss, 0);
        choose(activity, R.id.gender, 1);
        choose(activity, R.id.systolic_BP, 3);
        CalculatorTestSupport.check(activity, R.id.cb_heart_failure);
        CalculatorTestSupport.check(activity, R.id.cb_diabetes);
        // 22 points read as low in-hospital bleeding risk.
        assertEquals(balls(activity, 22), CalculatorTestSupport.result(activity));
        assertEquals("Риск крупного кровотечения в стационаре: низкий (5.5%)", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // PAD severity (id 115): the checked stage read in three classifications.
    @Test
    public void severityClassificationReadsThreeScales() {
        // The fourth radio button of group1 must map to stage IIb, III and I-3 in the three
        // classifications.
        CalculatorActivity activity = open(115);
        ((android.widget.RadioButton) ((ViewGroup) activity.findViewById(R.id.group1)).getChildAt(3)).performClick();
        String desc = CalculatorTestSupport.text(activity, R.id.result_desc);
        assertEquals(true, desc.contains("по Фонтейну: IIb") && desc.contains("Покровскому: III") && desc.contains("Резерфорду: I-3"));
    }

    // SOFA with laboratory values (id 64): bilirubin and creatinine inputs are banded into points.
    @Test
    public void sofaCalcBandsBilirubinAndCreatinine() {
        // Bilirubin 2 and creatinine 1 are typed and banded; with hematologic at 1 and the others
        // at 0, the total is 2.
        CalculatorActivity activity = open(64);
        choose(activity, R.id.breathing, 0);
        choose(activity, R.id.hematologic, 1);
        choose(activity, R.id.cardiovascular, 0);
        choose(activity, R.id.glazgo, 0);
        CalculatorTestSupport.input(activity, R.id.civ_hepatic_bilirubin, "2");
        CalculatorTestSupport.input(activity, R.id.civ_renal_createnine, "1");
        assertEquals(balls(activity, 2), CalculatorTestSupport.result(activity));
        assertEquals(true, CalculatorTestSupport.text(activity, R.id.result_desc).startsWith("Смертность в ОРИТ: 1-2%"));
    }

    /**
     * Formats a point count with the app's plurals resource so the expected text uses the right
     * Russian word form for count.
     */
    private static String balls(CalculatorActivity activity, int count) {
        // count is passed twice: once to choose the plural form and once as the format argument.
        return activity.getResources().getQuantityString(R.plurals.numberOfBalls, count, count);
    }

    /**
     * Returns the first child of calc_container, where the calculators here lay out their fields;
     * it assumes that child is a ViewGroup.
     */
    private static ViewGroup form(CalculatorActivity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.calc_container)).getChildAt(0);
    }

    // Lupus criteria (id 14): more than three ticked criteria confirm lupus.
    @Test
    public void volchankaNeedsMoreThanThreeCriteria() {
        // Items 0 to 3 are ticked, four criteria, one more than three.
        CalculatorActivity activity = open(14);
        for (int i = 0; i < 4; i++) {
            ((CheckBoxGroup) activity.findViewById(R.id.cb_group_1)).setItemChecked(i, true);
        }
        assertEquals("4", CalculatorTestSupport.result(activity));
        assertEquals("Волчанка", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Child-Turcotte-Pugh (id 31): each answer scores its position + 1; 7 to 9 is class B.
    @Test
    public void turcottePughScoresPositionPlusOne() {
        // Each answer scores position + 1: 2 + 2 + 2 + 1 + 1 = 8.
        CalculatorActivity activity = open(31);
        choose(activity, R.id.tp_bilirubin, 1);
        choose(activity, R.id.tp_albumin, 1);
        choose(activity, R.id.tp_inr, 1);
        choose(activity, R.id.tp_ascites, 0);
        choose(activity, R.id.tp_encephalopathy, 0);
        // 8 lies in 7 to 9, class B.
        assertEquals("8", CalculatorTestSupport.result(activity));
        assertEquals(true, CalculatorTestSupport.text(activity, R.id.result_desc).startsWith("Класс: B"));
    }

    // Venous thrombosis scale (id 195): each ticked factor is a point, 1 to 3 is low risk.
    @Test
    public void tvpScaleCountsTickedFactors() {
        // Two ticked factors give 2 points, index 1 of the interpretations, the low-risk band.
        CalculatorActivity activity = open(195);
        ((CheckBoxGroup) activity.findViewById(R.id.cb_group_1)).setItemChecked(0, true);
        ((CheckBoxGroup) activity.findViewById(R.id.cb_group_1)).setItemChecked(1, true);
        assertEquals(balls(activity, 2), CalculatorTestSupport.result(activity));
        assertEquals(activity.getResources().getStringArray(R.array.calc_TvpScale_interpretations)[1],
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // TIMI risk score (id 85): the count of ticked factors indexes the two-week risk.
    @Test
    public void timiRiskScoreCountsFactors() {
        // The first three checkboxes of the form are clicked.
        CalculatorActivity activity = open(85);
        for (int i = 0; i < 3; i++) {
            ((CheckBox) form(activity).getChildAt(i)).performClick();
        }
        // Three factors index the 13.2% two-week risk.
        assertEquals(balls(activity, 3), CalculatorTestSupport.result(activity));
        assertEquals(true, CalculatorTestSupport.text(activity, R.id.result_desc).endsWith("13.2%"));
    }

    // Rockall (id 132): answer keys are the points, and the total indexes rebleeding and mortality.
    @Test
    public void rockallAddsAnswerKeys() {
        // The totals come from each answer's key, not its position, so 6 cannot be read off the
        // positions 1, 0, 1, 1, 1.
        CalculatorActivity activity = open(132);
        choose(activity, R.id.rockall_age, 1);
        choose(activity, R.id.rockall_shock, 0);
        choose(activity, R.id.rockall_comorbidity, 1);
        choose(activity, R.id.rockall_diagnosis, 1);
        choose(activity, R.id.rockall_stigmata, 1);
        assertEquals(balls(activity, 6), CalculatorTestSupport.result(activity));
        String desc = CalculatorTestSupport.text(activity, R.id.result_desc);
        assertEquals(true, desc.contains("Риск рецидива 33%") && desc.contains("Летальность 17%"));
    }

    // Vasculitis damage index (id 90): one point per ticked item.
    @Test
    public void vdiCountsTickedItems() {
        // The first and fifth checkboxes each add one point.
        CalculatorActivity activity = open(90);
        ((CheckBox) form(activity).getChildAt(0)).performClick();
        ((CheckBox) form(activity).getChildAt(4)).performClick();
        assertEquals(balls(activity, 2), CalculatorTestSupport.result(activity));
    }

    // Samama (id 55): category II, subcategory A gives code IIA, a moderate risk.
    @Test
    public void samamaCodeGivesTheRisk() {
        // group1 position 1 gives category II, group2 position 0 subcategory A.
        CalculatorActivity activity = open(55);
        choose(activity, R.id.group1, 1);
        choose(activity, R.id.group2, 0);
        assertEquals("Риск: Умеренный", CalculatorTestSupport.result(activity));
        assertEquals("Код: IIA", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Steroid conversion (id 69): dose / source equivalent x target equivalent; the seventh drug gives a 0.6-0.75 range.
    @Test
    public void steroidConversionUsesEquivalentDoses() {
        // Worked numbers: 20 / 5 x 4 = 16 mg, with 5 the source equivalent at position 3 and 4 the
        // target at position 2.
        CalculatorActivity activity = open(69);
        choose(activity, R.id.converting_from, 3);
        choose(activity, R.id.converting_to, 2);
        CalculatorTestSupport.input(activity, R.id.dosage, "20");
        // Formatting uses the default locale, as the calculator does.
        assertEquals(String.format("%.2f мг", 16.0), CalculatorTestSupport.result(activity));
        choose(activity, R.id.converting_to, 6);
        // The seventh drug's 0.6-0.75 gives 20 / 5 x 0.6 = 2.4 and 20 / 5 x 0.75 = 3.0.
        assertEquals(String.format("%.2f-%.2f мг", 2.4, 3.0), CalculatorTestSupport.result(activity));
    }

    // Zung depression (id 86): reverse-scored items count 4 - key, the rest key + 1.
    @Test
    public void zungDepressionReversesTenItems() {
        // All twenty items are set to position 0.
        CalculatorActivity activity = open(86);
        for (int i = 0; i < 20; i++) {
            ((CalculatorRadioDialog) form(activity).getChildAt(i)).selectPosition(0);
        }
        // Ten reverse-scored items give 4 - 0 = 4 each and ten plain items 0 + 1 = 1 each: 40 + 10
        // = 50.
        assertEquals(balls(activity, 50), CalculatorTestSupport.result(activity));
        assertEquals("Легкая депрессия", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Zung anxiety (id 186): five reverse-scored items, 35 points is the first band.
    @Test
    public void zungAnxietyReversesFiveItems() {
        // Every radio item is set to position 0; five of them score as reversed.
        CalculatorActivity activity = open(186);
        ViewGroup form = form(activity);
        for (int i = 0; i < form.getChildCount(); i++) {
            ((CalculatorRadioDialog) form.getChildAt(i)).selectPosition(0);
        }
        assertEquals(balls(activity, 35), CalculatorTestSupport.result(activity));
        assertEquals(activity.getResources().getStringArray(R.array.calc_ZungAnxietyScale_interpretations)[0],
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // SLICC/ACR damage index (id 151): each group's items carry their own weights.
    @Test
    public void sliccAcrWeighsItemsPerGroup() {
        // The form children are CheckBoxGroups, one per group; item 2 of the third and item 3 of
        // the second must total 5 points.
        CalculatorActivity activity = open(151);
        ((CheckBoxGroup) form(activity).getChildAt(2)).setItemChecked(2, true);
        ((CheckBoxGroup) form(activity).getChildAt(1)).setItemChecked(3, true);
        assertEquals(balls(activity, 5), CalculatorTestSupport.result(activity));
    }

    // Surgical blood loss severity (id 160): table points, 6 or more is the top band.
    @Test
    public void vphEhAddsTablePoints() {
        // The four answers' table points must total 11, well above the 6 that starts the top band.
        CalculatorActivity activity = open(160);
        choose(activity, R.id.vph_eh_systolic_ad, 1);
        choose(activity, R.id.vph_eh_blood_hemoglobin, 2);
        choose(activity, R.id.vph_eh_vph_sp, 0);
        choose(activity, R.id.vph_eh_blood_time, 1);
        assertEquals(balls(activity, 11), CalculatorTestSupport.result(activity));
        assertEquals(true, CalculatorTestSupport.text(activity, R.id.result_desc).contains("осложнения: 20%"));
    }

    // Severity in the first days (id 156): thirteen weighted answers and three checkboxes worth 1 when unticked.
    @Test
    public void vphSgCountsUntickedBoxesAsOne() {
        // Thirteen radio dialogs, reset to position 0 below; the three checkboxes are left
        // unticked and add 1 each.
        CalculatorActivity activity = open(156);
        int[] ids = {R.id.vph_sg_glasgo, R.id.vph_sg_breathing, R.id.vph_sg_lungs, R.id.vph_sg_pulse, R.id.vph_sg_systolic_ad,
                R.id.vph_sg_noises, R.id.vph_sg_total_protein, R.id.vph_sg_daily_diuresis, R.id.vph_sg_daily_body_temperature,
                R.id.vph_sg_daily_red_blood_cells, R.id.vph_sg_daily_blood_leukocytes, R.id.vph_sg_daily_stool_like_leukocytes,
                R.id.vph_sg_daily_blood_coagulation};
        // Each dialog starts at position 0 so that only the Glasgow answer changes afterwards.
        for (int id : ids) {
            choose(activity, id, 0);
        }
        // Glasgow at position 4 brings the total to 24.
        choose(activity, R.id.vph_sg_glasgo, 4);
        assertEquals(balls(activity, 24), CalculatorTestSupport.result(activity));
        assertEquals(true, CalculatorTestSupport.text(activity, R.id.result_desc).startsWith("Состояние: Средней тяжести"));
    }

    // Severity later in the course (id 157): system sums with their own compensation bands.
    @Test
    public void vphSsSumsSystemsWithCompensationBands() {
        // The form mixes radio dialogs and checkboxes, so only the dialogs are reset.
        CalculatorActivity activity = open(157);
        ViewGroup form = form(activity);
        for (int i = 0; i < form.getChildCount(); i++) {
            // instanceof skips the checkboxes and other views in the form.
            if (form.getChildAt(i) instanceof CalculatorRadioDialog) {
                ((CalculatorRadioDialog) form.getChildAt(i)).selectPosition(0);
            }
        }
        CalculatorTestSupport.check(activity, R.id.vph_ss_cbx_inotropic_support);
        CalculatorTestSupport.check(activity, R.id.vph_ss_cbx_arrhythmia);
        assertEquals(balls(activity, 37), CalculatorTestSupport.result(activity));
        assertEquals(true, CalculatorTestSupport.text(activity, R.id.result_desc).contains("ГД: 17 (Субкомпенсация)"));
    }

    // Visual analogue scale (id 12): the slider position is the result.
    @Test
    public void vasShowsTheSliderPosition() {
        // Progress 40 on the seek bar must show as 40.
        CalculatorActivity activity = open(12);
        ((android.widget.SeekBar) activity.findViewById(R.id.seek1)).setProgress(40);
        assertEquals("40", CalculatorTestSupport.result(activity));
    }

    // Rorschach (id 168): ten cards shown one after another.
    @Test
    public void rorschachPagesThroughTheCards() {
        // Starts on card 1; two next clicks go to card 3.
        CalculatorActivity activity = open(168);
        activity.findViewById(R.id.btn_next).performClick();
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("Карточка 3", CalculatorTestSupport.text(activity, R.id.tv_counter));
    }

    /**
     * Measures and lays out the scale list so the RecyclerView binds child rows; without this
     * getChildAt returns null.
     */
    private static RecyclerView scaleRows(CalculatorActivity activity) {
        RecyclerView rows = activity.findViewById(R.id.recycler_scale);
        // measure(0, 0) uses MeasureSpec value 0, which is UNSPECIFIED with size 0.
        rows.measure(0, 0);
        // A 1000 x 3000 frame leaves room for the first rows to be bound.
        rows.layout(0, 0, 1000, 3000);
        return rows;
    }

    // RIFLE (id 126): one row per stage with its letter and the two criteria.
    @Test
    public void rifleListsTheStages() {
        // The row count must equal the length of the stage array.
        CalculatorActivity activity = open(126);
        RecyclerView rows = scaleRows(activity);
        assertEquals(activity.getResources().getStringArray(R.array.calc_rifle_scores).length, rows.getAdapter().getItemCount());
        // The first row shows the R stage letter.
        assertEquals("R", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.score)).getText().toString());
    }

    // Rivermead (id 146): fifteen skills scored 1 to 15.
    @Test
    public void rivermeadNumbersTheSkills() {
        // Fifteen rows, one per skill.
        CalculatorActivity activity = open(146);
        RecyclerView rows = scaleRows(activity);
        assertEquals(15, rows.getAdapter().getItemCount());
        // The second row shows 2, so scores run from 1 in row order.
        assertEquals("2", ((android.widget.TextView) rows.getChildAt(1).findViewById(R.id.score)).getText().toString());
    }
}
