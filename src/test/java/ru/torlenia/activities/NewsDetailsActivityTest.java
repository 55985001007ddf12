/*
 * Robolectric tests of the news item screen, each started the way the app does it: a bare host
 * calls NewsDetailsActivity.start with a Gson-built item, and the intent captured by the host's
 * shadow builds the activity. The stub server returned by StubAccounts.reset answers with its own
 * copy of the item, so the title on screen comes from the server, not from the item passed in. The
 * server's record of posts, read through newsPosted, is checked for share, calendar and
 * reading-time reports. Further tests cover an unknown id on a tablet layout, two items open at
 * once, and back after recreation.
 */
package ru.torlenia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.core.AnalyticsHelper;
import app.fragments.StubAccounts;
import ru.torlenia.R;
import ru.torlenia.models.news.NewsData;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailsActivityTest {

    /**
     * A news item opens with the server's copy and its HTML; font size, share and add-to-calendar
     * work, and sharing, the calendar and the reading time are reported to the server.
     */
    @Test
    public void openedNewsIsShownAndReportedRead() throws Exception {
        StubServer server = StubAccounts.reset();
        // Only id, title and content are set; for id 1 the server's copy later replaces this
        // title.
        NewsData news = new com.google.gson.Gson().fromJson("{\"id\":1,\"title\":\"Новость\",\"content\":\"<p>Текст</p>\"}", NewsData.class);

        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        NewsDetailsActivity.start(host, news, AnalyticsHelper.FromType.DIRECT);
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        ActivityController<NewsDetailsActivity> controller = Robolectric.buildActivity(NewsDetailsActivity.class, started).setup();
        NewsDetailsActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.news_title);
        // Waiting for the server's title shows that the fetched copy, not the passed one, is on
        // screen.
        StubAccounts.await(() -> title.getText().toString().equals("Новые рекомендации по лечению гипертонии"));
        // An extra simulated second lets further posted work run before the web view's loaded HTML
        // is inspected.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WebView web = activity.findViewById(R.id.news_web_view_content);
        assertTrue(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Подробный текст новости"));

        // The date's text size is sampled before the font menu is used, so a change in either
        // direction counts; the same action must also call setFontSize in the page script.
        float before = ((TextView) activity.findViewById(R.id.news_date)).getTextSize();
        Shadows.shadowOf(activity).clickMenuItem(R.id.menu_change_font);
        assertTrue(before != ((TextView) activity.findViewById(R.id.news_date)).getTextSize());
        assertTrue(Shadows.shadowOf(web).getLastEvaluatedJavascript().startsWith("javascript:setFontSize("));

        Shadows.shadowOf(activity).clickMenuItem(R.id.menu_share);
        // Sharing goes through a chooser, so the started intent's action is ACTION_CHOOSER.
        assertEquals(Intent.ACTION_CHOOSER, Shadows.shadowOf(activity).getNextStartedActivity().getAction());

        // Both calendar permissions are granted, and the calendars query answers with one row
        // whose every long column is 7, which gives the insert a calendar to use.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Shadows.shadowOf(activity.getContentResolver()).setCursor(CalendarContract.Calendars.CONTENT_URI, new BaseCursor() {
            @Override public int getCount() { return 1; }
            @Override public boolean moveToFirst() { return true; }
            @Override public long getLong(int column) { return 7; }
        });
        // The add-event tap opens a confirmation dialog, and its positive button goes on to the
        // insert.
        activity.findViewById(R.id.news_additional_event).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Sharing is reported as the post "1 share null" and the calendar add as a post starting
        // "1 calendar "; both arrive later, hence the wait.
        StubAccounts.await(() -> server.newsPosted().contains("1 share null") && server.newsPosted().stream().anyMatch(p -> p.startsWith("1 calendar ")));
        // The event runs 10:00-18:00 at +03:00, whatever the phone's own time zone.
        assertEquals(java.time.OffsetDateTime.parse("2024-06-01T07:00:00Z").toInstant().toEpochMilli(),
                (long) Shadows.shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsLong(CalendarContract.Events.DTSTART));

        // Finishing and then running pause, stop and destroy ends the reading, after which a "1
        // time " post must reach the server.
        activity.finish();
        controller.pause().stop().destroy();
        StubAccounts.await(() -> server.newsPosted().stream().anyMatch(p -> p.startsWith("1 time ")));
    }

    /** On a tablet, a news item the server no longer has shows the error in its container. */
    @Test
    @Config(qualifiers = "sw600dp")
    public void missingNewsShowsTheErrorOnATablet() throws Exception {
        StubAccounts.reset();
        // Id 999 is one the stub server has no copy of.
        NewsData news = new com.google.gson.Gson().fromJson("{\"id\":999,\"title\":\"Новость\"}", NewsData.class);
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        NewsDetailsActivity.start(host, news, AnalyticsHelper.FromType.DIRECT);
        NewsDetailsActivity activity = Robolectric.buildActivity(NewsDetailsActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        android.view.View error = activity.findViewById(R.id.container_error);
        // The error is found by its default title text inside the error container; await only
        // checks that the text exists, and the idle afterwards lets layout give it a height.
        StubAccounts.await(() -> StubAccounts.withText(error, activity.getString(R.string.request_error_view_default_title)) != null);
        StubAccounts.idle();
        assertTrue(StubAccounts.withText(error, activity.getString(R.string.request_error_view_default_title)).getHeight() > 0);
    }

    /** With two news items open, each keeps its own item when the other one's copy arrives. */
    @Test
    public void twoOpenNewsKeepTheirOwnItems() throws Exception {
        StubAccounts.reset();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        NewsDetailsActivity.start(host, new com.google.gson.Gson().fromJson("{\"id\":1,\"title\":\"Новость\"}", NewsData.class), AnalyticsHelper.FromType.DIRECT);
        NewsDetailsActivity first = Robolectric.buildActivity(NewsDetailsActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        TextView firstTitle = first.findViewById(R.id.news_title);
        StubAccounts.await(() -> firstTitle.getText().toString().equals("Новые рекомендации по лечению гипертонии"));

        // The second item is started from the same host while the first screen is still alive, so
        // both are live when the second copy arrives.
        NewsDetailsActivity.start(host, new com.google.gson.Gson().fromJson("{\"id\":2,\"title\":\"Новость\"}", NewsData.class), AnalyticsHelper.FromType.DIRECT);
        NewsDetailsActivity second = Robolectric.buildActivity(NewsDetailsActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        TextView secondTitle = second.findViewById(R.id.news_title);
        StubAccounts.await(() -> secondTitle.getText().toString().equals("Инсульт: первые часы"));
        StubAccounts.idle();
        // After item 2's copy has arrived and the looper has drained, the first screen must still
        // show item 1's title.
        assertEquals("Новые рекомендации по лечению гипертонии", firstTitle.getText().toString());
    }

    /** After a rotation, back still leaves the news item. */
    @Test
    public void backLeavesTheNewsAfterRotation() throws Exception {
        StubAccounts.reset();
        NewsData news = new com.google.gson.Gson().fromJson("{\"id\":1,\"title\":\"Новость\"}", NewsData.class);
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        NewsDetailsActivity.start(host, news, AnalyticsHelper.FromType.DIRECT);
        ActivityController<NewsDetailsActivity> controller = Robolectric.buildActivity(NewsDetailsActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup();
        // recreate runs the configuration-change cycle that a rotation causes and builds a new
        // instance, which is why controller.get is read again afterwards.
        controller.recreate();
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }
}
