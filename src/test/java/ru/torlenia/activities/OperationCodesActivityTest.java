/*
 * Robolectric test of the operation codes list. The first page shows a warning row followed by
 * twenty codes. A scroll callback at the end appends the next load, and a text query replaces the
 * list with its matches.
 */
package ru.torlenia.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.torlenia.R;

/** Operation codes come 20 to a page as the list scrolls, and a search replaces the list. */
@RunWith(RobolectricTestRunner.class)
public class OperationCodesActivityTest {

    @Test
    public void browsesPagesAndSearches() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OperationCodesActivity.class)
                .putExtra("extra:start_from", "HANDBOOKS").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        OperationCodesActivity activity = Robolectric.buildActivity(OperationCodesActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_articles);

        assertEquals(21, list.getAdapter().getCount()); // the warning row and page 0
        // Row 0 first with 21 of 21 rows visible puts the end on screen; 25 rows afterwards means
        // four were added.
        activity.onScroll(list, 0, 21, 21);
        assertEquals(25, list.getAdapter().getCount());

        activity.onQueryTextChange("холецист");
        // The result has two rows: one ahead of the match, and the match itself at position 1.
        assertEquals(2, list.getAdapter().getCount());
        TextView title = list.getAdapter().getView(1, null, list).findViewById(R.id.title);
        assertEquals("Холецистэктомия", title.getText().toString());
    }
}
