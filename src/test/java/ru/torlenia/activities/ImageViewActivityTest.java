/*
 * Robolectric tests for the full-screen image viewer. A bare host activity calls one of the
 * viewer's static starters, and the intent it started is read from the host's shadow and used to
 * build the viewer. The shared open helper waits until the current pager page holds a drawable
 * with a real width, then checks that the page has a layout size and takes a screenshot. One test
 * feeds three URLs from the stub server and a start index; the other passes an asset path.
 */
package ru.torlenia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.fragments.StubAccounts;
import ru.torlenia.R;
import ru.torlenia.views.ImageViewPager;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ImageViewActivityTest {

    /** Images of an article open full screen at the tapped one, showing it, and can be swiped through. */
    @Test
    public void imagesOpenAtTappedOneAndSwipe() throws Exception {
        StubServer server = StubAccounts.reset();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Start index 1 selects the second of the three URLs, so the pager below must report 3
        // pages with item 1 current.
        ImageViewActivity.startWithUrlsAt(host, Arrays.asList(server.url() + "/slides/7-1.png",
                server.url() + "/slides/7-2.png", server.url() + "/slides/7-3.png"), "Рисунок", 1);
        ImageViewActivity activity = open(shadowOf(host).getNextStartedActivity());

        ImageViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Рисунок", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // A swipe is simulated by setting the current item directly; 2 is the last valid index for
        // three pages.
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
    }

    /** A picture from the app's assets (a Rorschach card) opens full screen. */
    @Test
    public void assetImageIsShown() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ImageViewActivity.startWithAssetPath(host, "rorschach/rorschach_1.webp");
        open(shadowOf(host).getNextStartedActivity());
    }

    /** Opens the viewer and waits until its current page shows a picture with a size. */
    private static ImageViewActivity open(Intent intent) throws Exception {
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        ImageViewPager pager = activity.findViewById(R.id.view_pager);
        // Waits on the condition rather than asserting at once, because the picture arrives after
        // setup; a drawable with zero intrinsic width does not count as a loaded picture.
        StubAccounts.await(() -> {
            // Each page is looked up by an id equal to its pager position, so the current item
            // number doubles as the view id.
            ImageView page = pager.findViewById(pager.getCurrentItem());
            return page.getDrawable() != null && page.getDrawable().getIntrinsicWidth() > 0;
        });
        ImageView page = pager.findViewById(pager.getCurrentItem());
        assertTrue(page.getWidth() > 0 && page.getHeight() > 0);
        // The page count is part of the screenshot name, which keeps shots from viewers with
        // different page counts apart.
        StubAccounts.screenshot(activity, "image-view-" + pager.getAdapter().getCount());
        return activity;
    }
}
