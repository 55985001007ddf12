/*
 * Reaches the product page through calculator 251. The test starts the calculator as a list would,
 * answers each question with its first option until the about-product button appears, then opens
 * the intent that button starts. It checks the description page, the second tab's title and the
 * first publication on the third tab.
 */
package ru.torlenia.activities;

// The product page opened from the Gedeon calculator's result shows the product
// from gedeon.db under its description, instruction and publications tabs.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.core.AnalyticsHelper;
import ru.torlenia.R;

@RunWith(RobolectricTestRunner.class)
public class GedeonAboutProductContainerActivityTest {

    @Test
    public void resultOpensProductWithItsTabs() {
        // A bare Activity serves only as the caller whose started intent is captured.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CalculatorActivity.startCalculator(caller, 251, false, AnalyticsHelper.FromType.DIRECT_FROM_LIST);
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // Stops after 15 rounds at most; if the button never appears, the click below throws on
        // the null view.
        for (int i = 0; i < 15 && calculator.findViewById(R.id.btn_about_product) == null; i++) {
            RecyclerView answers = calculator.findViewById(R.id.rv_answers);
            answers.measure(0, 0);
            // The answers list creates view holders only after a manual measure and layout; the
            // 4000-pixel height leaves room for the options.
            answers.layout(0, 0, 1000, 4000);
            answers.findViewHolderForAdapterPosition(0).itemView.performClick();
            ShadowLooper.idleMainLooper();
        }
        calculator.findViewById(R.id.btn_about_product).performClick();
        Intent intent = shadowOf(calculator).getNextStartedActivity();
        GedeonAboutProductContainerActivity activity = Robolectric.buildActivity(GedeonAboutProductContainerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        // The description's HTML is read from the shadow's last loadDataWithBaseURL data.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("Эстеретта"));
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals("Инструкция", pager.getAdapter().getPageTitle(1));
        // Selecting page 2 and idling creates the publications page, whose list is then laid out
        // by hand like the answers.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        RecyclerView publications = activity.findViewById(R.id.rv_items);
        publications.measure(0, 0);
        publications.layout(0, 0, 1000, 4000);
        assertEquals("Эстетрол в контрацепции", ((TextView) publications.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
    }
}
