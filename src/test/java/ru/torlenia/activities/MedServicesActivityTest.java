/*
 * Robolectric test of the medical services list. It checks the size of the first page, then calls
 * the scroll callback as if the end had been reached so that the next load is appended. Finally it
 * sends a code-like query through the search callback and checks the single result and its
 * out-of-force marker.
 */
package ru.torlenia.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.torlenia.R;

/** Medical services come 20 to a page; a query with a digit searches codes. */
@RunWith(RobolectricTestRunner.class)
public class MedServicesActivityTest {

    @Test
    public void browsesPagesAndSearchesByCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedServicesActivity.class)
                .putExtra("extra:start_from", "HANDBOOKS").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        MedServicesActivity activity = Robolectric.buildActivity(MedServicesActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_articles);

        assertEquals(20, list.getAdapter().getCount());
        // First visible row 0 with 20 of 20 rows visible puts the end on screen; the count then
        // grows to 25, so five more rows were added.
        activity.onScroll(list, 0, 20, 20);
        assertEquals(25, list.getAdapter().getCount());

        // The digits in 01.10 make this a code search rather than a text search, and it matches
        // exactly one service.
        activity.onQueryTextChange("01.10");
        assertEquals(1, list.getAdapter().getCount());
        // the service no longer in force is marked
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.actuality).getVisibility());
    }
}
