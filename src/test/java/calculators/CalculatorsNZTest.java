package calculators;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import ru.torlenia.views.CheckBoxGroup;
import ru.torlenia.views.calculator.CalculatorRadioDialog;
import ru.torlenia.R;
import ru.torlenia.activities.CalculatorActivity;

@RunWith(RobolectricTestRunner.class)
public class CalculatorsNZTest {

    private CalculatorActivity open(int id) {
        return CalculatorTestSupport.open(id);
    }

    // SIRS (id 44): two ticked criteria meet SIRS, one does not.
    @Test
    public void sirsNeedsTwoCriteria() {
        CalculatorActivity activity = open(44);
        ViewGroup footer = activity.findViewById(R.id.calc_container);
        CheckBox first = (CheckBox) ((ViewGroup) footer.getChildAt(0)).getChildAt(0);
        CheckBox second = (CheckBox) ((ViewGroup) footer.getChildAt(0)).getChildAt(1);
        first.performClick();
        activity.findViewById(R.id.calculate).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Пациент не отвечает критериям SIRS", ((TextView) activity.findViewById(R.id.result)).getText().toString());
        second.performClick();
        activity.findViewById(R.id.calculate).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Пациент отвечает критериям SIRS", ((TextView) activity.findViewById(R.id.result)).getText().toString());
    }

    // PASI (id 233): (erythema + induration + scaling) x area score x region weight, summed.
    @Test
    public void pasiWeighsHeadRegionByOneTenth() {
        CalculatorActivity activity = open(233);
        java.util.List<ru.torlenia.views.calculator.CalculatorSpinner> spinners = new java.util.ArrayList<>();
        collectSpinners(activity.findViewById(R.id.calc_container), spinners);
        for (ru.torlenia.views.calculator.CalculatorSpinner spinner : spinners) {
            spinner.selectPosition(0);
        }
        // head and neck: area spinner, then erythema, induration, scaling
        spinners.get(0).selectPosition(2);
        spinners.get(1).selectPosition(1);
        spinners.get(2).selectPosition(1);
        spinners.get(3).selectPosition(1);
        ShadowLooper.idleMainLooper();
        assertEquals("PASI: 0.6", ((TextView) activity.findViewById(R.id.result)).getText().toString());
    }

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
        CalculatorActivity activity = CalculatorTestSupport.open(240);
        CalculatorTestSupport.pick(activity, R.id.cs_respiratory_rate, 2);
        CalculatorTestSupport.pick(activity, R.id.cs_sp_o2, 0);
        CalculatorTestSupport.check(activity, R.id.cb_insufflation_needed);
        CalculatorTestSupport.pick(activity, R.id.cs_sp_o2_plus_copd, 4);
        CalculatorTestSupport.pick(activity, R.id.cs_systolic_BP, 3);
        CalculatorTestSupport.pick(activity, R.id.cs_pulse, 2);
        CalculatorTestSupport.pick(activity, R.id.cs_temperature, 2);
        assertEquals(true, CalculatorTestSupport.result(activity).startsWith("3 балла"));
        assertEquals(activity.getString(R.string.calc_news_2_interpretation_reaction_2),
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // R.E.N.A.L. (id 231): points for size, growth, distance and poles, then the a/p/x letter and h.
    @Test
    public void renalNephrometryAppendsLocationLetters() {
        CalculatorActivity activity = CalculatorTestSupport.open(231);
        CalculatorTestSupport.input(activity, R.id.civ_max_diameter, "3");
        CalculatorTestSupport.pick(activity, R.id.cs_exophytic_endophytic_growth, 1);
        CalculatorTestSupport.input(activity, R.id.civ_distance_from_the_collecting_system, "5");
        CalculatorTestSupport.pick(activity, R.id.cs_front_rear_localization, 1);
        CalculatorTestSupport.pick(activity, R.id.cs_localization_relative_to_the_pole_line, 0);
        CalculatorTestSupport.check(activity, R.id.cb_hilar_tumor);
        assertEquals("6ph", CalculatorTestSupport.result(activity));
        assertEquals(activity.getString(R.string.calc_renal_nephrometry_interpretation_low_difficulty),
                CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // SCORE2 (id 10): a table value by age, pressure and non-HDL band; a difference outside the bands is refused.
    @Test
    public void score2ReadsTheTableAndRefusesAnOutOfRangeDifference() {
        CalculatorActivity activity = CalculatorTestSupport.open(10);
        CalculatorTestSupport.pick(activity, R.id.cs_gender, 0);
        CalculatorTestSupport.pick(activity, R.id.cs_lifestyle, 0);
        CalculatorTestSupport.pick(activity, R.id.cs_age, 2);
        CalculatorTestSupport.pick(activity, R.id.cs_systolic_blood_pressure, 2);
        CalculatorTestSupport.input(activity, R.id.cs_cholesterol, "6");
        CalculatorTestSupport.input(activity, R.id.cs_lpvp_cholesterol, "1.5");
        assertEquals("9%", CalculatorTestSupport.result(activity));
        CalculatorTestSupport.input(activity, R.id.cs_cholesterol, "9");
        ShadowLooper.idleMainLooper();
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_cholesterol_error).getVisibility());
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_no_result).getVisibility());
    }

    // CHA2DS2-VASc (id 7): the age key plus the weighted risk factors index the stroke-risk labels.
    @Test
    public void vascAddsAgeKeyAndWeightedFactors() {
        CalculatorActivity activity = CalculatorTestSupport.open(7);
        ((CalculatorRadioDialog) activity.findViewById(R.id.age_dialog)).selectPosition(2);
        ((CheckBoxGroup) activity.findViewById(R.id.cb_group_1)).setItemChecked(3, true);
        ((CheckBoxGroup) activity.findViewById(R.id.cb_group_1)).setItemChecked(5, true);
        assertEquals("6,7% (5 баллов)", CalculatorTestSupport.result(activity));
    }

    // Schwab and England (id 249): the chosen level's percentage.
    @Test
    public void schwabShowsTheChosenLevelsPercent() {
        CalculatorActivity activity = CalculatorTestSupport.open(249);
        CalculatorTestSupport.pick(activity, R.id.schwab, 2);
        assertEquals("80%", CalculatorTestSupport.result(activity));
    }

    // qSOFA (id 111): two criteria already mean high risk.
    @Test
    public void quickSofaTwoCriteriaMeanHighRisk() {
        CalculatorActivity activity = CalculatorTestSupport.open(111);
        ViewGroup form = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.calc_container)).getChildAt(0);
        ((CheckBox) form.getChildAt(0)).performClick();
        ((CheckBox) form.getChildAt(1)).performClick();
        assertEquals("2 балла", CalculatorTestSupport.result(activity));
        assertEquals("Высокий риск", CalculatorTestSupport.text(activity, R.id.result_desc));
    }

    // Parkland (id 59): 4 ml x kg x % burn, the area counted up to 50%, half in the first 8 hours.
    @Test
    public void parklandCapsTheBurnAreaAtFiftyPercent() {
        CalculatorActivity activity = open(59);
        CalculatorTestSupport.input(activity, R.id.body_weight, "70");
        CalculatorTestSupport.input(activity, R.id.area_burn, "60");
        assertEquals(true, CalculatorTestSupport.result(activity).contains("7000 мл (875 мл/ч)"));
        assertEquals(true, CalculatorTestSupport.text(activity, R.id.result_desc).contains("7000 мл (437 мл/ч)"));
    }

    // Plasma osmolarity (id 130): (Na + K) x 2 + glucose + urea + protein x 0.03.
    @Test
    public void osmolaritySumsTheSolutes() {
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
        CalculatorActivity activity = open(63);
        CalculatorTestSupport.input(activity, R.id.AST, "40");
        CalculatorTestSupport.input(activity, R.id.ALT, "30");
        assertEquals("Коэффициент: 1.33", CalculatorTestSupport.result(activity));
    }

    // SHOKS (id 91): each answer's position is its points; the total gives the heart-failure class.
    @Test
    public void shoksAddsAnswerPositionsIntoAFunctionalClass() {
        CalculatorActivity activity = open(91);
        ViewGroup form = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.calc_container)).getChildAt(0);
        for (int i = 0; i < form.getChildCount(); i++) {
            ((CalculatorRadioDialog) form.getChildAt(i)).selectPosition(i == 3 ? 2 : 0);
        }
        ((CalculatorRadioDialog) form.getChildAt(0)).selectPosition(1);
        assertEquals("3 балла", CalculatorTestSupport.result(activity));
        assertEquals("ФК I", CalculatorTestSupport.text(activity, R.id.result_desc));
    }
}
