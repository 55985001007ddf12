/*
 * Robolectric tests of the two screens that send the user to the app's store page: the rate screen
 * and the update notice. Each is built directly and its button clicked. The intent captured by the
 * activity's shadow is then compared with a market URI built from the app's own package name, and
 * the rate screen must also finish itself.
 */
package ru.torlenia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.torlenia.R;

@RunWith(RobolectricTestRunner.class)
public class RateUsOnStoreActivityTest {

    /** The drawer's "rate" answer opens this screen; its button sends the user to the app's store page. */
    @Test
    public void rateButtonOpensStorePage() {
        RateUsOnStoreActivity activity = Robolectric.buildActivity(RateUsOnStoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RateUsOnStoreActivity.class)).setup().get();

        activity.findViewById(R.id.btn_rate).performClick();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The expected URI is built from getPackageName, so it follows the application id of the
        // build under test.
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), store.getData());
        // The rate screen closes itself after sending the user away; the update-notice test does
        // not check this.
        assertTrue(activity.isFinishing());
    }

    /** The update notice shows its title; its button sends the user to the app's store page. */
    @Test
    public void updateNoticeShowsTitle() {
        UpdateAppActivity activity = Robolectric.buildActivity(UpdateAppActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.screen_update_app_title), toolbar.getTitle().toString());

        TextView store = activity.findViewById(R.id.btn_go_to_store);
        // Non-empty text and a non-zero size show that the button is laid out with content, not
        // merely present in the layout.
        assertTrue(store.getText().length() > 0 && store.getWidth() > 0 && store.getHeight() > 0);
        store.performClick();
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()),
                shadowOf(activity).getNextStartedActivity().getData());
    }
}
