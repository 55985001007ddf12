/*
 * Opens presentation 7 through its app link against a stub server reset before each test. It waits
 * until the slide total is shown and the first slide's image has decoded and been laid out, then
 * takes a screenshot. Pressing next must update the counter at once, while the report of the newly
 * opened slide reaches the server later and is awaited through server.webContent.events().
 */
package ru.torlenia.ui.activity.slides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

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
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SlidesViewContainerActivityTest {

    /**
     * Set in setUp before each test and read at the end for the recorded slide events.
     */
    private static StubServer server;

    @Before
    public void setUp() throws IOException {
        server = StubAccounts.reset();
    }

    /** A presentation link shows its first slide; next moves on, and each opened slide is reported. */
    @Test
    public void presentationShowsSlidesOneByOne() throws Exception {
        Intent intent = AppLinkRouter.createIntentForUri(RuntimeEnvironment.getApplication(),
                Uri.parse("ru.torlenia://app/presentations?id=7"));
        SlidesViewContainerActivity activity =
                Robolectric.buildActivity(SlidesViewContainerActivity.class, intent).setup().get();
        TextView total = activity.findViewById(R.id.tv_total);
        // The total reaching 3 shows the presentation with its three slides has loaded.
        StubAccounts.await(() -> "3".equals(total.getText().toString()));
        ImageView slide = activity.findViewById(R.id.iv_slide);
        // A positive intrinsic width means the drawable has content, and a positive height means
        // the ImageView has been laid out; both are needed before the screenshot.
        StubAccounts.await(() -> slide.getDrawable() != null && slide.getDrawable().getIntrinsicWidth() > 0 && slide.getHeight() > 0);
        TextView current = activity.findViewById(R.id.tv_current);
        StubAccounts.idle();
        StubAccounts.screenshot(activity, "slides");
        // Positive heights show the next button and the total are not squeezed out of the layout.
        assertTrue(activity.findViewById(R.id.btn_next).getHeight() > 0 && total.getHeight() > 0);

        assertEquals("Диагностика анемий", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1", current.getText().toString());
        activity.findViewById(R.id.btn_next).performClick();
        // The counter is checked straight after the click with no wait, so it must change
        // synchronously; the report to the server is asynchronous and awaited below.
        assertEquals("2", current.getText().toString());
        // The recorded events must contain the string 7-2 after slide 2 of presentation 7 is
        // shown.
        StubAccounts.await(() -> server.webContent.events().toString().contains("7-2"));
    }
}
