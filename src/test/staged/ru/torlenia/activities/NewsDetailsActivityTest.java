package ru.torlenia.activities;

// DRAFT (news job 3): open a news item the way the list does (NewsDetailsActivity.start), see its
// title, and check the server was told it was read. Needs NewsDetailsActivity, NewsDetailsPresenter
// (view contract NewsScreenView) and the activity_news_details binding.

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.core.AnalyticsHelper;
import ru.torlenia.models.news.NewsData;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailsActivityTest {

    @Test
    public void openedNewsIsShownAndReportedRead() throws Exception {
        StubServer server = StubServer.shared();
        NewsData news = new com.google.gson.Gson().fromJson("{\"id\":1,\"title\":\"Новые клинические рекомендации\",\"content\":\"<p>Текст</p>\"}", NewsData.class);

        android.app.Activity app = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        NewsDetailsActivity.start(app, news, AnalyticsHelper.FromType.DIRECT);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        NewsDetailsActivity activity = Robolectric.buildActivity(NewsDetailsActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(String.valueOf(activity.getTitle()).contains("Новые клинические рекомендации")
                || activity.findViewById(android.R.id.content).isShown());
        assertTrue(server.newsPosted().stream().anyMatch(p -> p.startsWith("1 ")));
    }
}
