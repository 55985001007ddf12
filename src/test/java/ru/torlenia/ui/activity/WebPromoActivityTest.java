/*
 * Robolectric tests of the web promo screen. Opened from a promo link, it loads the promo page
 * from the stub server with the platform added and takes the promo's title. App links on that page
 * are handed to the matching screen, and each click is reported back to the server. A promo id the
 * server does not know leaves the screen on its error view. setUp replaces the shared stub server
 * before each test.
 */
package ru.torlenia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import app.core.AppLinkRouter;
import app.fragments.StubAccounts;
import ru.torlenia.R;
import ru.torlenia.ui.activity.slides.SlidesViewContainerActivity;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebPromoActivityTest {

    private static StubServer server;

    @Before
    public void setUp() throws IOException {
        server = StubAccounts.reset();
    }

    /** A promo link opens the promo page; an app link on it opens its screen, and the click is reported. */
    @Test
    public void promoPageOpensAppLinkAndReportsClick() throws Exception {
        Intent intent = AppLinkRouter.createIntentForUri(RuntimeEnvironment.getApplication(),
                Uri.parse("ru.torlenia://app/web_promo?id=spring"));
        WebPromoActivity activity = Robolectric.buildActivity(WebPromoActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        // Page loading is asynchronous, so the test waits until the WebView shadow records a
        // loaded address.
        StubAccounts.await(() -> shadowOf(webView).getLastLoadedUrl() != null);

        assertEquals(server.url() + "/promo/spring?platform=android", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Весенняя школа терапевта", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        String link = "ru.torlenia://app/presentations?id=7";
        // Returning true means the WebView does not load the app link itself. Instead, the
        // presentation screen is started with id 7 and WEB_PROMO as its origin.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SlidesViewContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("EXTRA_PRESENTATION_ID"));
        assertEquals("WEB_PROMO", next.getStringExtra("extra:start_from"));
        // The click report reaches the server asynchronously, so its events are polled for the
        // clicked link.
        StubAccounts.await(() -> server.webContent.events().toString().contains("presentations?id=7"));
    }

    /** A promo id the server does not know shows the error view with its retry button. */
    @Test
    public void unknownPromoShowsError() throws Exception {
        // The id is set directly through the KEY_ID extra, skipping the link routing used above.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPromoActivity.class).putExtra("KEY_ID", "none");
        WebPromoActivity activity = Robolectric.buildActivity(WebPromoActivity.class, intent).setup().get();
        StubAccounts.await(() -> activity.findViewById(R.id.btn_retry) != null && activity.findViewById(R.id.btn_retry).isShown());
    }
}
