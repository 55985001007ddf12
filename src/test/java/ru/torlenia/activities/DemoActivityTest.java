package ru.torlenia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class)
                .putExtra(DemoActivity.KEY_CONTENT, new int[]{R.layout.demo_main_1, R.layout.demo_main_2, R.layout.demo_main_3});
        DemoActivity activity = Robolectric.buildActivity(DemoActivity.class, intent).setup().get();
        Button next = activity.findViewById(R.id.button_next);
        View skip = activity.findViewById(R.id.button_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        StubAccounts.idle();
        StubAccounts.screenshot(activity, "demo1");
        assertTrue(activity.findViewById(R.id.iv_demo).getHeight() > 0); // the first page's art

        next.performClick();
        next.performClick();
        assertEquals(View.INVISIBLE, skip.getVisibility());
        assertEquals(activity.getString(R.string.common_close), next.getText().toString());

        next.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** A single page hides the indicator and Skip. */
    @Test
    public void singlePageHasNothingToSkip() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class)
                .putExtra(DemoActivity.KEY_CONTENT, new int[]{R.layout.demo_main_1});
        DemoActivity activity = Robolectric.buildActivity(DemoActivity.class, intent).setup().get();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.button_skip).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.indicator).getVisibility());
    }
}
