package ru.torlenia.activities;

// DRAFT (news job 3): open a news item the way the list does (NewsDetailsActivity.start), see its
// title, and check the server was told it was read. Needs NewsDetailsActivity, NewsDetailsPresenter
// (view contract NewsScreenView) and the activity_news_details binding.

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.core.AnalyticsHelper;
import ru.torlenia.R;
import ru.torlenia.models.news.NewsData;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailsActivityTest {

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A news item opens with the server's copy shown; leaving it reports the reading time. */
    @Test
    public void openedNewsIsShownAndReportedRead() throws Exception {
        StubServer server = StubServer.shared();
        NewsData news = new com.google.gson.Gson().fromJson("{\"id\":1,\"title\":\"Новость\",\"content\":\"<p>Текст</p>\"}", NewsData.class);

        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        NewsDetailsActivity.start(host, news, AnalyticsHelper.FromType.DIRECT);
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        ActivityController<NewsDetailsActivity> controller = Robolectric.buildActivity(NewsDetailsActivity.class, started).setup();
        TextView title = controller.get().findViewById(R.id.news_title);
        waitFor(() -> title.getText().toString().equals("Новые рекомендации по лечению гипертонии"));

        controller.get().finish();
        controller.pause().stop().destroy();
        waitFor(() -> server.newsPosted().stream().anyMatch(p -> p.startsWith("1 ")));
    }
}
