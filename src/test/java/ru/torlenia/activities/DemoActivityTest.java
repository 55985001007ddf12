/*
 * Drives DemoActivity in Robolectric with a layout-id array under DemoActivity.KEY_CONTENT, then
 * checks how the pages respond to the Next button and the indicator dots. Each test builds its own
 * activity with setup(), so views looked up right after it already exist. The three-page tests
 * cover walking to the end and dot selection; the one-page test covers the hidden Skip and
 * indicator.
 */
package ru.torlenia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.fragments.StubAccounts;
import ru.torlenia.R;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

    /** The onboarding pages as MainActivity starts them; Next walks them and closes with RESULT_OK. */
    @Test
    public void onboardingPagesWalkToTheEnd() throws Exception {
        // Three layouts give pages 0, 1 and 2, so two Next presses reach the last page and a third
        // one ends the walk.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class)
                .putExtra(DemoActivity.KEY_CONTENT, new int[]{R.layout.demo_main_1, R.layout.demo_main_2, R.layout.demo_main_3});
        DemoActivity activity = Robolectric.buildActivity(DemoActivity.class, intent).setup().get();
        Button next = activity.findViewById(R.id.button_next);
        View skip = activity.findViewById(R.id.button_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // Runs pending work first, so the screenshot and the height check below see the first page
        // already drawn.
        StubAccounts.idle();
        StubAccounts.screenshot(activity, "demo1");
        assertTrue(activity.findViewById(R.id.iv_demo).getHeight() > 0); // the first page's art

        next.performClick();
        next.performClick();
        // On the last page (index 2) Skip is hidden and Next shows the close label, so the next
        // press closes rather than pages.
        assertEquals(View.INVISIBLE, skip.getVisibility());
        assertEquals(activity.getString(R.string.common_close), next.getText().toString());

        next.performClick();
        // The third press, made on the last page, finishes the activity, and the shadow reports
        // the result code that was set before finishing.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** The indicator marks only the page shown, and tapping a dot opens that dot's page. */
    @Test
    public void indicatorDotsFollowAndOpenTheirPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class)
                .putExtra(DemoActivity.KEY_CONTENT, new int[]{R.layout.demo_main_1, R.layout.demo_main_2, R.layout.demo_main_3});
        DemoActivity activity = Robolectric.buildActivity(DemoActivity.class, intent).setup().get();
        ViewGroup dots = activity.findViewById(R.id.indicator);
        ViewPager pager = activity.findViewById(R.id.pager);

        // One Next press moves the pager from 0 to 1, so only dot 1 is selected.
        activity.findViewById(R.id.button_next).performClick();
        assertFalse(dots.getChildAt(0).isSelected());
        assertTrue(dots.getChildAt(1).isSelected());

        // Clicking dot 0 must move the pager back and move the selection too, so the dots drive
        // the pager as well as follow it.
        dots.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(dots.getChildAt(0).isSelected());
        assertFalse(dots.getChildAt(1).isSelected());
    }

    /** A single page hides the indicator and Skip. */
    @Test
    public void singlePageHasNothingToSkip() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class)
                .putExtra(DemoActivity.KEY_CONTENT, new int[]{R.layout.demo_main_1});
        DemoActivity activity = Robolectric.buildActivity(DemoActivity.class, intent).setup().get();
        // One page leaves nothing to skip to or choose, so both views are INVISIBLE (not GONE) and
        // keep their space in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.button_skip).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.indicator).getVisibility());
    }
}
