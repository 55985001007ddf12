/*
 * Checks the news carousel on the main screen against the stubbed server. Its pager fills with
 * eight pages, a chosen item can be opened from its page, and taps don't add extra auto-scroll.
 * Each test signs in first, since the main screen finishes at once for a signed-out user, and the
 * stored session is cleared after each test.
 */
package ru.torlenia.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.fragments.StubAccounts;
import data.AuthStorage;
import ru.torlenia.R;
import ru.torlenia.activities.NewsDetailsActivity;
import ru.torlenia.models.news.NewsData;
import ru.torlenia.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class CarouselNewsFragmentTest {

    @After
    public void signOut() {
        // Clearing the stored session keeps a later test from starting out signed in.
        AuthStorage.getInstance().clear();
    }

    /** The main screen's carousel shows the newest news, and tapping one opens it. */
    @Test
    public void carouselOnMainScreenOpensNews() throws Exception {
        // the main screen finishes at once for a signed-out user
        StubAccounts.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait is on the adapter reaching eight pages, not just on the pager existing, so the
        // news has been bound first.
        StubAccounts.await(() -> main.findViewById(R.id.news_pager) != null
                && ((ViewPager) main.findViewById(R.id.news_pager)).getAdapter().getCount() == 8);
        ViewPager pager = main.findViewById(R.id.news_pager);

        // The pager starts on item 1, not 0.
        assertEquals(1, pager.getCurrentItem());
        StubAccounts.idle();
        StubAccounts.screenshot(main, "carousel");
        android.view.View page = null;
        // Only the pager's attached pages are searched, so the wanted item must be on or next to
        // the current page; page stays null otherwise.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView title = pager.getChildAt(i).findViewById(R.id.news_title);
            if (title.getText().toString().equals("Аллергия на белок молока")) page = pager.getChildAt(i);
        }
        assertTrue(pager.getHeight() > 0 && page.findViewById(R.id.news_title).getHeight() > 0);
        page.findViewById(R.id.read).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The opened news must be item 19, passed as a parcelable NewsData under PARAM_NEWS.
        assertEquals(19, ((NewsData) details.getParcelableExtra("PARAM_NEWS")).getId());
    }

    /** Taps on the carousel keep one auto-scroll: a cycle still moves it on by one page. */
    @Test
    public void tapsKeepOneAutoScroll() throws Exception {
        StubAccounts.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubAccounts.await(() -> main.findViewById(R.id.news_pager) != null
                && ((ViewPager) main.findViewById(R.id.news_pager)).getAdapter().getCount() == 8);
        ViewPager pager = main.findViewById(R.id.news_pager);
        // Two ACTION_UP events go straight to the pager's touch listener, and each tap could
        // restart the auto-scroll timer.
        View.OnTouchListener touch = shadowOf(pager).getOnTouchListener();
        for (int i = 0; i < 2; i++)
            touch.onTouch(pager, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

        // Eight seconds of main looper time must move the pager from item 1 to item 2, exactly one
        // page, whatever the number of taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
        assertEquals(2, pager.getCurrentItem());
    }
}
