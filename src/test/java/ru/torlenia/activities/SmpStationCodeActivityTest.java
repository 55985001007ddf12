/*
 * Drives the station code screen under Robolectric with a signed-in stub account. It takes the
 * list fragment the activity added and narrows the list with the search helper shared with
 * ICDActivityTest. It then clicks the one row left and reads the station shown on the activity.
 */
package ru.torlenia.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.fragments.StubAccounts;
import ru.torlenia.R;
import ru.torlenia.fragments.SmpStationCodeFragment;

/** The station codes are searched by title and a code opens with its station code. */
@RunWith(RobolectricTestRunner.class)
public class SmpStationCodeActivityTest {

    @Test
    public void searchesAndOpensACode() throws Exception {
        StubAccounts.signedIn(); // handbooks close for a signed-out user
        SmpStationCodeActivity activity = Robolectric.buildActivity(SmpStationCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SmpStationCodeActivity.class)).setup().get();
        // The fragment is taken as the first one in the manager, so the cast relies on it being
        // added before any other.
        SmpStationCodeFragment codes = (SmpStationCodeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ListView list = codes.getListView();
        // Two rows before the search; the query must cut this to exactly one, so that the click at
        // position 0 hits the match.
        assertEquals(2, list.getAdapter().getCount());

        // The lambda passed with the query is the condition that the filter left a single row.
        ICDActivityTest.search(activity, "окисью", () -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Idling the main looper runs what the click posted before the station text is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("41", ((TextView) activity.findViewById(R.id.tv_station)).getText().toString());
    }
}
