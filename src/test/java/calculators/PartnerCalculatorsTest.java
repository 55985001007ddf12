/*
 * Opens four calculators by numeric id through CalculatorTestSupport and drives them to a result,
 * either by tapping answers in a question list or by setting spinners and pressing calculate. Each
 * test then checks the result text and the activity the result starts. Robolectric records started
 * activities instead of launching them, so each test reads the intent back with
 * getNextStartedActivity. Where the product page itself is checked, the test builds that activity
 * from the captured intent. ShadowLooper.idleMainLooper runs the work posted by a click before the
 * next view lookup.
 */
package calculators;

// Each partner calculator gives its result and the product link it offers.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ru.torlenia.R;
import ru.torlenia.activities.AboutProductContainerActivity;
import ru.torlenia.activities.CalculatorActivity;
import ru.torlenia.activities.NestleAboutProductContainerActivity;
import ru.torlenia.ui.activity.sensodyne.SensodyneListActivity;
import ru.torlenia.views.calculator.CalculatorSpinner;

@RunWith(RobolectricTestRunner.class)
public class PartnerCalculatorsTest {

    /** Taps the first answer of each question until the product button of a result shows. */
    static void answerFirstUntilProduct(CalculatorActivity activity) {
        // Stops as soon as btn_about_product exists or after 15 taps. If no result shows by then,
        // the caller's findViewById returns null and its performClick throws.
        for (int i = 0; i < 15 && activity.findViewById(R.id.btn_about_product) == null; i++) {
            RecyclerView answers = activity.findViewById(R.id.rv_answers);
            // A RecyclerView creates no view holders until it is measured and laid out, so without
            // these two calls findViewHolderForAdapterPosition(0) returns null.
            answers.measure(0, 0);
            answers.layout(0, 0, 1000, 4000);
            answers.findViewHolderForAdapterPosition(0).itemView.performClick();
            // Runs the click's posted work so the next question is bound before the next pass
            // looks at the list.
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void nestleResultOpensProductPageWithComposition() {
        CalculatorActivity calculator = CalculatorTestSupport.open(227);
        answerFirstUntilProduct(calculator);
        calculator.findViewById(R.id.btn_about_product).performClick();
        Intent next = shadowOf(calculator).getNextStartedActivity();
        // The result button must lead to the partner's own product page class rather than the
        // generic AboutProductContainerActivity used in the next test.
        assertEquals(NestleAboutProductContainerActivity.class.getName(), next.getComponent().getClassName());

        NestleAboutProductContainerActivity page = Robolectric.buildActivity(NestleAboutProductContainerActivity.class, next).setup().get();
        ViewPager pager = page.findViewById(R.id.view_pager);
        // The composition tab is expected at index 2 of the pager.
        assertEquals("Состав", pager.getAdapter().getPageTitle(2));
        pager.setCurrentItem(2);
        // The tab's fragment creates rv_items only after the pager switches to it and the looper
        // runs, so the lookup below depends on both steps.
        ShadowLooper.idleMainLooper();
        RecyclerView composition = page.findViewById(R.id.rv_items);
        composition.measure(0, 0);
        composition.layout(0, 0, 1000, 4000);
        assertTrue(composition.getAdapter().getItemCount() > 0);
    }

    @Test
    public void terafluResultLinksToItsProduct() {
        CalculatorActivity calculator = CalculatorTestSupport.open(239);
        answerFirstUntilProduct(calculator);
        calculator.findViewById(R.id.btn_about_product).performClick();
        Intent next = shadowOf(calculator).getNextStartedActivity();
        assertEquals(AboutProductContainerActivity.class.getName(), next.getComponent().getClassName());
        // The partner type travels in the intent as a string extra under KEY_PARTNER_PRODUCT_TYPE.
        assertEquals("TERAFLU", next.getStringExtra("KEY_PARTNER_PRODUCT_TYPE"));
        AboutProductContainerActivity page = Robolectric.buildActivity(AboutProductContainerActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // The shadow keeps the data of the last loadDataWithBaseURL call, so the check reads the
        // HTML handed to the WebView rather than anything rendered.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("Порошок от гриппа и простуды"));
    }

    @Test
    public void sensodyneScoreLeadsToToothpasteList() {
        CalculatorActivity calculator = CalculatorTestSupport.open(248);
        // Each of the fifteen question spinners is found by a resource name built from its index
        // through getIdentifier and set to position 1; with all of them there, the expected total
        // starts with 15.
        for (int i = 1; i <= 15; i++) {
            ((CalculatorSpinner) calculator.findViewById(calculator.getResources().getIdentifier("sensodyne_question_" + i, "id", calculator.getPackageName()))).selectPosition(1);
        }
        calculator.findViewById(R.id.calculate).performClick();
        assertTrue(CalculatorTestSupport.result(calculator).startsWith("15 балл"));
        assertEquals("Подобрать зубную пасту", CalculatorTestSupport.text(calculator, R.id.result_desc));
        // The result description is clickable and leads to the toothpaste list activity.
        calculator.findViewById(R.id.result_desc).performClick();
        assertEquals(SensodyneListActivity.class.getName(), shadowOf(calculator).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void polisorbGivesDosageForWeightAndIndication() {
        CalculatorActivity calculator = CalculatorTestSupport.open(255);
        ((CalculatorSpinner) calculator.findViewById(R.id.cs_weight)).selectPosition(1);
        ((CalculatorSpinner) calculator.findViewById(R.id.cs_indication)).selectPosition(0);
        // Weight at position 1 with indication at position 0 must yield the single dose and
        // preparation lines checked below.
        calculator.findViewById(R.id.calculate).performClick();
        assertTrue(CalculatorTestSupport.result(calculator).startsWith("Разовая доза: 1,5–2 г\nПриготовление: развести в 30–50 мл воды"));
    }
}
