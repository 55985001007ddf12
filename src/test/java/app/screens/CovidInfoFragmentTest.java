/*
 * Drives the COVID-19 info screen under Robolectric from a deep link. AppLinkRouter turns the app
 * Uri into an Intent, and the container activity is built from that Intent. The test then checks
 * the address the WebView loaded and the news rows that arrive from the StubServer returned by
 * StubAccounts.reset. Last, it clicks three buttons and reads the next started activity after each
 * one, so each click must stay next to its check.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AppLinkRouter;
import app.fragments.StubAccounts;
import ru.torlenia.R;
import ru.torlenia.activities.CalculatorActivity;
import ru.torlenia.activities.ICDActivity;
import ru.torlenia.ui.activity.Covid19InfoContainerActivity;
import ru.torlenia.ui.activity.NewsListActivity;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CovidInfoFragmentTest {

    /** The COVID-19 page shows its page and its latest news; its buttons open a calculator, ICD-10 and the news list. */
    @Test
    public void covidPageShowsNewsAndOpensItsScreens() throws Exception {
        // The returned server gives the base of the expected page address through url(), and
        // received() is its log of requests, searched below.
        StubServer server = StubAccounts.reset();
        Intent intent = AppLinkRouter.createIntentForUri(RuntimeEnvironment.getApplication(), Uri.parse("ru.torlenia://app/covid19"));
        Covid19InfoContainerActivity activity = Robolectric.buildActivity(Covid19InfoContainerActivity.class, intent).setup().get();
        // The expected address is the stub server's base with the covid path and the
        // from_app=android query, so the page must be built on the server the reset set up.
        assertEquals(server.url() + "/covid?from_app=android", shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        RecyclerView news = activity.findViewById(R.id.rv_news);
        // The news list fills asynchronously, so the test polls until the adapter holds exactly
        // three rows rather than asserting at once.
        StubAccounts.await(() -> news.getAdapter().getItemCount() == 3);
        // Any one logged request carrying category_ids=4 is enough; the request's other parameters
        // are not checked.
        assertTrue(server.received().stream().anyMatch(r -> r.contains("category_ids=4")));

        activity.findViewById(R.id.btn_news_2).performClick();
        // getNextStartedActivity takes the queued Intent off the shadow's queue, so each button's
        // check has to follow its own click. Doing all the clicks first would pair the checks with
        // the wrong Intents.
        assertEquals(CalculatorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_icd_u07_1).performClick();
        assertEquals(ICDActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_more_news).performClick();
        assertEquals(NewsListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
