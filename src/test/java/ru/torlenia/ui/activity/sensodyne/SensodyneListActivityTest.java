/*
 * Builds SensodyneListActivity with no intent and no stub server and lays its list out by hand. It
 * checks that seven products are listed and that tapping the first starts
 * AboutProductContainerActivity with product id 1 and partner type SENSODYNE. It then builds that
 * product page from the same intent and checks the HTML its WebView receives.
 */
package ru.torlenia.ui.activity.sensodyne;

// The toothpaste list shows the catalogue and a tap opens the product page.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import ru.torlenia.R;
import ru.torlenia.activities.AboutProductContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class SensodyneListActivityTest {

    @Test
    public void listsToothpastesAndOpensOne() {
        SensodyneListActivity activity = Robolectric.buildActivity(SensodyneListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The activity is not made visible, so the list is measured and laid out to 1000 by 4000
        // pixels here to bind its rows; this gives position 0 a view holder for the click below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // Idling runs pending main-thread work before the item count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(7, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutProductContainerActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing product id fail the check instead of passing by
        // chance.
        assertEquals(1, next.getIntExtra("KEY_PRODUCT_ID", -1));
        assertEquals("SENSODYNE", next.getStringExtra("KEY_PARTNER_PRODUCT_TYPE"));
        AboutProductContainerActivity page = Robolectric.buildActivity(AboutProductContainerActivity.class, next).setup().get();
        // Idling lets the product page load its HTML before the WebView shadow's last loaded data
        // is read.
        ShadowLooper.idleMainLooper();
        assertTrue(Shadows.shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("Мгновенный эффект"));
    }
}
